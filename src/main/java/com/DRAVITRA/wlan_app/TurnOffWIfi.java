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

/**
 * Times how long Wi-Fi takes to report disabled after setWifiEnabled(false), over three rounds on
 * a worker thread.
 */
public class TurnOffWIfi extends Activity {
	WifiManager wifiManager;//管理wifi对象
	NetworkInfo activeNetwork;//代表网络连通性信息
	TextView tws;
	Thread t;
	boolean is;
	Handler handler;
	Long date2;
	Long dates;
	Long dateb;

	private String strDate;
	
	@SuppressLint("SimpleDateFormat") public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.turnoffwifi);
		AdManager.getInstance(this).init("YOUR_APP_ID", "YOUR_APP_SECRET", false);
        SpotManager.getInstance(this).loadSpotAds();
        SpotManager.getInstance(this).showSpotAds(this); 
        tws = (TextView) findViewById(R.id.tw);//绑定显示数据的TextView
        // Gets the WIFI service from the system.
        wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
         handler=new Handler();
         t=new Thread(){
     		//轮询
         	@Override
         	public void run() {
         		while(roundNumber<=3){
         		try {
         			// A round takes a sample only if Wi-Fi is on when it starts. Otherwise
         			// roundNumber still advances without a reading or a display.
         			if (wifiManager.isWifiEnabled()) {
						Date date = new Date();
						dates = date.getTime();
						wifiManager.setWifiEnabled(false);
						while(true){					
							// Every poll that finds Wi-Fi off stores a reading and advances savedCount.
							if(!wifiManager.isWifiEnabled()){
								date2 = new Date().getTime();
								dateb = date2 - dates;
								// 850 ms formats as "00.850", which parses as 0.85.
								strDate = String.format(Locale.US, "%06.3f", dateb / 1000.0);
								Log.e("中华人民共和国3", strDate);
								id[savedCount]  = strDate;
				 				savedCount++;
							}
							// When savedCount passes roundNumber the round is finished and shown. Wi-Fi is
							// turned back on, and the 6 s pause lets it be enabled before the next round.
							if(savedCount > roundNumber){
			 					handler.post(runnableUi);
					 			wifiManager.setWifiEnabled(true);
								Thread.sleep(6000);
								break;
					 		}
	 
        	 			}
						}
         			}
         			catch (Exception e) {
         				e.printStackTrace();
         				}
         		roundNumber++;
         		}
         	}
         };
    	t.start();

}
    Runnable runnableUi = new Runnable() {
		
		@Override
		public void run() {
				// This runs later on the main thread, while the worker waits out the round's 6 s
				// pause, so roundNumber is still the round that was just timed.
				tws.append("第"+roundNumber+"次关闭Wi-Fi的时间是：\n");
				tws.append(strDate+"s"+"\n");
				if(roundNumber==3){
					tws.append("------------------------\n");
					tws.append("平均关闭时间为:\n");
					double s= Double.parseDouble(id[1]);
					double ss= Double.parseDouble(id[2]);
					double sss= Double.parseDouble(id[3]);
					tws.append((s+ss+sss)/3.0+"s"+"\n");
				}
				
		}
	};
	int savedCount = 1;
	int roundNumber = 1;
	String[] id = new String[5];
}
