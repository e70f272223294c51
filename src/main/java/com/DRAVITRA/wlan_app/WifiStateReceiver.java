/*
 * Displays the current Wi-Fi signal level in a TextView: once at construction, then again on every
 * RSSI-changed broadcast. Network-state and Wi-Fi-state broadcasts are logged or read, but they
 * change nothing on screen.
 */
package com.DRAVITRA.wlan_app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.TextView;

public class WifiStateReceiver extends BroadcastReceiver {
	TextView textview;
	Context context;
	public WifiStateReceiver(Context context, TextView textview) {
		this.textview = textview;
		this.context = context;
		int strength = getStrength(context);
		textview.setText(strength + "");
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		System.out.println(action);
		if (action.equals(WifiManager.RSSI_CHANGED_ACTION)) {
			int strength = getStrength(context);
			System.out.println("当前信号 " + strength);
			
			textview.setText(strength + "");
		} else if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
			System.out.println("网络状态改变");
			NetworkInfo info = intent
					.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
			if (info.getState().equals(NetworkInfo.State.DISCONNECTED)) {
			}
		} else if (action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
			intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE,
					WifiManager.WIFI_STATE_DISABLED);
		}
	}

	/**
	 * calculateSignalLevel maps the RSSI onto five levels, 0 to 4. A connection with no BSSID also
	 * returns 0, so it reads the same as the weakest signal.
	 */
	public int getStrength(Context cxt) {
		
		WifiManager wifi = (WifiManager) cxt
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		if (info.getBSSID() != null) {
			int strength = WifiManager.calculateSignalLevel(info.getRssi(), 5);
			return strength;
		}
		return 0;
	}
}
