/*
 * Launcher screen that stores the default preferences in FloatingViewService.settings first, so
 * the pointer screens can read them even when the pointer never starts. It starts the pointer
 * service only if overlay drawing is already allowed; otherwise it opens the system permission
 * page for this package, and the check runs again only on the next onCreate. Four buttons each
 * open one pointer screen.
 */
package com.bravezo.autoclicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;

import com.bravezo.autoclicker.servicecontrol.PointerAlpha;
import com.bravezo.autoclicker.servicecontrol.PointerMove;
import com.bravezo.autoclicker.servicecontrol.PointerSpeed;
import com.bravezo.autoclicker.servicecontrol.PointerStyle;

/**
 * The launcher: loads the settings that the pointer screens read, starts the pointer service, or
 * asks for the overlay permission it needs, and opens each pointer screen.
 */
public class SettingActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FloatingViewService.settings = PreferenceManager.getDefaultSharedPreferences(this);
		setContentView(R.layout.activity_setting);

		if (Settings.canDrawOverlays(this))
			startService(new Intent(this, FloatingViewService.class));
		else
			startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
					Uri.parse("package:" + getPackageName())));

		open(R.id.open_style, PointerStyle.class);
		open(R.id.open_speed, PointerSpeed.class);
		open(R.id.open_alpha, PointerAlpha.class);
		open(R.id.open_move, PointerMove.class);
	}

	/**
	 * screen is final because the anonymous listener captures it.
	 */
	private void open(int buttonId, final Class<? extends Activity> screen) {
		findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(SettingActivity.this, screen));
			}
		});
	}
}
