/*
 * Shows every network from the latest Wi-Fi scan as a scrolling block of text. onCreate starts a
 * scan. The receiver, registered only between onResume and onPause, turns each results broadcast
 * into the text. The options menu starts a new scan, whose results replace the old text.
 */
package com.DRAVITRA.wlan_app;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import java.util.List;

/**
 * Scans every Wi-Fi network in range and lists its details; the menu item 刷新 scans again.
 */
public class ScanResults extends Activity {
	WifiManager wifi;
	WifiReceiver receiverWifi;
	TextView scanResult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scanresults);
		scanResult = (TextView) findViewById(R.id.scanResult);
		scanResult.setMovementMethod(ScrollingMovementMethod.getInstance());
		wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		receiverWifi = new WifiReceiver();
		startScan();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registered only while the screen is resumed, so broadcasts that arrive while it is
		// paused never reach onReceive.
		registerReceiver(receiverWifi, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
	}

	@Override
	protected void onPause() {
		super.onPause();
		unregisterReceiver(receiverWifi);
	}

	void startScan() {
		scanResult.setText("正在扫描Wi-Fi网络......");
		wifi.startScan();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, Menu.FIRST, 1, "刷新");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Any selected item starts a scan, since the id is not checked; the menu holds only the 刷新
		// item.
		startScan();
		return true;
	}

	/**
	 * Writes one entry per network in the latest scan results to the text view.
	 */
	class WifiReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			List<ScanResult> results = wifi.getScanResults();
			// The text is rebuilt from scratch on each broadcast, so networks missing from the new
			// results vanish. With two networks it starts with 共扫描到2个Wi-Fi网络 and a blank line,
			// then gives one block per network, each ending in a dashed line.
			StringBuilder sb = new StringBuilder("共扫描到" + results.size() + "个Wi-Fi网络\n\n");
			for (ScanResult result : results) {
				sb.append("名称：" + result.SSID
						+ "\nBSSID：" + result.BSSID
						+ "\n信号强度：" + result.level + "dBm"
						+ "\n频率：" + result.frequency + "MHz"
						+ "\n加密方式：" + result.capabilities
						+ "\n--------------------------\n");
			}
			scanResult.setText(sb);
		}
	}
}
