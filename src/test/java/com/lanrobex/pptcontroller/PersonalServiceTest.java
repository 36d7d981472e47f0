/*
 * Starts PersonalService on a free local port and fetches its pages over HTTP. The tests check
 * that it serves the static fields set on MainActivity and PPTViewer, along with the shared
 * folder's page images. The port reaches the service through the pptcontroller.port system
 * property, which stop clears so that it does not leak into other tests.
 */
package com.lanrobex.pptcontroller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanrobex.server.PersonalService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PersonalServiceTest {
	private ServiceController<PersonalService> service;
	private int port;

	private String get(String path, int status) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
		assertEquals(status, c.getResponseCode());
		// A non-200 status makes getInputStream throw, so in that case the body is taken from the
		// error stream.
		try (InputStream in = status == 200 ? c.getInputStream() : c.getErrorStream()) {
			// ISO-8859-1 maps each byte to one char, so the PNG bytes round-trip exactly for the
			// comparison below.
			return new String(in.readAllBytes(), "ISO-8859-1");
		}
	}

	@Test
	public void servesThePageASlideImageAndTheInk() throws Exception {
		File dir = Pages.folder("talk.pptx", 2, true);
		MainActivity.share_path = dir.getAbsolutePath();
		PPTViewer.pageNum = "1";
		PPTViewer.currentCoordinate = "0.5#0.25";
		PPTViewer.pathRecord = new StringBuilder("2&0xFF0000&0.5#0.25#break");
		// Binding port 0 and then closing it yields a port that was free a moment ago, for the
		// service to take.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		System.setProperty("pptcontroller.port", String.valueOf(port));
		service = Robolectric.buildService(PersonalService.class).create().startCommand(0, 1);

		assertTrue(get("/", 200).contains("<canvas"));
		assertEquals("1", get("/page", 200));
		assertEquals("0.5#0.25", get("/coordinate", 200));
		assertEquals("2&0xFF0000&0.5#0.25#break", get("/path", 200));
		assertArrayEquals(Files.readAllBytes(new File(dir, "1.png").toPath()), get("/dir/1.png", 200).getBytes("ISO-8859-1"));
		get("/dir/7.png", 404);
		get("/dir/..%2Fsecret", 404);
	}

	@After
	public void stop() {
		System.clearProperty("pptcontroller.port");
		if (service != null) {
			service.destroy();
		}
	}
}
