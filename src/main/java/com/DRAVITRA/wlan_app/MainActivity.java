/*
 * Main screen of the app. onCreate places an ad banner and binds the layout's buttons to inner
 * listener classes. Most listeners first read Wi-Fi state through WifiManager, then either show a
 * toast or start another activity: Wifi_Turn with a count, the timed on/off and portable-hotspot
 * screens, ScanResults or WTActivity. When Wi-Fi is off, the scan and repeat-toggle listeners can
 * enable it and check again 3000 ms later. The two download listeners confirm with a dialog and
 * then fetch a file on a new thread. The wifi, td and result fields are shared across listeners
 * and threads, and the options menu opens instructions or ends the process.
 */
package com.DRAVITRA.wlan_app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.DRAVITRA.wifi.WTActivity;
import com.DRAVITRA.wlan_app.util.SystemUiHider;
import com.android.uitls.HttpDownloader;

import java.util.List;

import net.youmi.android.AdManager;
import net.youmi.android.banner.AdSize;
import net.youmi.android.banner.AdView;

@SuppressLint("UseValueOf")
public class MainActivity extends Activity {
	/**
	 * With AUTO_HIDE false, mDelayHideTouchListener never schedules a hide, so the only post of
	 * mHideRunnable comes from onPostCreate's 100 ms call.
	 */
	private static final boolean AUTO_HIDE = false;
	private static final int AUTO_HIDE_DELAY_MILLIS = 3000;
	private static final int HIDER_FLAGS = SystemUiHider.FLAG_HIDE_NAVIGATION;
	private static final boolean TOGGLE_ON_CLICK = false;
	/**
	 * Each listener re-fetches this from getSystemService before using it, and its dialog and
	 * delayed callbacks then read the same field.
	 */
	WifiManager wifi ;
	ScanResults.WifiReceiver  receiverWifi;
	public static final String Extra_message = "1234";
	private TextView signal;
	private Button first,second,third,four,five;
	/**
	 * Download worker threads assign downFile's return value here, so whichever download finishes
	 * last overwrites the earlier value.
	 */
	int result;
	public EditText edittext;
	/**
	 * Holds only the most recently started download thread; starting another replaces the
	 * reference without affecting a thread already running.
	 */
	Thread td;
	private Button TurnOn,TurnOff,JustTurnOn,JustTurnOff,TurnOffUSB,hots,Portable,PortableOff,TurnOnUSB,SearchwifiTime;
	private Button dummy_button1,dummy_button2;
	private SystemUiHider mSystemUiHider;
	WifiManager wifiManager =  null;
	StringBuilder sb=new StringBuilder();
	List<ScanResult> wifilist;
	private TextView tvs;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// The ad manager is initialised with this activity before the 320x50 banner AdView is
		// created and added to adLayout.
		AdManager.getInstance(this).init("YOUR_APP_ID","YOUR_APP_SECRET", false);
		AdView adView = new AdView(this, AdSize.SIZE_320x50);
		LinearLayout adLayout = (LinearLayout) findViewById(R.id.adLayout);
		adLayout.addView(adView);
		// edittext holds the repeat count that StartWifiListener reads, both directly and from its
		// delayed callback.
		edittext = (EditText) findViewById(R.id.ET);
		first = (Button) findViewById(R.id.Go);
		first.setOnClickListener(new StartWifiListener());
		second = (Button) findViewById(R.id.Download);
		second.setOnClickListener(new StartDownloadFile());
		third = (Button) findViewById(R.id.Download2);
		third.setOnClickListener(new StartDownloadFile2());
		four = (Button) findViewById(R.id.scan);
		four.setOnClickListener(new StartScan());
		tvs = (TextView) findViewById(R.id.scanResult);
		TurnOn=(Button) findViewById(R.id.TurnOn);
		TurnOn.setOnClickListener(new TurnOnListener());
		TurnOff = (Button) findViewById(R.id.TurnOff);
		TurnOff.setOnClickListener(new TurnOffListener());
		JustTurnOn = (Button) findViewById(R.id.JustTurnOn);
		JustTurnOn.setOnClickListener(new JustTurnOnListener());
		JustTurnOff = (Button) findViewById(R.id.JustTurnOff);
		JustTurnOff.setOnClickListener(new JustTurnOffListener());
		hots = (Button) findViewById(R.id.hots);
		hots.setOnClickListener(new HotsListener());
		Portable = (Button) findViewById(R.id.TurnOnPortable);
		Portable.setOnClickListener(new TurnOnPortableListener());
		PortableOff = (Button) findViewById(R.id.TurnOffPortable);
		PortableOff.setOnClickListener(new TurnOffPortableListener());
		SearchwifiTime = (Button) findViewById(R.id.SearchAP);
		SearchwifiTime.setOnClickListener(new SearchAPListener());
		



	}


	class HotsListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			// Opens WTActivity on every click, with no Wi-Fi check.
			Intent its = new Intent(MainActivity.this, WTActivity.class);
			startActivity(its);
		}

	}
	
	class JustTurnOffListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			// JustTurnOffWifi opens only when Wi-Fi is enabled and getRssi returns exactly -200;
			// every other state, including Wi-Fi off, shows the toast instead.
			wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
			// RSSI -200 means WiFi is on but not connected to any AP
			if(wifi.isWifiEnabled()&&wifi.getConnectionInfo().getRssi() == -200){
			Intent its = new Intent(MainActivity.this,JustTurnOffWifi.class);
			startActivity(its);
			}
			else{
				Toast.makeText(getApplicationContext(), "请断开当前连接的AP,但不要关闭WiFi." , Toast.LENGTH_SHORT).show();  
			}

		}

	}



	class JustTurnOnListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
			// The else-if is the exact negation of the if, so exactly one branch runs: Wi-Fi
			// enabled gives a toast, and Wi-Fi disabled opens JustTurnOnWifi.
			if(wifi.isWifiEnabled()){
				Toast.makeText(getApplicationContext(), "请关闭Wi-Fi网络", Toast.LENGTH_SHORT).show();  
			}
			else if(!wifi.isWifiEnabled()){
				Intent its = new Intent(MainActivity.this, JustTurnOnWifi.class);
				startActivity(its);

			}
		}

	}

	class SearchAPListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
				Toast.makeText(getApplicationContext(), "扫描操作不明显,暂未实现此功能", Toast.LENGTH_SHORT).show();  
				
		}

	}

	class TurnOnListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			// Three outcomes: Wi-Fi off opens TurnOnWifiTime; Wi-Fi on with RSSI -200 shows only
			// the first toast because the else-if is false; Wi-Fi on with any other RSSI shows
			// only the second toast.
			wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
			// The "turn Wi-Fi off" toast shows only when TurnOnWifiTime is not started.
			if(wifi.getConnectionInfo().getRssi()==-200&&wifi.isWifiEnabled()){
				Toast.makeText(getApplicationContext(), "请连接到一个有效的无线网络后关闭WiFi", Toast.LENGTH_SHORT).show();  
			}
			if(!wifi.isWifiEnabled()){
				Intent its = new Intent(MainActivity.this, TurnOnWifiTime.class);
				startActivity(its);
			}

			else if(wifi.getConnectionInfo().getRssi()!=-200){
				Toast.makeText(getApplicationContext(), "请关闭WiFi后操作", Toast.LENGTH_SHORT).show();  
			}
		}
	}

	class TurnOffPortableListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			// PortableOffTime opens unconditionally.
			Intent its = new Intent(MainActivity.this	,PortableOffTime.class);
			startActivity(its);
		}

	}

	class TurnOnPortableListener  implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			// wifi is refreshed here but not consulted, so PortableTime opens on every click.
			wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
				Intent its = new Intent(MainActivity.this,PortableTime.class);
				startActivity(its);
		}

	}

	class TurnOnUSBListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			// Explicit intent naming the system Settings tethering component by package and class;
			// startActivity throws ActivityNotFoundException if the device has no such component.
			Intent tetherSettings = new Intent();
			tetherSettings.setClassName("com.android.settings", "com.android.settings.TetherSettings");
			startActivity(tetherSettings);

		}

	}




	class TurnOffUSBListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			// Same target as TurnOnUSBListener; enabling and disabling both happen inside that
			// Settings screen.
			Intent tetherSettings = new Intent();
			tetherSettings.setClassName("com.android.settings", "com.android.settings.TetherSettings");
			startActivity(tetherSettings);
		}

	}


	class TurnOffListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
			// Needs Wi-Fi enabled and an RSSI other than -200; Wi-Fi being off also falls to the
			// toast.
			if(wifi.isWifiEnabled()&&wifi.getConnectionInfo().getRssi()!=-200){
				Intent its = new Intent(MainActivity.this, TurnOffWIfi.class);
				startActivity(its);
			}
			else{
				Toast.makeText(getApplicationContext(), "请连接到一个有效的无线网络", Toast.LENGTH_SHORT).show();  
			}
		}
	}


	class StartDownloadFile2 implements View.OnClickListener {
		Handler handler;
		public void onClick(View v) {
			AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
			builder
			.setPositiveButton("下载文件",
					new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog,
						int id) {
					// Wi-Fi state is read when the positive button is pressed, not when the dialog
					// opens, and a null BSSID counts as not connected.
					wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
					if(wifi.getConnectionInfo().getBSSID() == null){
						Toast.makeText(getApplicationContext(), "请连接到一个有效的无线网络", Toast.LENGTH_SHORT).show();  
					}
					if(wifi.getConnectionInfo().getBSSID() != null){
						Toast.makeText(getApplicationContext(), "文件下载中，请在Download文件夹中查看.", Toast.LENGTH_SHORT).show();  
						// The download runs on a new thread so network I/O stays off the main
						// thread, where Android rejects it; the toast above appears when the
						// download starts, not when it ends.
						td =  new  Thread(){
							@Override
							public void run(){
								// Looper.prepare attaches a message queue to this worker thread;
								// Looper.loop is never called, so the thread ends as soon as
								// downFile returns.
								Looper.prepare();
								HttpDownloader httpDownloader=new HttpDownloader();
								// Writes into the Download/ directory under the given file name
								// and stores the return code in the shared result field.
								result=httpDownloader.downFile("http://west263.newhua.com/down/WindowsXP-KB936929-SP3-x86-CHS.zip" ,	"Download/","500+MB.zip");

							}
						};
						td.start();
					}
				}

			});
			// Cancel only dismisses the dialog, so no Wi-Fi check and no thread happen.
			builder.setNegativeButton("取消",
					new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog,
						int which) {

					dialog.dismiss();
				}
			});
			builder.create().show();
		}
	}
	
	 class StartDownloadFile3 implements View.OnClickListener {
	        public void onClick(View arg0) {
	                           // Hands the URL to whichever app handles ACTION_VIEW, rather than
	                           // downloading in this process as the other two download listeners
	                           // do.
	                           Uri uri = Uri.parse("http://down.mumayi.com/484904");
	                           Intent intent = new Intent(Intent.ACTION_VIEW,uri);
	                          startActivity(intent);
	        }
	}
	 
	 /**
	  * Same dialog, BSSID check and worker-thread flow as StartDownloadFile2; only the remote file
	  * and the local name passed to downFile differ.
	  */
	 class StartDownloadFile implements View.OnClickListener {
			Handler handler;
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
				builder
				.setPositiveButton("下载文件",
						new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
							int id) {
						wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
						if(wifi.getConnectionInfo().getBSSID() == null){
							Toast.makeText(getApplicationContext(), "请连接到一个有效的无线网络", Toast.LENGTH_SHORT).show();  
						}
						if(wifi.getConnectionInfo().getBSSID() != null){
							Toast.makeText(getApplicationContext(), "文件下载中，请在Download文件夹中查看.", Toast.LENGTH_SHORT).show();  
							td =  new  Thread(){
								@Override
								public void run(){
									Looper.prepare();
									HttpDownloader httpDownloader=new HttpDownloader();
									 result=httpDownloader.downFile("http://west263.newhua.com/down/Flash8-chs.zip" ,	"Download/","100+MB.zip");

								}
							};
							td.start();
						}
					}

				});
				builder.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
							int which) {

						dialog.dismiss();
					}
				});
				builder.create().show();
			}
		}

	class StartScan implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
			// With Wi-Fi already on, ScanResults opens at once; otherwise a dialog offers to
			// enable Wi-Fi first.
			if(!wifi.isWifiEnabled()){
				AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
				builder.setTitle("此操作需要打开Wi-Fi")
				.setPositiveButton("打开Wi-Fi",
						new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int id)
					{
						// setWifiEnabled returns before the radio is on. The check below runs 3000 ms
						// later, without holding the main thread. If Wi-Fi is still off then, there is
						// no toast and ScanResults is not opened, so the user has to tap again.
						wifi.setWifiEnabled(true);

						// new Handler() binds to the main looper because the click callback runs
						// on the main thread, so the delayed Runnable runs there too.
						new Handler().postDelayed(new Runnable()
						{
							public void run()
							{
								if(wifi.isWifiEnabled()){

									Toast.makeText(getApplicationContext(), "WiFi已成功打开", Toast.LENGTH_SHORT).show();  
									dialog.dismiss();
									Intent its = new Intent(MainActivity.this,ScanResults.class);
									startActivity(its);
								}
							}
						}, 3000);
					}

				});
				builder.setNegativeButton("取消",
						new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog,
							int which)
					{

						dialog.dismiss();
					}
				});
				builder.create().show();	
			}
			else{
				Intent its = new Intent(MainActivity.this,ScanResults.class);
				startActivity(its);
			}
		}
	}

	
	class StartWifiListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Only empty or all-whitespace input is rejected; nothing is parsed here, so any
			// non-blank text, such as "abc" as well as "5", reaches Wi-Fi_Turn as a String.
			if(edittext.getText().toString().trim().equals("")){
				Toast.makeText(getApplicationContext(), "请输入要打开/关闭WLAN的次数!", Toast.LENGTH_SHORT).show();  
			}
			else
			{   
				wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);

				if( !wifi.isWifiEnabled())
				{

					AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
					builder.setTitle("此操作需要先打开Wi-Fi")
					.setPositiveButton("打开Wi-Fi",
							new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int id)
						{
							// Once Wi-Fi is on, 3000 ms later, Wifi_Turn starts with the count as the else
							// branch below starts it; the main thread is not held meanwhile.
							wifi.setWifiEnabled(true);
							new Handler().postDelayed(new Runnable()
							{
								public void run()
								{
									if(wifi.isWifiEnabled()){
										Toast.makeText(getApplicationContext(), "WiFi已成功打开", Toast.LENGTH_SHORT).show();  
										dialog.dismiss();
										Intent it = new Intent(MainActivity.this,Wifi_Turn.class);
										// The count is read when the callback fires, 3000 ms after
										// the tap, so any edit made in that window is what
										// Wifi_Turn receives.
										it.putExtra("Extra_message", edittext.getText().toString().trim());
										startActivity(it);
									}
								}
							}, 3000);
						}

					});
					builder.setNegativeButton("取消",
							new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog,
								int which)
						{

							dialog.dismiss();
						}
					});
					builder.create().show();	
				}
				else{


					String sr = edittext.getText().toString().trim();
					//取得数字

					Intent it = new Intent(MainActivity.this,Wifi_Turn.class);
					// The key is the literal "Extra_message", not the Extra_message constant
					// ("1234"). Wifi_Turn must read it with this literal.
					it.putExtra("Extra_message", sr);


					// The toast shows the untrimmed text, so input " 5 " is displayed with its
					// spaces while Wifi_Turn receives "5".
					Toast.makeText(getApplicationContext(), "Wifi将要反复开关"
							+ edittext.getText() + "次", Toast.LENGTH_SHORT).show();  
					startActivity(it);
				}
			}

		}
	}

	class dummy_button1Listener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			// Opens Instruction, the same screen as the first options-menu item.
			Intent its = new Intent(MainActivity.this, Instruction.class);
			startActivity(its);
		}

	}

	class dummy_button2Listener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			// System.exit ends the process immediately, so no further lifecycle callbacks such as
			// onDestroy run.
			System.exit(0);
		}

	}



	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Schedules mHideRunnable 100 ms after creation completes.
		delayedHide(100);
	}

	View.OnTouchListener mDelayHideTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {
			if (AUTO_HIDE) {
				delayedHide(AUTO_HIDE_DELAY_MILLIS);
			}
			return false;
		}
	};

	Handler mHideHandler = new Handler();
	Runnable mHideRunnable = new Runnable() {
		@Override
		public void run() {
		}
	};

	/**
	 * Removing before posting keeps at most one run queued: calls at t=0 and t=50 with 100 ms
	 * produce a single run at t=150.
	 */
	private void delayedHide(int delayMillis) {
		mHideHandler.removeCallbacks(mHideRunnable);
		mHideHandler.postDelayed(mHideRunnable, delayMillis);
	}

	/**
	 * Has the public void(View) shape that a layout android:onClick attribute needs; it opens
	 * JustTurnOffWifi without any of the checks JustTurnOffListener makes.
	 */
	public void showCodeTypeAd(View view){  
		Intent its = new Intent(MainActivity.this,JustTurnOffWifi.class);
		startActivity(its);
	}  

	/**
	 * 創建選單
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// onMenuItemSelected compares against these ids, Menu.FIRST and Menu.FIRST + 1; the order
		// values 1 and 2 set the display order.
		menu.add(Menu.NONE, Menu.FIRST ,1, "使用说明");  //選單項目
		menu.add(Menu.NONE, Menu.FIRST + 1 ,2, "退出");//選單項目
		return true;
	}
	/**
	 * 選單點選項目
	 */
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// Only Menu.FIRST is matched, and any other id, here only the exit item, kills the
		// process, so the super call is reached only after the instructions item.
		if(item.getItemId() ==Menu.FIRST){

			Intent its = new Intent(MainActivity.this,Instruction.class);
			startActivity(its);
		}

		else
			android.os.Process.killProcess(android.os.Process.myPid());  
		return super.onMenuItemSelected(featureId, item);

	}








}
