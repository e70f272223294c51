/*
 * Measures how long Wi-Fi takes to switch on and shows each time plus an average. onCreate prints
 * reference figures and starts a worker thread that, over four rounds, turns Wi-Fi on from the off
 * state, busy-polls until the manager reports it enabled, stores the elapsed time in id and
 * strDate, turns Wi-Fi off and sleeps 6 s. Results reach statusText only through runnableUi,
 * posted to a main-thread Handler and sharing strDate, id and roundNumber with the worker.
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

public class JustTurnOnWifi extends Activity {
	TextView statusText; 
    WifiManager wifiManager;
    boolean wifiFlag;
    Long dates;
    Long date2;
    Long dateb;
    Handler handler;
    Thread workerThread;
    NetworkInfo activeNetwork;
    int savedCount=1;
    int roundNumber=1;
	/**
	 * Slots 1 to 4 receive round timings, and all four are averaged.
	 */
	String[] id=new String[5];
/**
 * Last formatted timing; it stays null until the first round stores one, which is how runnableUi
 * tells the first post apart.
 */
private String strDate; 
	@SuppressLint("SimpleDateFormat")
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.justturnonwifi);   
        statusText=(TextView)this.findViewById(R.id.tw);
        statusText.append("Reference Phone:\nNexus 5\n");
        statusText.append("(2.59/2.50/2.35/2.24)=2.42s\n");
        statusText.append("-----------------------\n");
        wifiManager = (WifiManager)getSystemService(Context.WIFI_SERVICE);
        handler=new Handler(); 
        workerThread=new Thread(){
        	public void run(){
        		// Four rounds. Each post reports the round before it, so the first post finds
        		// strDate null and shows the initialising line, and one more post follows them.
        		while(roundNumber<=4){
        				//使用工作线程更新用户界面   
        				handler.post(runnableUi);         		
        		//进行一些耗时的操作   
            	try{
				// A round is timed only if Wi-Fi starts off; otherwise roundNumber advances with
				// no timing stored.
				if(!wifiManager.isWifiEnabled())
				{
					Date date1=new Date();
					dates=date1.getTime();  ////////获取当前毫秒数
        			System.out.println("中华人民共和国1:"+dates);    
        			   			
        			wifiManager.setWifiEnabled(true);
        			while(savedCount<=roundNumber)
        			{                				
        				if(wifiManager.isWifiEnabled())
        					{
            				date2=new Date().getTime();
            				dateb=date2-dates;
                			// For example 2590 ms becomes "02.590", which Double.parseDouble later
                			// reads back as 2.59.
                			strDate = String.format(Locale.US, "%06.3f", dateb / 1000.0);    
                			Log.e("中华人民共和国3", strDate);
                			id[savedCount]=strDate;
                			savedCount++;
        					}                                     		
        			}
					wifiManager.setWifiEnabled(false);
     				// Gives Wi-Fi time to go off so the next round starts from the disabled state.
     				Thread.sleep(6000);
				}
				
				}
				catch(Exception e){
				e.printStackTrace();
				}                                                                                         
        	roundNumber++;
        	
        		}
        		handler.post(runnableUi);
        	}
        };
        //启动工作线程   
        workerThread.start(); 
        
    }
   Runnable runnableUi=new Runnable(){   
			//重写run方法用以更新用户界面   
				public void run() {   
					
						if(strDate==null){
							statusText.append("初始化......"+"\n");
						}
						else{
						// The post comes after roundNumber has moved past the round that produced
						// strDate, hence the minus one.
						statusText.append("第"+(roundNumber-1)+"次打开时间是：\n");
						statusText.append(strDate+"s"+"\n");
						// The post after round 4 reports it, then averages the four timings.
						if(roundNumber==5&&id[4]!=null)//打印出平均值
						{
							statusText.append("------------------------\n");
							// For example 2.59, 2.50, 2.35 and 2.24 sum to 9.68, which divided by
							// 4 is shown as about 2.42 s.
							double s=Double.parseDouble(id[1]);
							double s1=Double.parseDouble(id[2]);
							double s2=Double.parseDouble(id[3]);
							double s3=Double.parseDouble(id[4]);
							statusText.append("平均打开时间为:\n"+"("+s+"/"+s1+"/"+s2+"/"+s3+")"+"=");
							statusText.append(((s+s1+s2+s3)/4)+"s"+"\n");
						}
						} 
				}        
        };  

}
