/*
 * Lets the user choose how opaque the floating pointer is, from five fixed levels: 0.2, 0.4, 0.6,
 * 0.8 and 1.0. onCreate sets the layout and then widget(), which reads the saved choice from
 * FloatingViewService.settings, marks it in red and attaches the click listeners. A click does
 * something only when FloatingViewService.purchased is true. It then calls change_P_Alpha, which
 * saves "p_alpha" and applies it to the service's shared pointer params and view, and then
 * text_color_palpha, which recolors the labels and saves the choice index as "palpha_color". The
 * screen relies on FloatingViewService.settings already being set, because widget() reads it
 * straight away.
 */
package com.bravezo.autoclicker.servicecontrol;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.ShareActionProvider;
import android.widget.TextView;
import android.widget.Toast;

import com.bravezo.autoclicker.FloatingViewService;
import com.bravezo.autoclicker.R;

import java.util.Random;

public class PointerAlpha extends Activity{
	Handler handler;
	Runnable runnable;
	private ImageView banner;
	private ImageView pbanner;
	private View adContainer;
	public  WindowManager mWindowManager;
	private LayoutInflater inflater;
	private RelativeLayout mAssistiveView;

	private TextView P_Alpha_20;
	private TextView P_Alpha_40;
	private TextView P_Alpha_60;
	private TextView P_Alpha_80;
	private TextView P_Alpha_100;

	private TextView autoClickText1;
	private TextView autoClickText2;
	private TextView autoClickText3;

	private int style_type;
	private int style_num;
	public static boolean task_flag=false;
	public static boolean quick_flag=false;
	public static boolean auto_flag;
	public static boolean back_flag;
	public static ProgressDialog mDialog;

	private boolean loadingAd_flag;
	private int startCnt;
	private int[] loc=new int[2];
	static Drawable currDrawable1;
	static Drawable currDrawable2;
	static Drawable currDrawable3;
	static Drawable currDrawable4;
	static Drawable currDrawable5;

	static Context context;

	private ShareActionProvider mShareActionProvider;
	static final String APP_ID = "YOUR_APP_ID";
	static final String ZONE_ID = "YOUR_ZONE_ID";

	/**
	 * Any dialog button given this listener opens the store page through launchMarket; which
	 * button was pressed is not checked.
	 */
	private DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener()
	{
		public void onClick(DialogInterface dialog, int whichButton)
		{
			launchMarket();
		}
	};

	public PointerAlpha() {
	}


	/**
	 * The argument is stored in the static field, so it is shared by every instance. The system
	 * builds activities with the no-argument constructor, which leaves this field as it was.
	 */
	public PointerAlpha(Context con)
	{

		context = con;
	}



	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before widget(), because every findViewById there searches this layout and
		// would return null without it.
		setContentView(R.layout.pointer_alpha);
		loadingAd_flag=true;
		getActionBar();

		// The activity_setting view is inflated with a null parent, so it is built but never
		// attached to this screen.
		inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mAssistiveView = (RelativeLayout) inflater.inflate(R.layout.activity_setting, null);
		mWindowManager = (WindowManager) this.getSystemService(WINDOW_SERVICE);

		widget();
	}


	//--- Setting icon at the Action Bar.
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the action-bar home button is handled, and it acts like Back; returning false for
		// other items leaves them to the default menu handling.
		switch(item.getItemId()){
		case android.R.id.home:
			onBackPressed();
			return true;
		}
		return false;
	}
	//----- detect a service status


	private boolean isMyServiceRunning(Class<?> serviceClass) {
		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		// Compares the fully qualified class name against each running service; Integer.MAX_VALUE
		// asks for the whole list rather than a capped count.
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
			if (serviceClass.getName().equals(service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}




	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);

		// The main menu resource must contain shareButton backed by a ShareActionProvider, since
		// the cast and the setShareIntent call below depend on it.
		MenuItem menuItem = menu.findItem(R.id.shareButton);
		// Get its ShareActionProvider.
		mShareActionProvider =(ShareActionProvider) menuItem.getActionProvider();


		// Attach an intent with some data to share.
		mShareActionProvider.setShareIntent(doShare());

		return true;
	}


	//=========================================================
	//   Method for the Connection to other APPs-S
	//=========================================================

	public Intent doShare() {		

		// Builds a plain-text ACTION_SEND intent with a subject and a recommendation message; the
		// provider offers it to any app that accepts text/plain.
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, "Easy Touch & Assistive Touch & On-Screen-Pointer");
		intent.putExtra(Intent.EXTRA_TEXT, ("\nLet me recommend you this application\n\n"+"https://play.google.com/store/apps/details?id=com.auto.easytouch \n\n"));
		return intent;

	}



	protected void onDestroy(){
		super.onDestroy();
		// Cleared on destroy so the flag reads false once the screen is gone.
		loadingAd_flag=false;
	}

	protected void onPause(){
		super.onPause();
	}

	public boolean getRandomBoolean() {
		// A new Random is made on each call, and each call returns true or false with equal odds.
		Random r = new Random();
		return r.nextBoolean();

	}
	protected void onResume(){
		super.onResume();

	}

	/**
	 * Takes 1, 2 or 3, turns the matching label red and grays the other two with rgb(170,170,170).
	 * Any other value changes no colors but is still saved.
	 */
	public void text_color_autoclick(int i){

		if(i==1){
			autoClickText1.setTextColor(Color.RED);
			autoClickText2.setTextColor(Color.rgb(170, 170, 170));
			autoClickText3.setTextColor(Color.rgb(170, 170, 170));
		}
		else if(i==2){
			autoClickText1.setTextColor(Color.rgb(170, 170, 170));
			autoClickText2.setTextColor(Color.RED);
			autoClickText3.setTextColor(Color.rgb(170, 170, 170));
		}

		else if(i==3){
			autoClickText1.setTextColor(Color.rgb(170, 170, 170));
			autoClickText2.setTextColor(Color.rgb(170, 170, 170));
			autoClickText3.setTextColor(Color.RED);
		}
		// auto_color 
		final SharedPreferences.Editor edit = FloatingViewService.settings.edit();	
		// The int widens to a float, for example 2 becomes 2.0f, so readers must cast it back to
		// int.
		edit.putFloat("auto_color",i);
		edit.apply();

	}



	/**
	 * The index maps to the alpha levels in the listeners below: 1=0.2, 2=0.4, 3=0.6, 4=0.8,
	 * 5=1.0. Exactly one label turns red for values 1 to 5, and other values only save.
	 */
	public void text_color_palpha(int i){

		if(i==1){
			P_Alpha_20.setTextColor(Color.RED);
			P_Alpha_40.setTextColor(Color.rgb(170, 170, 170));
			P_Alpha_60.setTextColor(Color.rgb(170, 170, 170));
			P_Alpha_80.setTextColor(Color.rgb(170, 170, 170));
			P_Alpha_100.setTextColor(Color.rgb(170, 170, 170));
		}
		else if(i==2){
			P_Alpha_20.setTextColor(Color.rgb(170, 170, 170));
			P_Alpha_40.setTextColor(Color.RED);
			P_Alpha_60.setTextColor(Color.rgb(170, 170, 170));
			P_Alpha_80.setTextColor(Color.rgb(170, 170, 170));
			P_Alpha_100.setTextColor(Color.rgb(170, 170, 170));
		}

		else if(i==3){
			P_Alpha_20.setTextColor(Color.rgb(170, 170, 170));
			P_Alpha_40.setTextColor(Color.rgb(170, 170, 170));
			P_Alpha_60.setTextColor(Color.RED);
			P_Alpha_80.setTextColor(Color.rgb(170, 170, 170));
			P_Alpha_100.setTextColor(Color.rgb(170, 170, 170));
		}
		else if(i==4){
			P_Alpha_20.setTextColor(Color.rgb(170, 170, 170));
			P_Alpha_40.setTextColor(Color.rgb(170, 170, 170));
			P_Alpha_60.setTextColor(Color.rgb(170, 170, 170));
			P_Alpha_80.setTextColor(Color.RED);
			P_Alpha_100.setTextColor(Color.rgb(170, 170, 170));
		}
		else if(i==5){
			P_Alpha_20.setTextColor(Color.rgb(170, 170, 170));
			P_Alpha_40.setTextColor(Color.rgb(170, 170, 170));
			P_Alpha_60.setTextColor(Color.rgb(170, 170, 170));
			P_Alpha_80.setTextColor(Color.rgb(170, 170, 170));
			P_Alpha_100.setTextColor(Color.RED);
		}
		// palpha_color 
		final SharedPreferences.Editor edit = FloatingViewService.settings.edit();	
		// Saved as a float, for example 3 becomes 3.0f; widget() reads it back with an (int) cast,
		// which gives 3.
		edit.putFloat("palpha_color",i);
		edit.apply();


	}

	private ScrollView scrollView;

	//--------------------------
	//	 p_alpha_change
	private void widget(){

		inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Loads the saved move mode into the service's static field, defaulting to 1 when it was
		// never stored.
		FloatingViewService.move_flag=FloatingViewService.settings.getInt("move_flag",1);

		//--- Slider alpha 0.2 mean means the transparency of button.
		P_Alpha_20=findViewById(R.id.ptran_20);
		P_Alpha_40=findViewById(R.id.ptran_40);
		P_Alpha_60=findViewById(R.id.ptran_60);
		P_Alpha_80=findViewById(R.id.ptran_80);
		P_Alpha_100=findViewById(R.id.ptran_100);
		// The default of 5 highlights the 1.0 label when nothing has been chosen yet.
		int p_color = (int) FloatingViewService.settings.getFloat("palpha_color",5);

		// text_color_palpha also writes the index back, so the first visit saves 5 even before any
		// click.
		text_color_palpha(p_color);
		P_Alpha_20.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a purchase the click only shows a toast, and neither the alpha nor the
				// highlight changes.
				if(FloatingViewService.purchased==true){
					// For example, tapping the 40 label stores p_alpha 0.4 and palpha_color 2, and
					// turns only that label red.
					change_P_Alpha(0.2f);text_color_palpha(1);
				}
				else {
					Toast.makeText(getApplicationContext(), getResources().getText(R.string.purchase_yet), Toast.LENGTH_SHORT).show();
				}
			}
		});
		P_Alpha_40.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(FloatingViewService.purchased==true){
					change_P_Alpha(0.4f);text_color_palpha(2);
				}
				else {
					Toast.makeText(getApplicationContext(), getResources().getText(R.string.purchase_yet), Toast.LENGTH_SHORT).show();
				}
			}
		});
		P_Alpha_60.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(FloatingViewService.purchased==true){
					change_P_Alpha(0.6f);text_color_palpha(3);
				}
				else {
					Toast.makeText(getApplicationContext(), getResources().getText(R.string.purchase_yet), Toast.LENGTH_SHORT).show();
				}
			}
		});
		P_Alpha_80.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(FloatingViewService.purchased==true){
					change_P_Alpha(0.8f);text_color_palpha(4);
				}
				else {
					Toast.makeText(getApplicationContext(), getResources().getText(R.string.purchase_yet), Toast.LENGTH_SHORT).show();
				}
			}
		});
		P_Alpha_100.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(FloatingViewService.purchased==true){
					change_P_Alpha(1.0f);text_color_palpha(5);
				}
				else {
					Toast.makeText(getApplicationContext(), getResources().getText(R.string.purchase_yet), Toast.LENGTH_SHORT).show();
				}
			}
		});

	}



	private void launchMarket() {
		// Opens the store page through a market: URI; if no installed app can handle it,
		// ActivityNotFoundException is caught and a toast is shown instead.
		Uri uri = Uri.parse("market://details?id=" + "com.auto.easytouchpropro");

		Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
			startActivity(myAppLinkToMarket);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
		}
	}


	private void launchMarket2() {
		Uri uri;
		// Chooses one of two store pages by platform level: Android N (API 24) and later get the
		// first, older versions get the second.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			uri = Uri.parse("market://details?id=" + "com.good.autoclicker");
		}
		else {
			uri = Uri.parse("market://details?id=" + "com.brick.game.tetris");
		}

		Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
			startActivity(myAppLinkToMarket);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
		}
	}

	private void change_P_Alpha(final float alpha){
		// The value is saved first, so the choice is kept even when the service has no pointer
		// params or view yet.
		final SharedPreferences.Editor edit = FloatingViewService.settings.edit();	
		edit.putFloat("p_alpha",alpha);
		edit.apply();

		// Changing the shared params alone does not redraw anything; an on-screen pointer needs
		// the updateViewLayout call below.
		if(FloatingViewService.mParams2 !=null){
			FloatingViewService.mParams2.alpha=alpha;	
		}

		if(FloatingViewService.mPointerView != null){
			// The layout is updated only while the pointer is showing. Otherwise only mParams2
			// changes, and PointerMove's listeners later add the view with these same params.
			if(FloatingViewService.mPointerView.isShown()) {
				FloatingViewService.mWindowManager.updateViewLayout(FloatingViewService.mPointerView, FloatingViewService.mParams2);
			}
		}


	}

	//---------------------
	public void onBackPressed(){
		// Choices are applied and saved at click time, so leaving the screen needs no further
		// saving.
		super.onBackPressed();
		finish();

	}



}
