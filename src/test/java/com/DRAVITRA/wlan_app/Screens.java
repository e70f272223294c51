/*
 * Gives the tests one way to build fully started activities and to set the connection WifiInfo the
 * app reads. It also pumps the main looper while a screen's worker thread runs, and fails the test
 * when a single drain takes too long.
 */
package com.DRAVITRA.wlan_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;

/**
 * Test helper: the main screen, the screens its buttons open, the Wi-Fi state the host reports,
 * and the worker threads the screens run.
 */
public final class Screens {

	public static MainActivity main() {
		// setup runs the activity through create, start and resume, so its views and listeners are
		// ready.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	public static WifiManager wifi() {
		return (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
	}

	public static ShadowWifiManager shadowWifi() {
		return shadowOf(wifi());
	}

	/** The connection as a phone reports it; an RSSI of -200 is below what WifiInfo.setRssi keeps. */
	public static void connect(String bssid, int rssi, byte[] ip) throws Exception {
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setBSSID(bssid);
		// The field is set directly, so the value reaches the app unchanged.
		ReflectionHelpers.setField(info, "mRssi", rssi);
		if (ip != null) {
			shadowOf(info).setInetAddress(InetAddress.getByAddress(ip));
		}
		shadowWifi().setConnectionInfo(info);
	}

	/** Clicks the button and starts the screen it opened, which must be of the given class. */
	public static <T extends Activity> T open(Activity from, int button, Class<T> screen) {
		from.findViewById(button).performClick();
		return started(from, screen);
	}

	public static <T extends Activity> T started(Activity from, Class<T> screen) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		// The screen is built from the started intent itself, so its extras reach the new
		// activity.
		return Robolectric.buildActivity(screen, next).setup().get();
	}

	/**
	 * Shows each update that the worker posts when it is posted, as on a phone, until it ends; no
	 * update may hold the main thread.
	 */
	public static void run(Thread worker) throws InterruptedException {
		while (worker.isAlive()) {
			// Drains at least every 20 ms, so each post is shown soon after it is made.
			showUpdates();
			worker.join(20);
		}
		// One more drain after the thread ends shows whatever it posted just before it finished.
		showUpdates();
	}

	private static void showUpdates() {
		long start = System.nanoTime();
		shadowOf(Looper.getMainLooper()).idle();
		// Each drain must finish within 0.5 s of real time.
		assertTrue("an update held the main thread", System.nanoTime() - start < 500_000_000L);
	}
}
