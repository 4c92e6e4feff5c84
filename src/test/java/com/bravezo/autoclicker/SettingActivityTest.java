/*
 * Launcher tests: one starts the app from the manifest's launcher intent with overlay permission
 * and follows the service request and each button; the other denies the permission and checks that
 * the settings page is asked for instead.
 */
package com.bravezo.autoclicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.bravezo.autoclicker.servicecontrol.PointerAlpha;
import com.bravezo.autoclicker.servicecontrol.PointerMove;
import com.bravezo.autoclicker.servicecontrol.PointerSpeed;
import com.bravezo.autoclicker.servicecontrol.PointerStyle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	// Launched as Android launches the app: its launcher intent, then the service that it starts.
	@Test
	public void startLoadsSettingsStartsThePointerAndOpensEachScreen() throws Exception {
		// Cleared first so the assertion below proves the launcher itself loaded the settings.
		FloatingViewService.settings = null;
		ShadowSettings.setCanDrawOverlays(true);
		Application app = RuntimeEnvironment.getApplication();
		// Resolved from the manifest, so this test runs whichever activity the manifest marks as
		// the launcher.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity launcher = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		assertNotNull(FloatingViewService.settings);

		// Robolectric only records started services, so the test creates the service from the
		// recorded intent itself.
		Intent pointer = shadowOf(app).getNextStartedService();
		assertEquals(FloatingViewService.class.getName(), pointer.getComponent().getClassName());
		Robolectric.buildService(FloatingViewService.class, pointer).create();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(FloatingViewService.mPointerView.isShown());

		int[] buttons = {R.id.open_style, R.id.open_speed, R.id.open_alpha, R.id.open_move};
		Class<?>[] screens = {PointerStyle.class, PointerSpeed.class, PointerAlpha.class, PointerMove.class};
		// With the permission granted, no activity was started during setup, so each click's
		// intent is the next one recorded, in button order.
		for (int i = 0; i < buttons.length; i++) {
			launcher.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(),
					shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void withoutOverlayPermissionAsksForItInsteadOfStartingThePointer() {
		ShadowSettings.setCanDrawOverlays(false);
		Activity launcher = Robolectric.buildActivity(SettingActivity.class).setup().get();

		Intent asked = shadowOf(launcher).getNextStartedActivity();
		assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.getAction());
		assertEquals("package:com.bravezo.autoclicker", asked.getDataString());
		// Null shows that onCreate took only the permission branch and queued no pointer service.
		assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
	}
}
