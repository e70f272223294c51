/*
 * Checks the main screen's guards under Robolectric. Each button that opens a screen first checks
 * the count field or the Wi-Fi state; when the check fails, it shows a toast instead of starting
 * anything. The tests also check that turning Wi-Fi on from a dialog does not block the main
 * thread, and they check the two menu items.
 */
package com.DRAVITRA.wlan_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The main screen's checks before each screen opens, the usage screen and exit.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void goChecksCountAndWifiThenHandsTrimmedCountToWifiTurn() {
		MainActivity main = Screens.main();
		EditText count = (EditText) main.findViewById(R.id.ET);
		// A field holding only whitespace counts as empty, so the toast appears and nothing
		// starts.
		count.setText("  ");
		main.findViewById(R.id.Go).performClick();
		assertEquals("请输入要打开/关闭WLAN的次数!", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());

		count.setText(" 2 ");
		Screens.wifi().setWifiEnabled(false);
		main.findViewById(R.id.Go).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		long start = System.nanoTime();
		// Confirming the dialog turns Wi-Fi on. This idle must finish within 1 s of real time, so
		// the wait cannot be a sleep on the main thread.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("the main thread was held", System.nanoTime() - start < 1_000_000_000L);
		// Advances the looper's clock by 3 s, so the delayed work that follows the switch-on runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		assertTrue(Screens.wifi().isWifiEnabled());
		assertEquals("WiFi已成功打开", ShadowToast.getTextOfLatestToast());
		Intent turn = shadowOf(main).getNextStartedActivity();
		assertEquals(Wifi_Turn.class.getName(), turn.getComponent().getClassName());
		// The count reaches Wifi_Turn trimmed: " 2 " becomes "2".
		assertEquals("2", turn.getStringExtra("Extra_message"));

		// With Wi-Fi now on, no dialog is needed and the click starts Wifi_Turn at once.
		main.findViewById(R.id.Go).performClick();
		turn = shadowOf(main).getNextStartedActivity();
		assertEquals(Wifi_Turn.class.getName(), turn.getComponent().getClassName());
		assertEquals("2", turn.getStringExtra("Extra_message"));
	}

	@Test
	public void timingButtonsRefuseWrongWifiState() throws Exception {
		MainActivity main = Screens.main();
		Screens.connect("00:11:22:33:44:55", -60, null);
		main.findViewById(R.id.TurnOn).performClick();
		assertEquals("请关闭WiFi后操作", ShadowToast.getTextOfLatestToast());
		main.findViewById(R.id.JustTurnOn).performClick();
		assertEquals("请关闭Wi-Fi网络", ShadowToast.getTextOfLatestToast());
		main.findViewById(R.id.JustTurnOff).performClick();
		assertEquals("请断开当前连接的AP,但不要关闭WiFi.", ShadowToast.getTextOfLatestToast());
		// A null BSSID with an RSSI of -200 is what the screen treats as no connection, so both
		// timing buttons that need a connection refuse.
		Screens.connect(null, -200, null);
		main.findViewById(R.id.TurnOff).performClick();
		assertEquals("请连接到一个有效的无线网络", ShadowToast.getTextOfLatestToast());
		main.findViewById(R.id.TurnOn).performClick();
		assertEquals("请连接到一个有效的无线网络后关闭WiFi", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void searchApIsNotDone() {
		MainActivity main = Screens.main();
		main.findViewById(R.id.SearchAP).performClick();
		assertEquals("扫描操作不明显,暂未实现此功能", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void menuShowsUsageAndExits() {
		MainActivity main = Screens.main();
		// Item 1 opens the usage screen without ending the process; item 2 kills the process.
		shadowOf(main).clickMenuItem(1);
		Instruction usage = Screens.started(main, Instruction.class);
		String text = ((TextView) usage.findViewById(R.id.tw)).getText().toString();
		assertTrue(text.startsWith("使用说明"));
		assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
		shadowOf(main).clickMenuItem(2);
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
