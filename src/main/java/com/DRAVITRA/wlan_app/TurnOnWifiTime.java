/*
 * Times how long Wi-Fi takes, from being switched on, to report a connection with a nonzero IP
 * address, an RSSI other than -100 and a BSSID other than all zeros, over four rounds run on a
 * worker thread. In each round the worker switches Wi-Fi on, busy-polls getConnectionInfo until
 * those checks pass, stores the elapsed seconds in id, then switches Wi-Fi off and pauses.
 * runnableUi runs on the main thread and prints results. The worker and runnableUi share
 * roundNumber, savedCount, strDate and id without locking.
 */
package com.DRAVITRA.wlan_app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import java.util.Date;
import java.util.Locale;

import net.youmi.android.AdManager;
import net.youmi.android.spot.SpotManager;

public class TurnOnWifiTime extends Activity {
	
	Handler handler;
	TextView tws;
	boolean is;
	WifiManager wifiManager;
	private String strDate;
	Thread t;
	Long date2;
	Long dates;
	Long dateb;
	NetworkInfo activeNetwork;//代表网络连通性信息

	@SuppressLint("SimpleDateFormat") public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.turnwifitime);
		AdManager.getInstance(this).init("YOUR_APP_ID", "YOUR_APP_SECRET", false);
        SpotManager.getInstance(this).loadSpotAds();
        SpotManager.getInstance(this).showSpotAds(this); 
		tws = (TextView) findViewById(R.id.tw);
        wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
         handler=new Handler();
         //创建线程对象
        t=new Thread(){
        	@Override
			public void run() {
        		while(roundNumber<=4){
					// Posted before the round runs, so the text shows round roundNumber - 1, or
					// the initialising line until a reading exists.
					handler.post(runnableUi);
        		try {

        			// If Wi-Fi is already on, the round takes no reading but roundNumber still
        			// advances, leaving that id slot null so the average is skipped.
        			if (!wifiManager.isWifiEnabled()){
						Date date = new Date();
						dates = date.getTime();
						System.out.println("中华人民共和国1:" + dates);
						wifiManager.setWifiEnabled(true);				
						// Busy-polls with no sleep. It exits only after a passing check moves
						// savedCount past roundNumber, so each completed round stores exactly one
						// reading.
						while(savedCount <= roundNumber){
											if (wifiManager.getConnectionInfo()
														.getIpAddress() != 0
												&& wifiManager.getConnectionInfo()
														.getRssi() != -100
												&& !"00:00:00:00:00:00".equals(wifiManager.getConnectionInfo()
														.getBSSID())) {
												// WIFI可用
												System.out.println("中华人民共和国2.1:"
														+ wifiManager
																.getConnectionInfo()
																.getBSSID());
												date2 = new Date().getTime();
												System.out.println("中华人民共和国2:" + date2);
												dateb = date2 - dates;
												// Seconds and milliseconds: 3200 ms formats as
												// "03.200", which parses back as 3.2.
												strDate = String.format(Locale.US, "%06.3f", dateb / 1000.0);
												System.out.println("中华人民共和国3:"
														+ strDate);
												Log.e("中华人民共和国3", strDate);
												id[savedCount]  = strDate;
												savedCount++;
											}

							
										}
										// Wi-Fi is switched off and the 6 s pause gives it time to
										// go off, so the next round's isWifiEnabled check can find
										// it off.
										wifiManager.setWifiEnabled(false);
										Thread.sleep(6000);

										}
											}
										catch (Exception e) {
										e.printStackTrace();
									}
									roundNumber++;
					 					}
									// Shows the last round, which no round start is left to report.
									handler.post(runnableUi);
					 		}
					 };
						 					 t.start();

					}
					Runnable runnableUi = new Runnable() {
						
						@Override
						public void run() {
								if(null == strDate){
									tws.append("初始化......\n");
								}else{
								tws.append("第" + (roundNumber - 1) + "次连接到wlan时间是：\n");
								tws.append(strDate + "s" + "\n");
								// This fires after the last round, once all four readings are
								// stored, and averages them.
								if (roundNumber == 5 && id[4] != null) {
									tws.append("------------------------\n");
									tws.append("平均连接到wlan时间为:\n");
									double s = Double.parseDouble(id[1]);
									double ss = Double.parseDouble(id[2]);
									double sss = Double.parseDouble(id[3]);
									double ssss = Double.parseDouble(id[4]);
									tws.append((s + ss + sss + ssss) / 4.0 + "s" + "\n");
								}
								}
								
						}
					};
					int savedCount = 1;
					int roundNumber = 1;
					/**
					 * Slot 0 is unused; savedCount indexes slots 1 to 4.
					 */
					String[] id = new String[5];	
	}
