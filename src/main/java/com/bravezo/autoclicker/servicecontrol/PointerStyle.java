/*
 * Shows a screen of ten pointer images. When FloatingViewService.purchased is set, tapping one
 * writes its number to FloatingViewService.settings under "p_style", with "style_type" 1, and
 * repaints the service's pointer view with the matching drawable. onCreate sets the layout and
 * then calls widget(), which finds the ten image views and attaches their listeners. Each listener
 * reads the number back from settings and passes it to change_style. All shared state lives in
 * static fields of FloatingViewService, so the service must have set settings before this activity
 * opens. The action bar offers a share intent from doShare and a home button that goes back.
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
import android.widget.Toast;

import com.bravezo.autoclicker.FloatingViewService;
import com.bravezo.autoclicker.R;

import java.util.Random;

public class PointerStyle extends Activity
 
{
	static final String APP_ID = "YOUR_APP_ID";
	static final String ZONE_ID = "YOUR_ZONE_ID";
		    
	/**
	 * Public static, so these hold the views of whichever PointerStyle ran widget() most recently.
	 * styleView1 to styleView5 below are per-instance fields instead.
	 */
	public static ImageView p6,p7,p8,p9,p10;
	private ImageView  styleView1,styleView2,styleView3,styleView4,styleView5;
	private RelativeLayout mAssistiveView;
	private ShareActionProvider mShareActionProvider;

	public static boolean task_flag;
	public static boolean quick_flag;
	public static boolean auto_flag;
	public static ProgressDialog mDialog;
	public static boolean back_flag;
	
	private int [] loc = new int[2];
	private int startCnt;
	private boolean loadingAd_flag;

	Runnable runnable;
	Handler handler;
	private LayoutInflater inflater;
	private ImageView banner;
	private ImageView pbanner;
	private ScrollView scrollView;
	private View adContainer;
	
	public WindowManager mWindowManager;

	/**
	 * Hold the last choice a listener stored: style_num is 1 to 10, and style_type is set to 1 by
	 * every listener before both are written to settings.
	 */
	private int style_num;
	private int style_type;
	
	static Drawable currDrawable1;
	static Drawable currDrawable2;
	static Drawable currDrawable3;
	static Drawable currDrawable4;
	static Drawable currDrawable5;
	
	/**
	 * Set only by the one-argument constructor. The system creates activities through the
	 * no-argument one, which leaves this static unchanged.
	 */
	static Context context;

	/**
	 * Dialog button handler that opens the store page through launchMarket.
	 */
	private DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			launchMarket();
		}
	};
	
    /**
     * Android instantiates activities by reflection through a public no-argument constructor, so
     * this one must stay.
     */
    public PointerStyle(){
    	
    }
    
    public PointerStyle(Context c){
    	context = c;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)  
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pointer_style);

        // True from creation until onDestroy clears it.
        loadingAd_flag = true;
        getActionBar();
        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// Inflated with a null parent, so this view is not attached to the activity's content view
		// and is not shown by setContentView.
		mAssistiveView = (RelativeLayout) inflater.inflate(R.layout.activity_setting, null);
  
		// This activity's own field; the service keeps its own window manager.
		mWindowManager = (WindowManager) getSystemService(	WINDOW_SERVICE);
        // Must run after setContentView: before it, findViewById returns null, and the
        // setOnClickListener calls in widget() would throw.
        widget();
    }
    
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();

		// The home id is the action-bar icon. It goes through onBackPressed, so both routes share
		// the same closing steps.
		if (itemId == android.R.id.home) {
			// app icon in action bar clicked; go back
			onBackPressed();

			return true;
		} else {
			// Returning false leaves any other item unhandled here, so the default processing
			// still sees it.
			return false;
		}
	}
   
    /**
     * Walks the running services and compares fully qualified class names. It returns true at the
     * first match and false when the list is empty or has no match.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {  
        ActivityManager manager = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);  
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {  
            if (serviceClass.getName().equals(service.service.getClassName())) {  
                return true;  
            }  
        }  
        return false;  
    } 
    
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Locate MenuItem with ShareActionProvider
		getMenuInflater().inflate(R.menu.main, menu);
		// R.menu.main must contain shareButton backed by a ShareActionProvider; otherwise item or
		// the cast below fails and the following calls throw.
		MenuItem item = menu.findItem(R.id.shareButton);

		// Fetch and store ShareActionProvider
		mShareActionProvider = (ShareActionProvider) item.getActionProvider();

		// Attach the share intent
		mShareActionProvider.setShareIntent(doShare());

		// True makes the inflated menu visible.
		return true;
	}
    
    public Intent doShare() {

		// A plain-text ACTION_SEND with a subject and a body. The share provider lists the apps
		// that accept this type.
		Intent intent = new Intent(Intent.ACTION_SEND);

		/* Fill it with Data */
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, "Easy Touch & Assistive Touch & On-Screen-Pointer");
		intent.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\n"
				+ "https://play.google.com/store/apps/details?id=com.auto.easytouch \n\n");

		return intent;
	}
    
   
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Marks the activity as gone after the framework's own teardown.
        loadingAd_flag = false;
    }
    
    @Override
    protected void onPause() {
        super.onPause();
     
    }

    /**
     * Builds a fresh Random on each call and returns true or false with even odds.
     */
    public boolean getRandomBoolean() {
        Random r = new Random();
        return r.nextBoolean();
    }
    
    @Override
    protected void onResume(){
        super.onResume();
   

    }
    
    private void launchMarket2() {
		int sdkVersion = Build.VERSION.SDK_INT;
		Uri uri;
		// Android 7.0 (API 24) and later get the first store URI, and earlier releases get the
		// second.
		if (sdkVersion >= Build.VERSION_CODES.N)
			uri = Uri.parse("market://details?id=com.good.autoclicker");
		else
			uri = Uri.parse("market://details?id=com.brick.game.tetris");

		Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
			startActivity(myAppLinkToMarket);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, " unable to find market app",
					Toast.LENGTH_LONG).show();
		}
	}
    
    // Binds the pointer style choices; each one stores and applies its style when purchased
 	private void widget() {     		
 		
 		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
 		
 		// FloatingViewService.settings must already be set when this activity is created, or this
 		// read throws a NullPointerException. move_flag falls back to 1 when it was never saved.
 		FloatingViewService.move_flag = FloatingViewService.settings.getInt("move_flag", 1);
 		
 		// Each id must exist in R.layout.pointer_style; a missing one gives null, and its
 		// setOnClickListener below throws.
 		styleView1 = findViewById(R.id.style1);
 		styleView2 = findViewById(R.id.style2);
 		styleView3 = findViewById(R.id.style3);
 		styleView4 = findViewById(R.id.style4);
 		styleView5 = findViewById(R.id.style5);
 		
 		p6 = findViewById(R.id.style6);
 		p7 = findViewById(R.id.style7);
 		p8= findViewById(R.id.style8);
 		p9 = findViewById(R.id.style9);
 		p10 = findViewById(R.id.style10);
 		
 		
 		styleView1.setOnClickListener(new View.OnClickListener()  
        {  
 		
           public void onClick(View v)
           {    
           	
				// Without a purchase, nothing is stored and only the purchase_yet toast appears.
				// With one, this tile stores number 1 along with style_type 1.
				if (FloatingViewService.purchased) {
					style_type = 1;
				        style_num = 1;

				        SharedPreferences.Editor editor = FloatingViewService.settings.edit();
						editor.putInt("p_style", style_num);
						editor.putInt("style_type", style_type);
						// apply() updates the in-memory preferences at once and writes to disk
						// later, so the getInt just below already sees the new value.
						editor.apply();

						// Reads back what was just stored, so pv equals style_num: here 1 goes in
						// and 1 comes out, and the default 1 is never used.
						int pv = FloatingViewService.settings.getInt("p_style", 1);

						// If the pointer view is missing or hidden, the choice is only saved and
						// nothing is repainted now.
						change_style(pv);
					} else
						Toast.makeText(getApplicationContext(), getResources().getText(R.string.purchase_yet),
								Toast.LENGTH_SHORT).show();
           }
        });
 		 
 		
 		styleView2.setOnClickListener(new View.OnClickListener()
        {
 		
           public void onClick(View v)
           {    
           	
				// Same steps as the first tile, storing 2, which change_style maps to
				// R.drawable.p2.
				if (FloatingViewService.purchased) {
					style_type = 1;
				        style_num = 2;

				        SharedPreferences.Editor editor = FloatingViewService.settings.edit();
						editor.putInt("p_style", style_num);
						editor.putInt("style_type", style_type);
						editor.apply();

						int pv = FloatingViewService.settings.getInt("p_style", 1);

						change_style(pv);
					} else
						Toast.makeText(getApplicationContext(), getResources().getText(R.string.purchase_yet),
								Toast.LENGTH_SHORT).show();
           }
        });
 
 		
 		styleView3.setOnClickListener(new View.OnClickListener()  
        {  
 		
           public void onClick(View v)
           {    
           	
				// Stores 3; a later change_style(3) sets R.drawable.p3 as the pointer background.
				if (FloatingViewService.purchased) {
					style_type = 1;
				        style_num = 3;

				        SharedPreferences.Editor editor = FloatingViewService.settings.edit();
						editor.putInt("p_style", style_num);
						editor.putInt("style_type", style_type);
						editor.apply();

						int pv = FloatingViewService.settings.getInt("p_style", 1);

						change_style(pv);
					} else
						Toast.makeText(getApplicationContext(), getResources().getText(R.string.purchase_yet),
								Toast.LENGTH_SHORT).show();
           }
        });
 		 
 		
 		
 		styleView4.setOnClickListener(new View.OnClickListener()  
        {  
 		
           public void onClick(View v)
           {    
           	
				// Stores 4, read back as pv = 4.
				if (FloatingViewService.purchased) {
					style_type = 1;
				        style_num = 4;

				        SharedPreferences.Editor editor = FloatingViewService.settings.edit();
						editor.putInt("p_style", style_num);
						editor.putInt("style_type", style_type);
						editor.apply();

						int pv = FloatingViewService.settings.getInt("p_style", 1);

						change_style(pv);
					} else
						Toast.makeText(getApplicationContext(), getResources().getText(R.string.purchase_yet),
								Toast.LENGTH_SHORT).show();
           }
        });
 		 
 		
 		styleView5.setOnClickListener(new View.OnClickListener()  
        {  
 		
           public void onClick(View v)
           {    
           	
				// Stores 5, the last of the per-instance tiles.
				if (FloatingViewService.purchased) {
					style_type = 1;
				        style_num = 5;

				        SharedPreferences.Editor editor = FloatingViewService.settings.edit();
						editor.putInt("p_style", style_num);
						editor.putInt("style_type", style_type);
						editor.apply();

						int pv = FloatingViewService.settings.getInt("p_style", 1);

						change_style(pv);
					} else
						Toast.makeText(getApplicationContext(), getResources().getText(R.string.purchase_yet),
								Toast.LENGTH_SHORT).show();
           }
        });
 		 
 		p6.setOnClickListener(new View.OnClickListener()  
        {  
 		
           public void onClick(View v)
           {    
           	
				// The static views p6 to p10 follow the same steps and store 6 to 10.
				if (FloatingViewService.purchased) {
					style_type = 1;
				        style_num = 6;

				        SharedPreferences.Editor editor = FloatingViewService.settings.edit();
						editor.putInt("p_style", style_num);
						editor.putInt("style_type", style_type);
						editor.apply();

						int pv = FloatingViewService.settings.getInt("p_style", 1);

						change_style(pv);
					} else
						Toast.makeText(getApplicationContext(), getResources().getText(R.string.purchase_yet),
								Toast.LENGTH_SHORT).show();
           }
        });
 		 
 		
 		p7.setOnClickListener(new View.OnClickListener()  
        {  
 		
           public void onClick(View v)
           {    
           	
				if (FloatingViewService.purchased) {
					style_type = 1;
				        style_num = 7;

				        SharedPreferences.Editor editor = FloatingViewService.settings.edit();
						editor.putInt("p_style", style_num);
						editor.putInt("style_type", style_type);
						editor.apply();

						int pv = FloatingViewService.settings.getInt("p_style", 1);

						change_style(pv);
					} else
						Toast.makeText(getApplicationContext(), getResources().getText(R.string.purchase_yet),
								Toast.LENGTH_SHORT).show();
           }
        });
 		 
 		
 		p8.setOnClickListener(new View.OnClickListener()  
        {  
 		
           public void onClick(View v)
           {    
           	
				// Stores 8; change_style(8) then sets R.drawable.p8 if the pointer is showing.
				if (FloatingViewService.purchased) {
					style_type = 1;
				        style_num = 8;

				        SharedPreferences.Editor editor = FloatingViewService.settings.edit();
						editor.putInt("p_style", style_num);
						editor.putInt("style_type", style_type);
						editor.apply();

						int pv = FloatingViewService.settings.getInt("p_style", 1);

						change_style(pv);
					} else
						Toast.makeText(getApplicationContext(), getResources().getText(R.string.purchase_yet),
								Toast.LENGTH_SHORT).show();
           }
        });
 		 
 		
 		p9.setOnClickListener(new View.OnClickListener()
        {  
 		
           public void onClick(View v)
           {    
           	
				if (FloatingViewService.purchased) {
					style_type = 1;
				        style_num = 9;

				        SharedPreferences.Editor editor = FloatingViewService.settings.edit();
						editor.putInt("p_style", style_num);
						editor.putInt("style_type", style_type);
						editor.apply();

						int pv = FloatingViewService.settings.getInt("p_style", 1);

						change_style(pv);
					} else
						Toast.makeText(getApplicationContext(), getResources().getText(R.string.purchase_yet),
								Toast.LENGTH_SHORT).show();
           }
        });
 		
 		
 		p10.setOnClickListener(new View.OnClickListener()
        {  
 		
           public void onClick(View v)
           {    
           	
				// 10 is the highest number that change_style maps to a drawable.
				if (FloatingViewService.purchased) {
					style_type = 1;
				        style_num = 10;

				        SharedPreferences.Editor editor = FloatingViewService.settings.edit();
						editor.putInt("p_style", style_num);
						editor.putInt("style_type", style_type);
						editor.apply();

						int pv = FloatingViewService.settings.getInt("p_style", 1);

						change_style(pv);
					} else
						Toast.makeText(getApplicationContext(), getResources().getText(R.string.purchase_yet),
								Toast.LENGTH_SHORT).show();
           }
        });
            		
 		 		
      }	

 	/**
 	 * Opens the store page through a market: URI. If no app can handle it, a long toast is shown
 	 * instead.
 	 */
 	private void launchMarket() {
		 Uri uri = Uri.parse("market://details?id=com.auto.easytouchpropro");
	        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
	        try {
	            startActivity(myAppLinkToMarket);
	        } catch (ActivityNotFoundException e) {
	            Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
	        }
	    }
 	
 	 /**
 	  * Swaps the background of the service's pointer view to the drawable numbered n. For example,
 	  * n = 7 matches the seventh branch and sets R.drawable.p7. Any n outside 1 to 10 matches no
 	  * branch and leaves the background as it was.
 	  */
 	 private void change_style(int n)
     {  	
     	  		
     	// isShown() is true only when the view and all its ancestors are visible and attached to a
     	// window, so a hidden or removed pointer is left untouched.
     	if ((FloatingViewService.mPointerView!=null)&& FloatingViewService.mPointerView.isShown()) 
 		{	  				
 			 if(n ==1)			     				      	     		        	
 				 FloatingViewService.mPointerView.setBackgroundResource(R.drawable.p1);
 			 else if(n ==2)			      	     		        	
				 FloatingViewService.mPointerView.setBackgroundResource(R.drawable.p2);
 			 else if(n ==3)			      	     		        	
				 FloatingViewService.mPointerView.setBackgroundResource(R.drawable.p3);
 			 else if(n ==4)			      	     		        	
				 FloatingViewService.mPointerView.setBackgroundResource(R.drawable.p4);
 			 else if(n ==5)			      	     		        	
				 FloatingViewService.mPointerView.setBackgroundResource(R.drawable.p5);
 			 else if(n ==6)			      	     		        	
				 FloatingViewService.mPointerView.setBackgroundResource(R.drawable.p6);
 			 else if(n ==7)			      	     		        	
				 FloatingViewService.mPointerView.setBackgroundResource(R.drawable.p7);
 			 else if(n ==8)			      	     		        	
				 FloatingViewService.mPointerView.setBackgroundResource(R.drawable.p8);
 			 else if(n ==9)			      	     		        	
				 FloatingViewService.mPointerView.setBackgroundResource(R.drawable.p9);
 			 else if(n ==10)			      	     		        	
				 FloatingViewService.mPointerView.setBackgroundResource(R.drawable.p10);
 			
 	 	  }
     	 	 	
 	}
    
 
 	 
 	/**
 	 * Reached both from the system back key and from the action-bar home item, and both routes
 	 * close this screen.
 	 */
 	@Override
	public void onBackPressed() {
		super.onBackPressed();

		finish();

	}
 	 
}
