/*
 * Switches WLAN off and on as many times as the launching Intent asks, and logs each round in a
 * scrolling text view under an ad banner. onCreate shows a snapshot of the current connection and
 * then starts a worker thread that does the toggling and sleeping. The worker shares attemptCount
 * and isWiFi with runnableUi, which it posts through a Handler so that only the main thread
 * appends text.
 */
package com.DRAVITRA.wlan_app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.youmi.android.AdManager;
import net.youmi.android.banner.AdSize;
import net.youmi.android.banner.AdView;

public class Wifi_Turn extends Activity{
	/**
	 * Pass counter advanced by the worker thread. runnableUi prints it minus one because each post
	 * happens at the start of a pass, so it reports the pass before.
	 */
	int attemptCount = 1;
	/**
	 * Result of the latest toggle pass. It stays false until a pass finishes, so the first report
	 * reads as initialising.
	 */
	boolean isWiFi;
	Handler handler;
	WifiManager wifiManager;
	NetworkInfo activeNetwork;
	TextView textviews;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置布局
		setContentView(R.layout.wifiturn);
		// 初始化
		AdManager.getInstance(this).init("YOUR_APP_ID", "YOUR_APP_SECRET", false);
		// 创建广告条对象
		AdView adView = new AdView(this, AdSize.SIZE_320x50);
		// 从布局文件中获取广告条控件
		LinearLayout adLayout = (LinearLayout) findViewById(R.id.adLayout);
		// 将广告条加入到布局中
		adLayout.addView(adView);
		textviews =  (TextView)findViewById(R.id.tv); 
		textviews.setMovementMethod(ScrollingMovementMethod.getInstance());
		
        wifiManager = (WifiManager) this.getSystemService(Context.WIFI_SERVICE);
        // Created on the main thread in onCreate, so runnables that the worker thread posts to it
        // run on the main thread.
        handler = new Handler();
        //获取传递过来的次数
        Intent myintent = getIntent();
		String stringTest = myintent.getStringExtra("Extra_message");
		// A missing or non-numeric extra makes parseInt throw here, before the worker thread
		// starts.
		final int numbers = Integer.parseInt(stringTest);

		// Read once before any toggling, so this block shows the connection as it was when the
		// screen opened.
		textviews.setText("当前连接的wifi信息："+
				"\nAP IP地址：" + wifiManager.getConnectionInfo().getBSSID()
				+ "\nAP 名称：" + wifiManager.getConnectionInfo().getSSID()
				+ "\n信号强度：" + wifiManager.getConnectionInfo().getRssi() + "dBm"
				+ "\nLinkSpeed：" + wifiManager.getConnectionInfo().getLinkSpeed()	+ "Mbps"
				+ "\n--------------------------\n");

	
		ConnectivityManager cm = (ConnectivityManager) getSystemService(
				Context.CONNECTIVITY_SERVICE);
		activeNetwork = cm.getActiveNetworkInfo();
		Thread t = new Thread() {
			public void run() {
				// attemptCount starts at 1, so the loop makes numbers+1 passes; with 3 it runs
				// passes 1 to 4, and the last one only reports pass 3.
				while (attemptCount <= numbers+1) {
					handler.post(runnableUi);
					/*进行关闭然后再开启WLAN次数。*/
					try {
						// When WLAN is already off, the pass toggles nothing and leaves isWiFi
						// unchanged, but it is still counted.
						if (attemptCount <= numbers && wifiManager.isWifiEnabled()) {
							wifiManager.setWifiEnabled(false);
							Thread.sleep(1000);
							wifiManager.setWifiEnabled(true);
							Thread.sleep(6000);
							// Reads the network that is active now; none counts as a failed pass.
							activeNetwork = cm.getActiveNetworkInfo();
							isWiFi = activeNetwork != null && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					// The last pass only reports, so it keeps its number for the posted report.
					if (attemptCount > numbers) break;
					attemptCount++;
				}
			}
		};
		t.start();
	}
    
	Runnable runnableUi = new Runnable() {
		@Override
		public void run() {
			if (isWiFi) {
				textviews.append("执行第" + (attemptCount-1) + "次wifi操作\n");
				textviews.append("操作成功\n");
			} else {
				textviews.append("初始化中\n");
			}
			
		}
	};

}
