/*
 * Shows a draggable image in an overlay window anchored at the screen's top-left corner. onCreate
 * loads the saved speed, move mode, style and alpha, builds the view and its layout params and
 * adds them to the window manager. Each drag step scales the finger's movement by speed, then
 * place either stops the pointer at the screen edge or wraps it to the opposite one. The static
 * fields are shared with the pointer screens, which change them while the window is shown.
 */
package com.bravezo.autoclicker;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

/**
 * Shows the pointer window over other apps. The pointer screens read and change it through the
 * static members: the settings, the window and its layout params, the move mode and the speed.
 */
public class FloatingViewService extends Service {
	public static SharedPreferences settings;
	public static WindowManager mWindowManager;
	public static View mPointerView;
	public static WindowManager.LayoutParams mParams2;
	// 1 ("inside") keeps the pointer on the screen; 3 ("tele") carries it to the opposite edge.
	public static int move_flag;
	public static float speed;
	// Nothing in the app sets this: every pointer choice stays locked.
	public static boolean purchased = false;

	/**
	 * Indexed by the saved p_style minus one, so p_style must lie from 1 to 10; the default 1
	 * picks p1.
	 */
	private static final int[] STYLES = {R.drawable.p1, R.drawable.p2, R.drawable.p3, R.drawable.p4,
			R.drawable.p5, R.drawable.p6, R.drawable.p7, R.drawable.p8, R.drawable.p9, R.drawable.p10};

	/**
	 * Raw screen position of the previous touch event; ACTION_DOWN sets it, so the first MOVE
	 * measures from where the finger landed.
	 */
	private float lastX, lastY;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		settings = PreferenceManager.getDefaultSharedPreferences(this);
		speed = settings.getFloat("pointer_speed", 5);
		move_flag = settings.getInt("move_flag", 1);

		mPointerView = new ImageView(this);
		mPointerView.setBackgroundResource(STYLES[settings.getInt("p_style", 1) - 1]);
		mPointerView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_MOVE)
					move((event.getRawX() - lastX) * speed, (event.getRawY() - lastY) * speed);
				lastX = event.getRawX();
				lastY = event.getRawY();
				return true;
			}
		});

		mParams2 = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
		mParams2.gravity = Gravity.TOP | Gravity.LEFT;
		mParams2.alpha = settings.getFloat("p_alpha", 1.0f);

		mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		mWindowManager.addView(mPointerView, mParams2);
	}

	private void move(float dx, float dy) {
		DisplayMetrics screen = getResources().getDisplayMetrics();
		// Example with speed 2: a finger moving 10 px right and 25 px down moves the window by 20
		// and 50. The upper bound is the screen size minus the view's size, so the whole image
		// stays on screen.
		mParams2.x = place(mParams2.x + Math.round(dx), screen.widthPixels - mPointerView.getWidth());
		mParams2.y = place(mParams2.y + Math.round(dy), screen.heightPixels - mPointerView.getHeight());
		mWindowManager.updateViewLayout(mPointerView, mParams2);
	}

	// Where the pointer goes on an axis from 0 to max when the drag takes it to p.
	private static int place(int p, int max) {
		if (p < 0)
			return move_flag == 3 ? max : 0;
		if (p > max)
			return move_flag == 3 ? 0 : max;
		return p;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mPointerView != null && mPointerView.isShown())
			mWindowManager.removeView(mPointerView);
	}
}
