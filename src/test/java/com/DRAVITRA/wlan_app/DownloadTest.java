/*
 * Tests HttpDownloader and the main screen's download button against an in-process HTTP server on
 * the loopback address, which answers every path with BODY. serve starts the server before each
 * test. stop shuts it down and clears any proxy properties a test has set, so none carry into the
 * next test.
 */
package com.DRAVITRA.wlan_app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Environment;
import android.os.Looper;

import com.android.uitls.HttpDownloader;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The download buttons and HttpDownloader, against a small HTTP server of the test's own on
 * 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
	private static final byte[] BODY = "first line\nsecond line\n".getBytes(StandardCharsets.UTF_8);
	private HttpServer server;
	private String url;

	@Before
	public void serve() throws Exception {
		// Port 0 lets the system pick a free port, which is read back to build url.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// The exact length is sent, so the client sees a complete body of 23 bytes: 10 for the
			// first line, 11 for the second, and two line breaks.
			exchange.sendResponseHeaders(200, BODY.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(BODY);
			}
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/file.zip";
	}

	@After
	public void stop() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop(0);
	}

	@Test
	public void downFileWritesOnceAndFailsOnUnreachableHost() throws Exception {
		HttpDownloader downloader = new HttpDownloader();
		File file = new File(Environment.getExternalStorageDirectory(), "Download/100+MB.zip");
		// downFile returns 0 when it writes a new file; the file then holds BODY.
		assertEquals(0, downloader.downFile(url, "Download/", "100+MB.zip"));
		assertArrayEquals(BODY, Files.readAllBytes(file.toPath()));
		// The file is overwritten with one byte, so the second call can be seen to leave an
		// existing file alone and return 1.
		Files.write(file.toPath(), new byte[] {1});
		assertEquals(1, downloader.downFile(url, "Download/", "100+MB.zip"));
		assertArrayEquals(new byte[] {1}, Files.readAllBytes(file.toPath()));

		server.stop(0);
		// With the server gone the connection fails, the call gives -1, and no file is made under
		// the new name.
		assertEquals(-1, downloader.downFile(url, "Download/", "500+MB.zip"));
		assertFalse(new File(Environment.getExternalStorageDirectory(), "Download/500+MB.zip").exists());
	}

	@Test
	public void downloadReturnsBodyWithoutLineBreaks() {
		// Both of BODY's line breaks are dropped, so the two lines run straight into each other.
		assertEquals("first linesecond line", new HttpDownloader().download(url));
	}

	@Test
	public void downloadButtonNeedsBssidThenWritesFile() throws Exception {
		// The code's own download host is reached through a proxy setting that points at this machine.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		MainActivity main = Screens.main();
		main.findViewById(R.id.Download).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// With no BSSID connected the button refuses and starts no download thread, so td stays
		// null.
		assertEquals("请连接到一个有效的无线网络", ShadowToast.getTextOfLatestToast());
		assertNull(main.td);

		Screens.connect("00:11:22:33:44:55", -60, null);
		main.findViewById(R.id.Download).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("文件下载中，请在Download文件夹中查看.", ShadowToast.getTextOfLatestToast());
		// Waits at most 10 s for the download thread before checking its result and the file.
		main.td.join(10000);
		assertEquals(0, main.result);
		assertArrayEquals(BODY, Files.readAllBytes(
				new File(Environment.getExternalStorageDirectory(), "Download/100+MB.zip").toPath()));
	}
}
