/*
 * Lets the user pick one of five pointer speeds, shown as the labels 2x to 6x, and keeps the
 * choice in FloatingViewService's shared settings and its static speed field. On start, widget()
 * finds the labels, restores the red highlight from the saved "speed_color" value and sets one
 * click listener per label. Each listener first checks FloatingViewService.purchased; only when it
 * is set does it call change_speed and then text_color_speed. FloatingViewService.settings is used
 * without a null check, so it must be set before this activity opens. The options menu adds a
 * share action built by doShare.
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

public class PointerSpeed extends Activity {
	private TextView Speed_2x,Speed_3x,Speed_4x,Speed_5x,Speed_6x;
	/**
	 * Assigned only by the one-argument constructor; the no-argument constructor leaves it as it
	 * was.
	 */
	static Context context;	
	static Drawable currDrawable1,currDrawable2;
	static Drawable currDrawable3,currDrawable4;
	static Drawable currDrawable5;
	public static boolean quick_flag,task_flag,auto_flag;
	public static boolean back_flag;
	private LayoutInflater inflater;
	public WindowManager mWindowManager;
	private RelativeLayout mAssistiveView;
	private ScrollView scrollView;
	private ShareActionProvider mShareActionProvider;
	/**
	 * Set to true in onCreate and back to false in onDestroy.
	 */
	private boolean loadingAd_flag;
	private View adContainer;
	private ImageView banner;
	private ImageView pbanner;
	private int[] loc = new int[2];
	static final String ZONE_ID = "YOUR_ZONE_ID";
    static final String APP_ID = "YOUR_APP_ID";
    public static ProgressDialog mDialog;
    private int style_type,style_num;
    private int startCnt;
    Handler handler;
	Runnable runnable;
	
	public PointerSpeed(){
	}
	public PointerSpeed(Context c){
		context=c;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pointer_speed);
		loadingAd_flag=true;
		
		getActionBar();
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mAssistiveView = (RelativeLayout) inflater.inflate(R.layout.activity_setting, null);
		// This activity's own field; the service keeps its own window manager.
		mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		
		widget();		
	}
			
	@Override
    public boolean onOptionsItemSelected(MenuItem Item) {
        //app icon in action bar clicked; goto parent activity.
        switch(Item.getItemId()){
            // The action bar's home button is handled exactly like the system back button.
            case android.R.id.home:
                this.onBackPressed();
                return true;
            default:
                return false;
        }
    }
	
	/**
	 * Walks the list from getRunningServices and compares each entry's class name with the given
	 * class's name. It returns false when the list is empty or has no match.
	 */
	private boolean isMyServiceRunning(Class<?> serviceClass) {
	    ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
	    for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
	        if (serviceClass.getName().equals(service.service.getClassName())) {
	            return true;
	        }
	    }
	    return false;
	}
		
	/**
	 * Opens the store page through launchMarket, whichever dialog button this listener is attached
	 * to.
	 */
	private DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			launchMarket();
		}
	};
				
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {        
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        //get the share item and the provider
        MenuItem item = menu.findItem(R.id.shareButton);
        // The provider gets the intent from doShare once, here, when the menu is first created.
        mShareActionProvider = (ShareActionProvider) item.getActionProvider();       
        mShareActionProvider.setShareIntent(doShare());      
        return true;
	}
	
	/**
	 * Builds a plain-text ACTION_SEND intent with a subject and a message. Nothing is sent until
	 * the user picks a target from the share menu.
	 */
	public Intent doShare(){  
		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("text/plain");
		i.putExtra(Intent.EXTRA_SUBJECT, "Easy Touch & Assistive Touch & On-Screen-Pointer");
		String sAux = "\nLet me recommend you this application\n\n";
		sAux = sAux + "https://play.google.com/store/apps/details?id=com.auto.easytouch \n\n";
		i.putExtra(Intent.EXTRA_TEXT, sAux);
		return i;
	}
		
	@Override
	protected void onDestroy() {
		super.onDestroy();
		loadingAd_flag=false;
	}
	
	@Override
	protected void onPause() {
		super.onPause();	
	}

	public boolean getRandomBoolean() {
	    Random random = new Random();
	    return random.nextBoolean();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
		
	/**
	 * Chooses the store link by platform level: one package id on Android N or later, another
	 * below N. If no app can open the market URI, a long toast is shown instead of crashing.
	 */
	private void launchMarket2() {
		Uri uri ;
		int version = Build.VERSION.SDK_INT;
		if(version >= Build.VERSION_CODES.N) {
			uri = Uri.parse("market://details?id=com.good.autoclicker");
		}
		else {
			uri = Uri.parse("market://details?id=com.brick.game.tetris");
		}
		Intent myAppLinkToMarket  = new Intent(Intent.ACTION_VIEW, uri);
		try {
			startActivity(myAppLinkToMarket);
		}catch (ActivityNotFoundException e) {
			Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
		}		
	}
	
	/**
	 * Index i runs from 1 to 5 and maps to the labels 2x to 6x. For example, i=3 turns the 4x
	 * label red and the other four gray (170,170,170). Any other value changes no colors but is
	 * still saved below.
	 */
	public void text_color_speed(int i) {
		if(i==1) { 
			Speed_2x.setTextColor(Color.RED);
			Speed_3x.setTextColor(Color.rgb(170, 170, 170));							
			Speed_4x.setTextColor(Color.rgb(170, 170, 170));
			Speed_5x.setTextColor(Color.rgb(170, 170, 170));
			Speed_6x.setTextColor(Color.rgb(170, 170, 170));							
		}
		else if(i==2) {
			Speed_2x.setTextColor(Color.rgb(170, 170, 170));
			Speed_3x.setTextColor(Color.RED);							
			Speed_4x.setTextColor(Color.rgb(170, 170, 170));
			Speed_5x.setTextColor(Color.rgb(170, 170, 170));
			Speed_6x.setTextColor(Color.rgb(170, 170, 170));							
		}
		else if(i==3) {
			Speed_2x.setTextColor(Color.rgb(170, 170, 170));
			Speed_3x.setTextColor(Color.rgb(170, 170, 170));							
			Speed_4x.setTextColor(Color.RED);
			Speed_5x.setTextColor(Color.rgb(170, 170, 170));
			Speed_6x.setTextColor(Color.rgb(170, 170, 170));							
		}
		else if(i==4) {
			Speed_2x.setTextColor(Color.rgb(170, 170, 170));
			Speed_3x.setTextColor(Color.rgb(170, 170, 170));							
			Speed_4x.setTextColor(Color.rgb(170, 170, 170));
			Speed_5x.setTextColor(Color.RED);
			Speed_6x.setTextColor(Color.rgb(170, 170, 170));							
		}
		else if(i==5) {
			Speed_2x.setTextColor(Color.rgb(170, 170, 170));
			Speed_3x.setTextColor(Color.rgb(170, 170, 170));							
			Speed_4x.setTextColor(Color.rgb(170, 170, 170));
			Speed_5x.setTextColor(Color.rgb(170, 170, 170));
			Speed_6x.setTextColor(Color.RED);							
		}
		
		// The index is stored as a float under "speed_color". widget() reads it back with getFloat
		// and casts it to int, so the key and the type must stay the same on both sides.
		SharedPreferences.Editor editor = FloatingViewService.settings.edit();
		editor.putFloat("speed_color", i);
		editor.apply();
	}
	
	private void widget() {
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// Copies the saved move flag into the service's static field, with 1 as the default when
		// nothing is stored.
		FloatingViewService.move_flag=FloatingViewService.settings.getInt("move_flag", 1);
		Speed_2x=this.findViewById(R.id.speed_2x);
		Speed_3x=this.findViewById(R.id.speed_3x);
		Speed_4x=this.findViewById(R.id.speed_4x);
		Speed_5x=this.findViewById(R.id.speed_5x);
		Speed_6x=this.findViewById(R.id.speed_6x);
		// With nothing saved the default is 4, which highlights the 5x label. This only sets the
		// highlight and does not change the speed.
		text_color_speed((int)FloatingViewService.settings.getFloat("speed_color", 4));
								
		Speed_2x.setOnClickListener(new View.OnClickListener() {				
			public void onClick(View v) {
				// The empty if body lets purchased users fall through. Others get a toast and
				// return before anything changes, so neither the speed nor the highlight is saved.
				if(FloatingViewService.purchased);
				else {					
					Toast.makeText(getApplicationContext(), getResources().getText(R.string.purchase_yet), Toast.LENGTH_SHORT).show();
					return;
				}
				// The speed is always one more than the highlight index: tapping 2x stores speed 2
				// and highlights index 1.
				change_speed(2);
				text_color_speed(1);
     		}
		});
		Speed_3x.setOnClickListener(new View.OnClickListener() {				
			public void onClick(View v) {
				if(FloatingViewService.purchased);
				else {					
					Toast.makeText(getApplicationContext(), getResources().getText(R.string.purchase_yet), Toast.LENGTH_SHORT).show();
					return;
				}
				change_speed(3);
				text_color_speed(2);
     		}
		});
		Speed_4x.setOnClickListener(new View.OnClickListener() {				
			public void onClick(View v) {
				if(FloatingViewService.purchased);
				else {					
					Toast.makeText(getApplicationContext(), getResources().getText(R.string.purchase_yet), Toast.LENGTH_SHORT).show();
					return;
				}
				change_speed(4);
				text_color_speed(3);
     		}
		});
		Speed_5x.setOnClickListener(new View.OnClickListener() {				
			public void onClick(View v) {
				if(FloatingViewService.purchased);
				else {					
					Toast.makeText(getApplicationContext(), getResources().getText(R.string.purchase_yet), Toast.LENGTH_SHORT).show();
					return;
				}
				change_speed(5);
				text_color_speed(4);
     		}
		});
		Speed_6x.setOnClickListener(new View.OnClickListener() {				
			public void onClick(View v) {
				if(FloatingViewService.purchased);
				else {					
					Toast.makeText(getApplicationContext(), getResources().getText(R.string.purchase_yet), Toast.LENGTH_SHORT).show();
					return;
				}
				change_speed(6);
				text_color_speed(5);			
     		}
		});	
	}
			
	/**
	 * Sends the user to a fixed store page, with the same toast fallback as launchMarket2 when no
	 * market app is found.
	 */
	private void launchMarket() {
		Uri uri = Uri.parse("market://details?id=com.auto.easytouchpropro");
		Intent myAppLinkToMarket  = new Intent(Intent.ACTION_VIEW, uri);
		try {
			startActivity(myAppLinkToMarket);
		}catch (ActivityNotFoundException e) {
			Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
		}		
	}
		
	/**
	 * The speed is saved under "pointer_speed" with apply(), which writes in the background. It is
	 * also set on FloatingViewService.speed at once, so the static value and the stored one agree.
	 */
	private void change_speed(float s){
		SharedPreferences.Editor editor = FloatingViewService.settings.edit();
		editor.putFloat("pointer_speed", s);
		editor.apply();
		FloatingViewService.speed=s;
	}
	
	@Override
    public void onBackPressed () {    
        super.onBackPressed();
        this.finish();
    }
}
