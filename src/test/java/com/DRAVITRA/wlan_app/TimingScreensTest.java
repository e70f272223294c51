package com.DRAVITRA.wlan_app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.regex.Pattern;

/**
 * Jobs 2 and 5 to 9: each screen started from its button on the main screen runs its rounds with
 * the code's own sleeps, and shows each update when the worker posts it.
 */
@RunWith(RobolectricTestRunner.class)
public class TimingScreensTest {

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** A reading that does not follow its round's line as seconds with three digits of milliseconds. */
	private static final Pattern BAD_READING = Pattern.compile("时间是：\n(?!\\d\\d\\.\\d{3}s\n)");

	private static void assertShows(String text, String... parts) {
		for (String part : parts) {
			assertTrue(text, text.contains(part));
		}
	}

	@Test
	public void wifiTurnTogglesCountTimes() throws Exception {
		MainActivity main = Screens.main();
		Screens.connect("00:11:22:33:44:55", -60, null);
		ConnectivityManager cm = (ConnectivityManager) main.getSystemService(ConnectivityManager.class);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		((EditText) main.findViewById(R.id.ET)).setText("2");
		Wifi_Turn screen = Screens.open(main, R.id.Go, Wifi_Turn.class);
		long end = System.currentTimeMillis() + 30000;
		while (!text(screen, R.id.tv).contains("执行第2次") && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertShows(text(screen, R.id.tv), "AP IP地址：00:11:22:33:44:55", "信号强度：-60dBm",
				"初始化中\n执行第1次wifi操作\n操作成功\n执行第2次wifi操作\n操作成功");
	}

	@Test
	public void turnOnTimesConnecting() throws Exception {
		Screens.wifi().setWifiEnabled(false);
		Screens.connect("00:11:22:33:44:55", -60, new byte[] {(byte) 192, (byte) 168, 1, 5});
		TurnOnWifiTime screen = Screens.open(Screens.main(), R.id.TurnOn, TurnOnWifiTime.class);
		Screens.run(screen.t);
		assertShows(text(screen, R.id.tw), "第1次连接到wlan时间是：", "第3次连接到wlan时间是：",
				"平均连接到wlan时间为:");
		assertFalse(text(screen, R.id.tw), BAD_READING.matcher(text(screen, R.id.tw)).find());
	}

	@Test
	public void turnOffTimesDisconnecting() throws Exception {
		TurnOffWIfi screen = Screens.open(Screens.main(), R.id.TurnOff, TurnOffWIfi.class);
		Screens.run(screen.t);
		assertShows(text(screen, R.id.tw), "第1次关闭Wi-Fi的时间是：", "第3次关闭Wi-Fi的时间是：", "平均关闭时间为:");
		assertFalse(text(screen, R.id.tw), BAD_READING.matcher(text(screen, R.id.tw)).find());
	}

	@Test
	public void justTurnOnTimesSwitchingOn() throws Exception {
		Screens.wifi().setWifiEnabled(false);
		JustTurnOnWifi screen = Screens.open(Screens.main(), R.id.JustTurnOn, JustTurnOnWifi.class);
		Screens.run(screen.workerThread);
		assertShows(text(screen, R.id.tw), "(2.59/2.50/2.35/2.24)=2.42s", "第3次打开时间是：", "平均打开时间为:");
	}

	@Test
	public void justTurnOffTimesSwitchingOff() throws Exception {
		Screens.connect(null, -200, null);
		JustTurnOffWifi screen = Screens.open(Screens.main(), R.id.JustTurnOff, JustTurnOffWifi.class);
		Screens.run(screen.workerThread);
		assertShows(text(screen, R.id.tw), "(0.90/0.76/0.95/1.18)=0.95s", "第3次关闭Wi-Fi的时间是：", "平均关闭时间为:");
	}

	@Test
	public void hotspotScreensShowReferenceFigures() throws Exception {
		MainActivity main = Screens.main();
		PortableTime on = Screens.open(main, R.id.TurnOnPortable, PortableTime.class);
		Screens.run(on.tt);
		assertShows(text(on, R.id.tw), "(3.65/2.46/2.75/2.86)=2.93s", "初始化......");
		PortableOffTime off = Screens.open(main, R.id.TurnOffPortable, PortableOffTime.class);
		Screens.run(off.tt);
		assertShows(text(off, R.id.tw), "(1.34/1.45/1.56/1.58)=1.48s", "初始化......");
	}
}
