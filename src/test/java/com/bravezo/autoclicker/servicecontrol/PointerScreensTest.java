/*
 * Robolectric tests for the four pointer screens, each started as the app starts: the launcher
 * loads the settings and the pointer service is created by hand. Paid taps are checked in the
 * saved settings, the service's static fields and the live window. Unpaid taps must leave every
 * setting unchanged and show only the purchase toast. Sharing and the home item are checked on
 * every screen.
 */
package com.bravezo.autoclicker.servicecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.widget.ActivityChooserModel;
import android.widget.ShareActionProvider;
import android.widget.TextView;

import com.bravezo.autoclicker.FloatingViewService;
import com.bravezo.autoclicker.R;
import com.bravezo.autoclicker.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PointerScreensTest {
	private static final Class<?>[] SCREENS = {PointerStyle.class, PointerSpeed.class, PointerAlpha.class,
			PointerMove.class};

	private SharedPreferences settings;
	private ServiceController<FloatingViewService> pointer;

	// The launcher sets the app going as on a device: settings loaded, pointer service shown.
	@Before
	public void launch() {
		ShadowSettings.setCanDrawOverlays(true);
		Robolectric.buildActivity(SettingActivity.class).setup();
		// Robolectric records the launcher's startService but does not run it, so the service is
		// created here; settings is read last, once the launcher and the service have both
		// assigned it.
		pointer = Robolectric.buildService(FloatingViewService.class).create();
		idle();
		settings = FloatingViewService.settings;
	}

	@After
	public void unpaid() {
		// purchased is static, so without this reset an unlocked test would leave later tests
		// unlocked.
		FloatingViewService.purchased = false;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static <T extends Activity> T open(Class<T> screen) {
		return Robolectric.buildActivity(screen).setup().get();
	}

	private static void tap(Activity screen, int id) {
		screen.findViewById(id).performClick();
		// Idled so any work the click posts to the main looper finishes before the asserts.
		idle();
	}

	private static int colour(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getCurrentTextColor();
	}

	@Test
	public void paidStyleTapSavesAndRestylesThePointer() {
		FloatingViewService.purchased = true;
		tap(open(PointerStyle.class), R.id.style7);

		assertEquals(7, settings.getInt("p_style", 0));
		assertEquals(1, settings.getInt("style_type", 0));
		assertEquals(R.drawable.p7,
				shadowOf(FloatingViewService.mPointerView.getBackground()).getCreatedFromResId());
	}

	@Test
	public void paidSpeedTapSetsTheSpeedAndItsHighlightComesBack() {
		FloatingViewService.purchased = true;
		PointerSpeed screen = open(PointerSpeed.class);
		// 5x starts highlighted because the default speed is 5; after the tap the highlight moves
		// to 3x, and a freshly opened screen shows 3x from the saved value.
		assertEquals(Color.RED, colour(screen, R.id.speed_5x));
		tap(screen, R.id.speed_3x);

		assertEquals(3f, settings.getFloat("pointer_speed", 0), 0);
		assertEquals(3f, FloatingViewService.speed, 0);
		assertEquals(Color.RED, colour(screen, R.id.speed_3x));
		assertEquals(Color.rgb(170, 170, 170), colour(screen, R.id.speed_5x));
		assertEquals(Color.RED, colour(open(PointerSpeed.class), R.id.speed_3x));
	}

	@Test
	public void paidTransparencyTapUpdatesTheShownWindow() {
		FloatingViewService.purchased = true;
		PointerAlpha screen = open(PointerAlpha.class);
		tap(screen, R.id.ptran_40);

		assertEquals(0.4f, settings.getFloat("p_alpha", 0), 0);
		assertEquals(2f, settings.getFloat("palpha_color", 0), 0);
		assertEquals(Color.RED, colour(screen, R.id.ptran_40));
		assertEquals(0.4f, FloatingViewService.mPointerView.getViewRootImpl().mWindowAttributes.alpha, 0);
	}

	@Test
	public void paidMoveTapSetsTheModeAndPutsAHiddenPointerBack() {
		FloatingViewService.purchased = true;
		// Destroying the service removes the view but leaves it in the static field, so the move
		// screen can add it back.
		pointer.destroy();
		idle();
		assertFalse(FloatingViewService.mPointerView.isShown());

		PointerMove screen = open(PointerMove.class);
		tap(screen, R.id.move_tele);

		assertEquals(3, settings.getInt("move_flag", 0));
		assertEquals(3f, settings.getFloat("move_color", 0), 0);
		assertEquals(3, FloatingViewService.move_flag);
		assertEquals(Color.RED, colour(screen, R.id.move_tele));
		assertTrue(FloatingViewService.mPointerView.isShown());
	}

	@Test
	public void unpaidTapsOnlyShowTheToast() {
		int[] taps = {R.id.style2, R.id.speed_2x, R.id.ptran_20, R.id.move_tele};
		for (int i = 0; i < SCREENS.length; i++) {
			Activity screen = open(SCREENS[i].asSubclass(Activity.class));
			// The whole map as a string, so any key the tap writes, not only the screen's own,
			// fails the comparison.
			String before = settings.getAll().toString();
			tap(screen, taps[i]);
			assertEquals(screen.getString(R.string.purchase_yet), ShadowToast.getTextOfLatestToast());
			assertEquals(before, settings.getAll().toString());
		}
		// No tap got through: style, speed and move mode keep the default values onCreate loaded.
		assertEquals(R.drawable.p1,
				shadowOf(FloatingViewService.mPointerView.getBackground()).getCreatedFromResId());
		assertEquals(5f, FloatingViewService.speed, 0);
		assertEquals(1, FloatingViewService.move_flag);
	}

	@Test
	public void eachScreenSharesItsTextIntent() throws Exception {
		for (Class<?> screenClass : SCREENS) {
			ActivityChooserModel shareModel = ActivityChooserModel.get(RuntimeEnvironment.getApplication(),
					ShareActionProvider.DEFAULT_SHARE_HISTORY_FILE_NAME);
			// The chooser model is shared per history file, so it is cleared first; the intent
			// read next can only come from this screen.
			shareModel.setIntent(null);
			Activity screen = open(screenClass.asSubclass(Activity.class));

			Intent shared = shareModel.getIntent();
			// doShare is called by reflection because SCREENS holds plain classes; filterEquals
			// ignores extras, so the text extra is compared separately.
			Intent doShare = (Intent) screenClass.getMethod("doShare").invoke(screen);
			assertEquals("text/plain", shared.getType());
			assertTrue(doShare.filterEquals(shared));
			assertEquals(doShare.getStringExtra(Intent.EXTRA_TEXT), shared.getStringExtra(Intent.EXTRA_TEXT));
		}
	}

	@Test
	public void homeItemClosesEachScreen() {
		for (Class<?> screenClass : SCREENS) {
			Activity screen = open(screenClass.asSubclass(Activity.class));
			// clickMenuItem returns true only when the screen handles the item, and isFinishing
			// shows the handler called finish.
			assertTrue(shadowOf(screen).clickMenuItem(android.R.id.home));
			assertTrue(screen.isFinishing());
		}
	}
}
