/*
 * Drives WTActivity under Robolectric, opening it from the main screen's hots button. It checks
 * the list, the prompt and wtOperate after a search and after a create attempt.
 */
package com.DRAVITRA.wifi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.DRAVITRA.wlan_app.R;
import com.DRAVITRA.wlan_app.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowScanResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The hots button's screen finds this app's hotspots and makes one.
 */
@RunWith(RobolectricTestRunner.class)
public class WTActivityTest {

	private static String prompt(WTActivity screen) {
		return ((TextView) screen.findViewById(R.id.wt_prompt_wt_main)).getText().toString();
	}

	@Test
	public void searchListsOnlyThisAppsHotspots() {
		List<ScanResult> results = new ArrayList<>();
		for (String ssid : Arrays.asList(WTActivity.WIFI_AP_HEADER + "one", "HomeNet", WTActivity.WIFI_AP_HEADER + "two")) {
			// Two of the three SSIDs carry the prefix, so the search should keep exactly those
			// two, in scan order.
			results.add(ShadowScanResult.newInstance(ssid, "00:00:00:00:00:01", "[ESS]", -50, 2412));
		}
		Screens.shadowWifi().setScanResults(results);
		// Wi-Fi starts off, so the search listener has to turn it on before scanning.
		Screens.wifi().setWifiEnabled(false);
		WTActivity screen = Screens.open(Screens.main(), R.id.hots, WTActivity.class);
		screen.findViewById(R.id.search_btn_wt_main).performClick();
		// Idling the main looper delivers the results broadcast to scanReceiver.
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) screen.findViewById(R.id.wt_list_wt_main);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals(WTActivity.WIFI_AP_HEADER + "one", list.getAdapter().getItem(0));
		assertEquals(WTActivity.WIFI_AP_HEADER + "two", list.getAdapter().getItem(1));
		assertEquals("找到2个热点", prompt(screen));
		// The state is back at NOTHING, so later scan broadcasts would leave the list as it is.
		assertEquals(WTOperateEnum.NOTHING, screen.wtOperate);
	}

	@Test
	public void searchWithNoHotspotSaysNoneFound() {
		Screens.shadowWifi().setScanResults(new ArrayList<>());
		WTActivity screen = Screens.open(Screens.main(), R.id.hots, WTActivity.class);
		screen.findViewById(R.id.search_btn_wt_main).performClick();
		// The state is still SEARCH because no broadcast has arrived yet.
		assertEquals(WTOperateEnum.SEARCH, screen.wtOperate);
		// With no results the host sends no broadcast; a phone does, as here.
		screen.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("没有找到热点", prompt(screen));
	}

	@Test
	public void createFailsWhereSetWifiApEnabledIsMissing() {
		WTActivity screen = Screens.open(Screens.main(), R.id.hots, WTActivity.class);
		// On the test host the reflective lookup fails, so the attempt ends with the failure
		// prompt and the state back at NOTHING.
		screen.findViewById(R.id.create_btn_wt_main).performClick();
		assertEquals("创建热点失败", prompt(screen));
		assertEquals(WTOperateEnum.NOTHING, screen.wtOperate);
	}
}
