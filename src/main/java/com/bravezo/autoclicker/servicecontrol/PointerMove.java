/*
 * Lets the user pick the floating pointer's move mode, stored as move_flag 1 for the move_inside
 * label or 3 for the move_tele label. Colour code 2 grays both labels. onCreate sets the layout
 * and then widget(), which loads move_flag and the separate move_color key from
 * FloatingViewService.settings, highlights the saved label and attaches the listeners. A click
 * does something only when FloatingViewService.purchased is true. It then sets the service's
 * static move_flag, saves it, recolors and saves move_color through text_color_move, and adds the
 * service's pointer view with mParams2 if that view exists but is not showing.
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

public class PointerMove extends Activity{
	Handler handler;
	Runnable runnable;
	private ImageView banner;
	private ImageView pbanner;
	private View adContainer;
	public  WindowManager mWindowManager;
	private LayoutInflater inflater;
	private RelativeLayout mAssistiveView;

	private TextView move1;
	private TextView move3;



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
	 * Any dialog button given this listener opens the store page through launchMarket, whatever
	 * button index is passed.
	 */
	private DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener()
	{
		public void onClick(DialogInterface dialog, int whichButton)
		{
			launchMarket();
		}
	};

	public PointerMove() {
	}


	/**
	 * Stores the argument in the static field shared by all instances; the system-created activity
	 * uses the no-argument constructor and never reaches this.
	 */
	public PointerMove(Context con)
	{
		context = con;
	}



	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to precede widget(), whose findViewById calls look up move_inside and move_tele in
		// this layout.
		setContentView(R.layout.pointer_move);
		loadingAd_flag=true;
		getActionBar();

		inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mAssistiveView = (RelativeLayout) inflater.inflate(R.layout.activity_setting, null);
		// This activity's own field; the click handlers below add the pointer view through the
		// service's window manager, which stays the service's.
		mWindowManager = (WindowManager) this.getSystemService(WINDOW_SERVICE);

		widget();

	}


	//--- Setting icon at the Action Bar.
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The action-bar home button behaves like Back; other items return false so default
		// handling applies.
		switch(item.getItemId()){
		case android.R.id.home:
			onBackPressed();
			return true;
		}
		return false;
	}
	//----- detect a service status


	private boolean isMyServiceRunning(Class<?> serviceClass) {
		// Walks every running service and matches on the fully qualified class name;
		// Integer.MAX_VALUE requests the list without a cap.
		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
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

		// The main menu resource must define shareButton with a ShareActionProvider for the cast
		// and setShareIntent below to work.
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

		// Builds a text/plain ACTION_SEND intent with a fixed subject and recommendation text for
		// the share provider.
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, "Easy Touch & Assistive Touch & On-Screen-Pointer");
		intent.putExtra(Intent.EXTRA_TEXT, ("\nLet me recommend you this application\n\n"+"https://play.google.com/store/apps/details?id=com.auto.easytouch \n\n"));
		return intent;

	}



	protected void onDestroy(){
		super.onDestroy();
		// Reset on destroy so the flag reads false after the screen is torn down.
		loadingAd_flag=false;
	}

	protected void onPause(){
		super.onPause();
	}

	public boolean getRandomBoolean() {
		// Makes a fresh Random each call; true and false are equally likely.
		Random r = new Random();
		return r.nextBoolean();

	}
	protected void onResume(){
		super.onResume();

	}


	private void launchMarket2() {
		Uri uri;
		// Android N (API 24) and above get the first store page, and older versions get the
		// second.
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




	/**
	 * 1 turns move_inside red and 3 turns move_tele red, each graying the other; 2 grays both. Any
	 * other value leaves the colors but is still saved.
	 */
	public void text_color_move(int i){

		if(i==1){
			move1.setTextColor(Color.RED);
			move3.setTextColor(Color.rgb(170, 170, 170));
		}


		else if(i==3){
			move1.setTextColor(Color.rgb(170, 170, 170));
			move3.setTextColor(Color.RED);
		}

		else if(i==2){
			move1.setTextColor(Color.rgb(170, 170, 170));
			move3.setTextColor(Color.rgb(170, 170, 170));
		}
		// move_color 
		final SharedPreferences.Editor edit = FloatingViewService.settings.edit();	
		// Stored as a float, for example 3 becomes 3.0f; widget() casts it back to int.
		edit.putFloat("move_color",i);
		edit.apply();

	}



	private ScrollView scrollView;

	private void widget(){

		inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		move1=findViewById(R.id.move_inside);
		move3=findViewById(R.id.move_tele);

		// move_flag holds the mode and move_color holds only the highlight, so both keys must be
		// written together, as each listener does.
		FloatingViewService.move_flag=FloatingViewService.settings.getInt("move_flag",1);
		// Defaults to 1, so move_inside is highlighted before any choice has been made.
		// Casts the stored float to int; for example, 3.0f becomes 3. Unlike text_color_move, this
		// branch only recolors and writes nothing back.
		int colormove = (int) FloatingViewService.settings.getFloat("move_color",1);
		if(colormove==1){
			move1.setTextColor(Color.RED);
			move3.setTextColor(Color.rgb(170, 170, 170));

		}
		else if(colormove==2){
			move1.setTextColor(Color.rgb(170, 170, 170));
			move3.setTextColor(Color.rgb(170, 170, 170));
		}
		else if(colormove==3){
			move1.setTextColor(Color.rgb(170, 170, 170));
			move3.setTextColor(Color.RED);
		}




		move1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(FloatingViewService.purchased==true){

					// Setting the static field as well as the stored key lets code reading
					// FloatingViewService.move_flag see the new mode without reloading settings.
					FloatingViewService.move_flag = 1;
					final SharedPreferences.Editor edit = FloatingViewService.settings.edit();	
					edit.putInt("move_flag",1);
					edit.apply();
					text_color_move(1);
					// Choosing a mode puts the pointer overlay back on screen when the service has
					// a pointer view that is not currently showing, using the same mParams2 whose
					// alpha the opacity screen sets.
					if(FloatingViewService.mPointerView != null && !FloatingViewService.mPointerView.isShown()) {
						FloatingViewService.mWindowManager.addView(FloatingViewService.mPointerView, FloatingViewService.mParams2);
					}
				}
				else {
					Toast.makeText(getApplicationContext(), getResources().getText(R.string.purchase_yet), Toast.LENGTH_SHORT).show();
				}
			}
		});
		move3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(FloatingViewService.purchased==true){
					// Same steps as the move_inside listener, but with mode 3, so move_tele is
					// highlighted and saved.
					FloatingViewService.move_flag = 3;
					final SharedPreferences.Editor edit = FloatingViewService.settings.edit();	
					edit.putInt("move_flag",3);
					edit.apply();
					text_color_move(3);

					// The null check comes first because the service may have no pointer view yet,
					// and then the view is added only when it is not showing.
					if(FloatingViewService.mPointerView != null){
						if(!FloatingViewService.mPointerView.isShown()) {
							FloatingViewService.mWindowManager.addView(FloatingViewService.mPointerView, FloatingViewService.mParams2);
						}
					}
				}
				else {
					// Without a purchase only the toast appears; neither the mode nor the
					// highlight changes.
					Toast.makeText(getApplicationContext(), getResources().getText(R.string.purchase_yet), Toast.LENGTH_SHORT).show();
				}
			}
		});

	}



	private void launchMarket() {
		// Sends an ACTION_VIEW for a market: URI; when no app can open it,
		// ActivityNotFoundException is caught and a long toast is shown.
		Uri uri = Uri.parse("market://details?id=" + "com.auto.easytouchpropro");

		Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
			startActivity(myAppLinkToMarket);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
		}
	}


	//---------------------

	public void onBackPressed(){
		// Each choice was saved and applied on click, so Back just closes the screen.
		super.onBackPressed();
		finish();

	}


}
