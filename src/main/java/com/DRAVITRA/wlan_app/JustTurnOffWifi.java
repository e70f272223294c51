/*
 * Measures how long Wi-Fi takes to switch off and shows each time plus an average. onCreate shows
 * full-screen ads, prints the reference figures, then starts a worker thread that runs three
 * rounds. In each round it turns Wi-Fi off, busy-polls until the manager reports it disabled,
 * stores the elapsed time in id and strDate, posts runnableUi to the main thread, turns Wi-Fi back
 * on and sleeps 6 s. The worker and runnableUi share strDate, id and roundNumber.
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

@SuppressLint("SimpleDateFormat")
public class JustTurnOffWifi extends Activity {
	public TextView statusText;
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
	 * Only slots 1 to 3 are written, indexed by savedCount, which starts at 1; slot 0 stays null.
	 */
	String[] id=new String[5];
private String strDate; 


	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.justturnoffwifi);  
      //******************************************广告代码 **********start
        AdManager.getInstance(this).init("YOUR_APP_ID", "YOUR_APP_SECRET", false);
        SpotManager.getInstance( this ).loadSpotAds();
        SpotManager.getInstance(this).showSpotAds(this);

        //******************************************广告代码 **********end
        statusText=(TextView)this.findViewById(R.id.tw);
        statusText.append("Reference Phone:\nNexus 5\n");
        statusText.append("(0.90/0.76/0.95/1.18)=0.95s\n");
        statusText.append("------------------------\n");
        wifiManager = (WifiManager)getSystemService(Context.WIFI_SERVICE);
        // Created on the main thread, so runnables posted to it from the worker run there and may
        // touch statusText.
        handler=new Handler(); 
        workerThread=new Thread(){
        	public void run(){
        		// Runs three rounds. A round is timed only if Wi-Fi is on when it starts;
        		// otherwise roundNumber still advances and nothing is stored or shown.
        		while(roundNumber<=3){
        		//进行一些耗时的操作   
            	try{
            	if(wifiManager.isWifiEnabled())
            		{
                		Date date1=new Date();
                		dates=date1.getTime(); 
            			wifiManager.setWifiEnabled(false);
            			// Spins without sleeping; savedCount passes roundNumber once a timing for
            			// this round is stored, which ends the loop.
            			do
            			{                				
            				if(!wifiManager.isWifiEnabled())
            					{
                				date2=new Date().getTime();
                				dateb=date2-dates;
                				// The elapsed millis are formatted as seconds.millis, so 950 ms
                				// gives "00.950" and 61000 ms gives "61.000".
                				strDate = String.format(Locale.US, "%06.3f", dateb / 1000.0);    
                				Log.e("中华人民共和国3", strDate);
                				id[savedCount]=strDate;
                				savedCount++;
                					}                                     		
            			}while(savedCount<=roundNumber);
        				//使用工作线程更新用户界面   
        				handler.post(runnableUi);         		
        				wifiManager.setWifiEnabled(true);
         				// The pause lets Wi-Fi come back on before the next round, which is timed
         				// only if Wi-Fi is enabled when it starts.
         				Thread.sleep(6000);
            		}
            	}
            	catch(Exception e){
            		e.printStackTrace();
            	}
        	roundNumber++;
        	
        		}
        	}
        };
        //启动工作线程   
        workerThread.start(); 
        
    }
  
   Runnable runnableUi=new Runnable(){   
			//重写run方法用以更新用户界面   
				public void run() {
						// roundNumber and strDate are read when this runs on the main thread, not
						// when it was posted.
						statusText.append("第"+(roundNumber)+"次关闭Wi-Fi的时间是：\n");  
						statusText.append(strDate+"s"+"\n");
						if(roundNumber==3)//打印出平均值
						{
							statusText.append("------------------------\n");
							// Parses the three stored timings; for example "00.900", "00.760" and
							// "00.950" give 2.61 / 3, about 0.87 s.
							double s=Double.parseDouble(id[1]);
							double s1=Double.parseDouble(id[2]);
							double s2=Double.parseDouble(id[3]);
							
							statusText.append("平均关闭时间为:\n"+"("+s+"/"+s1+"/"+s2+")"+"=");
							statusText.append(((s+s1+s2)/3)+"s"+"\n");
								}
				}       
        };  
}
