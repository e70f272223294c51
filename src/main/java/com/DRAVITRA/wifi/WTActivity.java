/*
 * Lets the user find hotspots whose SSID starts with WIFI_AP_HEADER, and switch this phone's own
 * open hotspot on and off. The two button listeners and scanReceiver share wtOperate. The search
 * listener sets it to SEARCH before asking for a scan, and the receiver rebuilds the list only
 * while it holds SEARCH. The create listener moves it through CREATE to CLOSE on success, so the
 * same button next turns the hotspot off. The hotspot itself is switched through setWifiApEnabled.
 */
package com.DRAVITRA.wifi;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.DRAVITRA.wlan_app.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds the hotspots that other phones made with this app, and makes or closes this phone's own.
 * wtOperate holds the current operation as a WTOperateEnum constant.
 */
public class WTActivity extends Activity {
	/** Hotspots made by this app have SSIDs that begin with this prefix. */
	public static final String WIFI_AP_HEADER = "WLAN_APP_";
	/**
	 * On the search button it goes from NOTHING to SEARCH, and back to NOTHING when results
	 * arrive. On the create button it goes to CREATE, then to CLOSE if the hotspot started or back
	 * to NOTHING if not. From CLOSE the next press returns it to NOTHING.
	 */
	int wtOperate = WTOperateEnum.NOTHING;
	WifiManager wifiManager;
	Button searchBtn, createBtn;
	TextView wtPrompt;
	ArrayAdapter<String> wtAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wt_main);
		wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		searchBtn = (Button) findViewById(R.id.search_btn_wt_main);
		createBtn = (Button) findViewById(R.id.create_btn_wt_main);
		wtPrompt = (TextView) findViewById(R.id.wt_prompt_wt_main);
		wtAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
		((ListView) findViewById(R.id.wt_list_wt_main)).setAdapter(wtAdapter);
		searchBtn.setOnClickListener(new SearchListener());
		createBtn.setOnClickListener(new CreateListener());
		// scanReceiver is set by its field initializer when the activity is built, so it already
		// exists here; onDestroy unregisters it.
		registerReceiver(scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(scanReceiver);
		super.onDestroy();
	}

	class SearchListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Set before startScan so that scanReceiver does not ignore the results broadcast.
			wtOperate = WTOperateEnum.SEARCH;
			if (!wifiManager.isWifiEnabled()) {
				wifiManager.setWifiEnabled(true);
			}
			wtPrompt.setText("正在搜索热点......");
			wifiManager.startScan();
		}
	}

	class CreateListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (wtOperate == WTOperateEnum.CLOSE) {
				setWifiApEnabled(false);
				wtOperate = WTOperateEnum.NOTHING;
				createBtn.setText("创建热点");
				wtPrompt.setText("热点已关闭");
				return;
			}
			wtOperate = WTOperateEnum.CREATE;
			wifiManager.setWifiEnabled(false);
			if (setWifiApEnabled(true)) {
				wtOperate = WTOperateEnum.CLOSE;
				createBtn.setText("关闭热点");
				wtPrompt.setText("热点已创建：" + WIFI_AP_HEADER + Build.MODEL);
			} else {
				wtOperate = WTOperateEnum.NOTHING;
				wtPrompt.setText("创建热点失败");
			}
		}
	}

	/**
	 * Switches this phone's hotspot through WifiManager's setWifiApEnabled, found by reflection.
	 * Returns false where the method is missing or refuses.
	 */
	boolean setWifiApEnabled(boolean enabled) {
		WifiConfiguration config = new WifiConfiguration();
		// Every call passes the same open network, the call that turns the hotspot off included:
		// no key management, and an SSID made of the prefix followed by Build.MODEL.
		config.SSID = WIFI_AP_HEADER + Build.MODEL;
		config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
		try {
			Method method = wifiManager.getClass().getMethod("setWifiApEnabled",
					WifiConfiguration.class, boolean.class);
			return (Boolean) method.invoke(wifiManager, config, enabled);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	BroadcastReceiver scanReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (wtOperate != WTOperateEnum.SEARCH) {
				return;
			}
			// Cleared before the list is built, so scans started elsewhere later leave the list
			// alone. For SSIDs WLAN_APP_one, HomeNet and WLAN_APP_two, the list gets the first and
			// the third in scan order, and the prompt counts 2.
			wtOperate = WTOperateEnum.NOTHING;
			wtAdapter.clear();
			List<ScanResult> results = wifiManager.getScanResults();
			for (ScanResult result : results) {
				if (result.SSID != null && result.SSID.startsWith(WIFI_AP_HEADER)) {
					wtAdapter.add(result.SSID);
				}
			}
			if (wtAdapter.getCount() == 0) {
				wtPrompt.setText("没有找到热点");
			} else {
				wtPrompt.setText("找到" + wtAdapter.getCount() + "个热点");
			}
		}
	};
}
