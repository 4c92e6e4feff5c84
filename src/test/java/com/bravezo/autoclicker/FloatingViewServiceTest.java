/*
 * Robolectric tests that seed saved settings, create the pointer service and drive it with real
 * touch events, reading back where the window manager placed it.
 */
package com.bravezo.autoclicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.WindowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FloatingViewServiceTest {

	@Before
	public void startWithSavedSettings() {
		// Saved with apply before create, since onCreate reads them only once; it also reloads
		// move_flag, so each test starts in the saved mode whatever an earlier test set.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt("p_style", 3).putFloat("p_alpha", 0.6f).putFloat("pointer_speed", 2).apply();
		Robolectric.buildService(FloatingViewService.class).create();
		// Lets the added view attach, so isShown and the window attributes reflect addView.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void drag(float fromX, float fromY, float toX, float toY) {
		long t = SystemClock.uptimeMillis();
		FloatingViewService.mPointerView.dispatchTouchEvent(
				MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
		FloatingViewService.mPointerView.dispatchTouchEvent(
				MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, toX, toY, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static WindowManager.LayoutParams window() {
		// The params the window last received rather than the mParams2 object itself.
		return FloatingViewService.mPointerView.getViewRootImpl().mWindowAttributes;
	}

	@Test
	public void showsTheSavedPointerAndADragMovesItBySpeed() {

		assertTrue(FloatingViewService.mPointerView.isShown());
		assertEquals(R.drawable.p3,
				shadowOf(FloatingViewService.mPointerView.getBackground()).getCreatedFromResId());
		assertEquals(0.6f, window().alpha, 0);

		// Saved speed 2: a 10 by 25 drag from 0,0 lands at 20,50.
		drag(50, 50, 60, 75);
		assertEquals(20, window().x);
		assertEquals(50, window().y);
	}

	@Test
	public void insideStopsAtTheEdgeAndTeleCarriesToTheOppositeOne() {
		int maxX = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels
				- FloatingViewService.mPointerView.getWidth();

		FloatingViewService.move_flag = 1;
		// Each drag is doubled and starts where the last ended: -60 stops at 0 and 2000 at maxX;
		// then in tele, +10 from maxX wraps to 0 and -10 from 0 wraps to maxX.
		drag(0, 0, -30, 0);
		assertEquals(0, window().x);
		drag(0, 0, 1000, 0);
		assertEquals(maxX, window().x);

		FloatingViewService.move_flag = 3;
		drag(0, 0, 5, 0);
		assertEquals(0, window().x);
		drag(0, 0, -5, 0);
		assertEquals(maxX, window().x);
	}
}
