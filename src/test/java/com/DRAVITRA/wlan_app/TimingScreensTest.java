/*
 * Runs each timing screen from its main-screen button under Robolectric, with real sleeps. Each
 * test sets the Wi-Fi and connection state on the host, lets the screen's worker thread run while
 * the main looper is drained, and then reads the report text. Readings are checked for shape
 * through BAD_READING, and the hotspot and switch screens for their fixed reference lines.
 */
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
 * Each timing screen started from its button on the main screen runs its rounds with the code's
 * own sleeps, and shows each update when the worker posts it.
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

	/** Shows the worker's updates until the text has the given part or 30 s have passed. */
	private static String waitFor(Activity screen, int id, String part) throws InterruptedException {
		// The wait runs in real time because the worker sleeps on its own thread. If the part
		// never appears, the text is still returned, so the caller's assertion fails and shows it.
		long end = System.currentTimeMillis() + 30000;
		while (!text(screen, id).contains(part) && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		return text(screen, id);
	}

	@Test
	public void wifiTurnTogglesCountTimesAndReportsAPassWithoutWifiAsNotDone() throws Exception {
		MainActivity main = Screens.main();
		Screens.connect("00:11:22:33:44:55", -60, null);
		ConnectivityManager cm = (ConnectivityManager) main.getSystemService(ConnectivityManager.class);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		((EditText) main.findViewById(R.id.ET)).setText("2");
		Wifi_Turn screen = Screens.open(main, R.id.Go, Wifi_Turn.class);
		waitFor(screen, R.id.tv, "执行第1次");
		// Wi-Fi does not come back in the second pass.
		shadowOf(cm).setActiveNetworkInfo(null);
		// The report shows the BSSID after the AP IP label and the RSSI as signal strength. After
		// pass 1 succeeds, the screen shows 初始化中 again instead of counting a pass without Wi-Fi.
		assertShows(waitFor(screen, R.id.tv, "操作成功\n初始化中"), "AP IP地址：00:11:22:33:44:55", "信号强度：-60dBm",
				"初始化中\n执行第1次wifi操作\n操作成功\n初始化中\n");
		// With every pass on Wi-Fi, the last report is that of pass 2, and no third one follows.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		Wifi_Turn again = Screens.open(main, R.id.Go, Wifi_Turn.class);
		waitFor(again, R.id.tv, "执行第2次");
		// One more second gives a third pass time to show, if one were started.
		Thread.sleep(1000);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(text(again, R.id.tv), text(again, R.id.tv).endsWith("初始化中\n执行第1次wifi操作\n操作成功\n执行第2次wifi操作\n操作成功\n"));
	}

	@Test
	public void turnOnTimesConnectingOverAMinuteAndAllFourRounds() throws Exception {
		Screens.wifi().setWifiEnabled(false);
		Screens.connect("00:11:22:33:44:55", -60, null);
		TurnOnWifiTime screen = Screens.open(Screens.main(), R.id.TurnOn, TurnOnWifiTime.class);
		// The first connection gets its address after 61 s.
		for (long end = System.currentTimeMillis() + 61000; System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Until now the connection had no address for 61 s of real time, so the first reading is
		// at least 61 s; the address lets that round finish.
		Screens.connect("00:11:22:33:44:55", -60, new byte[] {(byte) 192, (byte) 168, 1, 5});
		// With a first reading of 61 s, the average starts with 15. only while the other three
		// readings add up to under 3 s, for example (61 + 1 + 1 + 0.5) / 4 = 15.875.
		Screens.run(screen.t);
		// Four readings, the first of them 61 s, average to 15 s and more.
		assertShows(text(screen, R.id.tw), "第4次连接到wlan时间是：", "平均连接到wlan时间为:\n15.");
		// Exactly two digits must come before the point, so a line of 61.204s after 时间是： passes,
		// while 3.204s or 123.456s is reported.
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
		// 2.59 + 2.50 + 2.35 + 2.24 = 9.68, and 9.68 / 4 = 2.42. The pattern then checks that the
		// measured average line also lists four decimal readings.
		assertShows(text(screen, R.id.tw), "(2.59/2.50/2.35/2.24)=2.42s", "第4次打开时间是：", "平均打开时间为:");
		assertTrue(text(screen, R.id.tw), Pattern.compile("平均打开时间为:\n\\((\\d\\.\\d+/){3}\\d\\.\\d+\\)=")
				.matcher(text(screen, R.id.tw)).find());
	}

	@Test
	public void justTurnOffTimesSwitchingOff() throws Exception {
		// No BSSID and an RSSI of -200 give the no-connection state that the JustTurnOff button
		// asks for.
		Screens.connect(null, -200, null);
		JustTurnOffWifi screen = Screens.open(Screens.main(), R.id.JustTurnOff, JustTurnOffWifi.class);
		Screens.run(screen.workerThread);
		// 0.90 + 0.76 + 0.95 + 1.18 = 3.79, and 3.79 / 4 = 0.9475, shown as 0.95.
		assertShows(text(screen, R.id.tw), "(0.90/0.76/0.95/1.18)=0.95s", "第3次关闭Wi-Fi的时间是：", "平均关闭时间为:");
	}

	@Test
	public void turnOffScreensShowNoReadingWhenWifiIsAlreadyOff() throws Exception {
		MainActivity main = Screens.main();
		main.findViewById(R.id.TurnOff).performClick();
		// Wi-Fi goes off after the button's check has passed but before the screen starts, so the
		// screen meets Wi-Fi already off.
		Screens.wifi().setWifiEnabled(false);
		TurnOffWIfi screen = Screens.started(main, TurnOffWIfi.class);
		Screens.run(screen.t);
		assertFalse(text(screen, R.id.tw), text(screen, R.id.tw).contains("null"));
		// Called directly, showCodeTypeAd(null) is expected to have started JustTurnOffWifi with
		// no state check, as started asserts.
		main.showCodeTypeAd(null);
		JustTurnOffWifi unchecked = Screens.started(main, JustTurnOffWifi.class);
		Screens.run(unchecked.workerThread);
		assertFalse(text(unchecked, R.id.tw), text(unchecked, R.id.tw).contains("null"));
	}

	@Test
	public void hotspotScreensShowReferenceFigures() throws Exception {
		MainActivity main = Screens.main();
		// Both screens start, and show every update, with no update holding the main thread.
		long start = System.nanoTime();
		PortableTime on = Screens.open(main, R.id.TurnOnPortable, PortableTime.class);
		Screens.run(on.tt);
		// 3.65 + 2.46 + 2.75 + 2.86 = 11.72, and 11.72 / 4 = 2.93.
		assertShows(text(on, R.id.tw), "(3.65/2.46/2.75/2.86)=2.93s", "初始化......");
		PortableOffTime off = Screens.open(main, R.id.TurnOffPortable, PortableOffTime.class);
		Screens.run(off.tt);
		// 1.34 + 1.45 + 1.56 + 1.58 = 5.93, and 5.93 / 4 = 1.4825, shown as 1.48.
		assertShows(text(off, R.id.tw), "(1.34/1.45/1.56/1.58)=1.48s", "初始化......");
		assertTrue("an update held the main thread", System.nanoTime() - start < 3_000_000_000L);
	}
}
