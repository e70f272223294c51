/*
 * Checks the ScanResults screen under Robolectric, with scan results set on the host's
 * WifiManager. It also checks the path from the main screen's scan button when Wi-Fi is off.
 */
package com.DRAVITRA.wlan_app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.net.wifi.ScanResult;
import android.os.Looper;
import android.view.Menu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowScanResult;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;


/**
 * The scan button lists every network in range, and 刷新 lists them anew.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanResultsTest {

	private static void networks(String... ssids) {
		List<ScanResult> list = new ArrayList<>();
		for (String ssid : ssids) {
			// Each network gets a BSSID ending in its index, 0 for the first and 1 for the second,
			// and all sit at -55 dBm on 2412 MHz.
			list.add(ShadowScanResult.newInstance(ssid, "00:00:00:00:00:0" + list.size(), "[WPA2-PSK-CCMP]", -55, 2412));
		}
		Screens.shadowWifi().setScanResults(list);
	}

	private static String shown(ScanResults screen) {
		// Idles first, so a pending results broadcast has reached the receiver.
		shadowOf(Looper.getMainLooper()).idle();
		return ((TextView) screen.findViewById(R.id.scanResult)).getText().toString();
	}

	@Test
	public void scanListsNetworksAndRefreshShowsNewOnes() {
		networks("HomeNet", "Office");
		ScanResults screen = Screens.open(Screens.main(), R.id.scan, ScanResults.class);
		String text = shown(screen);
		assertTrue(text, text.contains("HomeNet") && text.contains("Office") && text.contains("-55dBm"));

		networks("Cafe");
		// The refresh item starts a new scan. The new text holds Cafe and no longer HomeNet,
		// because the old text is replaced.
		shadowOf(screen).clickMenuItem(Menu.FIRST);
		text = shown(screen);
		assertTrue(text, text.contains("Cafe"));
		assertFalse(text, text.contains("HomeNet"));
	}

	@Test
	public void scanWithWifiOffTurnsItOnFirst() {
		networks("HomeNet");
		Screens.wifi().setWifiEnabled(false);
		MainActivity main = Screens.main();
		main.findViewById(R.id.scan).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		long start = System.nanoTime();
		// Confirming the dialog must not hold the main thread for 1 s or more. The following 3 s
		// of looper time then let Wi-Fi come on and the screen start.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("the main thread was held", System.nanoTime() - start < 1_000_000_000L);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		assertTrue(Screens.wifi().isWifiEnabled());
		assertTrue(shown(Screens.started(main, ScanResults.class)).contains("HomeNet"));
	}
}
