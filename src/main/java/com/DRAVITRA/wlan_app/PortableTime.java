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
 * Measures how long the portable hotspot takes to switch on, over four rounds run on a worker
 * thread. The worker and runnableUi share roundNumber, savedCount, strDate and id without
 * locking.
 */
@SuppressLint({ "UseValueOf", "SimpleDateFormat" }) public class PortableTime extends Activity {
	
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
	int roundNumber = 1;
	boolean wifiApIsOn = false;
	int savedCount = 1;
	int state;
	Handler handler; 
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.portable);
		AdManager.getInstance(this).init("YOUR_APP_ID", "YOUR_APP_SECRET", false);
        SpotManager.getInstance(this).loadSpotAds();
        SpotManager.getInstance(this).showSpotAds(this); 
		tww = (TextView) findViewById(R.id.tw);
		tww.append("Reference Phone:\nNexus 5\n");
		// These are fixed reference figures: 3.65 + 2.46 + 2.75 + 2.86 = 11.72, and 11.72 / 4
		// gives 2.93.
		tww.append("(3.65/2.46/2.75/2.86)=2.93s\n");
		tww.append("------------------------\n");
        wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		hand = new Handler();
		methods = wifi.getClass().getDeclaredMethods();

		handler = new Handler();
		tt = new Thread() {

			@Override public void run() {
				while (roundNumber <= 4) {
					// This is posted before the round's measurement, so the text shows round
					// roundNumber - 1. It prints the initialising line until the first reading exists.
					handler.post(runnableUi);
					try {
						for (Method method : methods)
							if (method.getName().equals("setWifiApEnabled")) {
								method.invoke(wifi, null, !enabled);
								Date date = new Date();
								// The clock starts right after the on request, so the time spent
								// inside the reflective call is not counted.
								before_time = date.getTime();
								Log.i("中华人民共和国", "到这了1");
								// This loop busy-polls with no sleep and exits once a reading of
								// 13 pushes savedCount past roundNumber.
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
									if (i == (13)) {
										System.out.println("看哈" + i);
										After_time = new Date().getTime();
										elapsedTime = After_time
												- before_time;
										// Seconds and milliseconds: 2930 ms formats as "02.930",
										// which parses as 2.93.
										strDate = String.format(Locale.US, "%06.3f", elapsedTime / 1000.0);
										System.out.println("中华人民"
												+ strDate);
										id[savedCount] = strDate;
										savedCount++;
										Log.i("中华人民共和国", "到这了2");
									}

								}
								// The hotspot is switched back off, and the 4 s pause lets it
								// settle before the next on request.
								method.invoke(wifi, null, enabled);
								Thread.sleep(4000);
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

	long After_time;
	String[] id = new String[5];
	Runnable runnableUi = new Runnable() {

		@Override public void run() {

			// 更新界面
				if (null == strDate) {
					tww.append("初始化......\n");
				} else {
					tww.append("第" + (roundNumber - 1) + "次打开时间是：\n");
					tww.append(strDate + "s" + "\n");
					// This runs after the last round, once all four readings are stored, and
					// averages them.
					if (roundNumber == 5 && id[4] != null) {
						tww.append("------------------------\n");
						double s = Double.parseDouble(id[1]);
						double ss = Double.parseDouble(id[2]);
						double sss = Double.parseDouble(id[3]);
						double ssss = Double.parseDouble(id[4]);
						tww.append("平均打开时间为:\n("+s+"/"+ss+"/"+sss+"/"+ssss+")=");
						tww.append((s + ss + sss + ssss) / 4.0 + "s" + "\n");
					}
				}

		}
	};
	long before_time;
	Handler hand;
	public long elapsedTime;
	private String strDate;
}
