/*
 * Checks that WifiStateReceiver writes a level into its TextView as soon as it is built, rewrites
 * it on each RSSI_CHANGED_ACTION broadcast, and writes 0 once Screens.connect is given a null
 * first argument. ShadowWifiManager's static percent setting, not the RSSI, picks the level, so
 * the test sets it and then restores it.
 */
package com.DRAVITRA.wlan_app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWifiManager;

/**
 * The signal level, 0 to 4, in the given TextView.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiStateReceiverTest {

	@Test
	public void showsLevelAtOnceAndOnRssiBroadcasts() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		TextView level = new TextView(activity);
		Screens.connect("00:11:22:33:44:55", -50, null);
		WifiStateReceiver receiver = new WifiStateReceiver(activity, level);
		// The receiver is not registered yet, so this value comes from the constructor; with the
		// setting still at 1, the level is the top one, 4.
		assertEquals("4", level.getText().toString());
		activity.registerReceiver(receiver, new IntentFilter(WifiManager.RSSI_CHANGED_ACTION));

		// The host gives the level from its own setting, not from the RSSI.
		Screens.connect("00:11:22:33:44:55", -70, null);
		ShadowWifiManager.setSignalLevelInPercent(0.5f);
		// With levels 0 to 4, a setting of 0.5 gives 0.5 × 4 = 2.
		activity.sendBroadcast(new Intent(WifiManager.RSSI_CHANGED_ACTION));
		// Broadcasts reach the receiver only when the main looper runs, so the text is checked
		// after idling it.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("2", level.getText().toString());

		Screens.connect(null, -50, null);
		activity.sendBroadcast(new Intent(WifiManager.RSSI_CHANGED_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		// The setting is still 0.5 here, yet the level is 0, so the null connection decides this
		// case.
		assertEquals("0", level.getText().toString());
	}

	@After
	public void resetLevel() {
		// The setting is static and outlives this test, so it goes back to 1 for the next one.
		ShadowWifiManager.setSignalLevelInPercent(1f);
	}
}
