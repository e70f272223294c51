package com.DRAVITRA.wlan_app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.youmi.android.AdManager;
import net.youmi.android.spot.SpotManager;

/**
 * Measures how long the portable hotspot takes to switch off, over four rounds run on a worker
 * thread. The worker and runnableUi share roundNumber, savedCount, strDate and id without
 * locking.
 */
@SuppressLint({ "UseValueOf", "SimpleDateFormat" }) public class PortableOffTime extends Activity {
	
	Thread tt;
	WifiManager wifi;
	ScanResults.WifiReceiver receiverWifi;
	StringBuilder sb = new StringBuilder();
	TextView tww;
	private WifiInfo mWifiInfo;
	List<ScanResult> wifiList;
	boolean enabled = false;
	Method[] methods;
	Method[] methodss;
	Handler hand;
	Handler handler; 
	int roundNumber = 1;
	boolean wifiApIsOn = false;
	int savedCount = 1;
	int state;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.portableoff);
		AdManager.getInstance(this).init("YOUR_APP_ID", "YOUR_APP_SECRET", false);
        SpotManager.getInstance(this).loadSpotAds();
        SpotManager.getInstance(this).showSpotAds(this); 
		tww = (TextView) findViewById(R.id.tw);
		// These are fixed reference figures: 1.34 + 1.45 + 1.56 + 1.58 = 5.93, and 5.93 / 4 gives
		// 1.48.
		tww.append("Reference Phone:\nNexus 5\n");
		tww.append("(1.34/1.45/1.56/1.58)=1.48s\n");
		tww.append("------------------------\n");
        wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		hand = new Handler();
		// setWifiApEnabled is reached only through reflection here, so it is looked up by name
		// among the declared methods.
		methods = wifi.getClass().getDeclaredMethods();

		handler = new Handler();
		tt = new Thread() {

			@Override public void run() {
				while (roundNumber <= 4) {
					// This is posted at the start of each round, so the UI shows the previous
					// round's result. In round one strDate is still null.
					handler.post(runnableUi);
					try {
						for (Method method : methods)
							if (method.getName().equals("setWifiApEnabled")) {
								// enabled is false, so this asks for the hotspot to turn on. The 5
								// s sleep gives it time to come up before the switch-off is timed.
								method.invoke(wifi, null, !enabled);
								Thread.sleep(5000);
										while (savedCount <= roundNumber) {
											Log.i("中华人民共和国", "到这了2");
											Method methodss = wifi.getClass()
													.getDeclaredMethod(
															"getWifiApState");
											methodss.setAccessible(true);
					
											int i = (Integer) methodss
													.invoke(wifi, null);
											System.out.println("现在的状态是："
													+ i);
											
											// Every poll that still sees 13 sends the off request
											// again and restarts the clock, so timing counts from
											// the last request.
											if (i == (13)) {
												System.out.println("看哈" + i);
												method.invoke(wifi, null,
														enabled);
												
												before_time = new Date().getTime();
											}
											// Polling has no sleep. It ends only when readings of
											// 11 have pushed savedCount past roundNumber.
											if(i == (11)){
												Date date = new Date();
												After_time = date.getTime();
												elapsedTime = After_time- before_time;
												// Seconds and milliseconds are formatted: 1480 ms
												// becomes "01.480", which parses back as 1.48.
												strDate = String.format(Locale.US, "%06.3f", elapsedTime / 1000.0);
												System.out.println("中华人民"+strDate);
												id[savedCount] = strDate;
												savedCount++;
											}
										

										}
								}
							
											
						
					} catch (Exception e) {
						e.printStackTrace();
					}
					roundNumber++;

				}
				// Shows the last round, which no round start is left to report.
				handler.post(runnableUi);
			}
		};
		tt.start();
	}
	long before_time;

	// Slots 1 to 4 hold one reading per round, and slot 0 is never written.
	String[] id = new String[5];
	Runnable runnableUi = new Runnable() {

		@Override public void run() {

			// 更新界面
				if (null == strDate) {
					tww.append("初始化......\n");
				} else {
					
					tww.append("第" + (roundNumber - 1)+"次关闭时间是：\n");
					tww.append(strDate + "s" + "\n");
					// This runs after the last round, once all four readings are filled, and
					// averages them.
					if (roundNumber == 5 && id[4] != null) {
						tww.append("------------------------\n");
						double s = Double.parseDouble(id[1]);
						double ss = Double.parseDouble(id[2]);
						double sss = Double.parseDouble(id[3]);
						double ssss = Double.parseDouble(id[4]);
						tww.append("平均关闭时间为:\n("+s+"/"+ss+"/"+sss+"/"+ssss+")=");
						tww.append((s + ss + sss + ssss) / 4.0 + "s"+"\n");
					}
				}

		}
	};
	long After_time;
	public long elapsedTime;
	private String strDate;

}
