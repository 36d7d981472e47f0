/*
 * Serves HTTP from an Android service: onStartCommand binds the socket once and starts a thread
 * whose serve loop accepts one connection at a time. answer reads only the request line, maps its
 * path to a viewer value, a bundled asset or a folder file, and writes it through reply. onDestroy
 * closes the socket, which makes the blocked accept throw and ends the loop.
 */
package com.lanrobex.server;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.lanrobex.pptcontroller.MainActivity;
import com.lanrobex.pptcontroller.PPTViewer;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The page server, running while PPTViewer shows a presentation, on port 8080 (a run may set
 * another with -Dpptcontroller.port=N). A browser on the same network follows the talk:
 * <ul>
 * <li>/ is a page that shows the current slide with the pointer and the ink, from the three below;
 * <li>/page, /coordinate and /path give PPTViewer.pageNum, currentCoordinate and pathRecord;
 * <li>/imagelist.txt, /wxb.swf and /dir/&lt;i&gt;.png are files of the open presentation's folder,
 * MainActivity.share_path.
 * </ul>
 */
public class PersonalService extends Service {
	private ServerSocket server;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Later start commands reuse the running server; only the first makes a socket and a
		// thread.
		if (server == null) {
			try {
				server = new ServerSocket();
				// Set before bind so a quick restart can bind the port again while old connections
				// linger.
				server.setReuseAddress(true);
				server.bind(new InetSocketAddress(Integer.getInteger("pptcontroller.port", 8080)));
			} catch (IOException e) {
				e.printStackTrace();
				server = null;
				// The field is cleared so a later start command can try the bind again.
				return START_NOT_STICKY;
			}
			// The thread holds this socket in a final local and keeps serving it until it is
			// closed.
			final ServerSocket s = server;
			new Thread("PersonalService") {
				@Override
				public void run() {
					serve(s);
				}
			}.start();
		}
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		if (server != null) {
			try {
				server.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			server = null;
		}
		super.onDestroy();
	}

	private void serve(ServerSocket s) {
		while (!s.isClosed()) {
			// One client at a time, closed after its reply; the 5 s timeout limits how long each
			// read from a silent client holds up the rest.
			try (Socket client = s.accept()) {
				client.setSoTimeout(5000);
				answer(client);
			} catch (IOException e) {
				// Closing in onDestroy makes accept throw; that case is expected and not logged.
				if (!s.isClosed()) {
					e.printStackTrace();
				}
			}
		}
	}

	private void answer(Socket client) throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.ISO_8859_1));
		String line = in.readLine();
		if (line == null) {
			return;
		}
		for (String h = in.readLine(); h != null && !h.isEmpty(); h = in.readLine()) {
			// the headers are not needed
		}
		String[] request = line.split(" ");
		// For "GET /page?t=1 HTTP/1.1" this is "/page?t=1"; the query is cut off before decoding,
		// so it answers as "/page".
		String path = request.length > 1 ? request[1] : "/";
		int query = path.indexOf('?');
		path = URLDecoder.decode(query < 0 ? path : path.substring(0, query), "UTF-8");
		OutputStream out = client.getOutputStream();
		if (path.equals("/")) {
			try (InputStream page = getAssets().open("index.html")) {
				reply(out, "200 OK", "text/html; charset=utf-8", page.readAllBytes());
			}
		} else if (path.equals("/page")) {
			text(out, PPTViewer.pageNum);
		} else if (path.equals("/coordinate")) {
			text(out, PPTViewer.currentCoordinate);
		} else if (path.equals("/path")) {
			String record;
			try {
				// the viewer appends to it on the main thread meanwhile
				record = PPTViewer.pathRecord.toString();
			} catch (RuntimeException e) {
				// If toString fails while the record changes, an empty record is sent instead of
				// dropping the reply.
				record = "";
			}
			text(out, record);
		} else {
			// Only /dir/<name> and the two fixed names map to files; "/dir/3.png" gives "3.png",
			// and anything else gets a 404.
			String name = path.startsWith("/dir/") ? path.substring(5)
					: path.equals("/imagelist.txt") || path.equals("/wxb.swf") ? path.substring(1) : null;
			// Names with ".." or a slash are refused, so only files directly in share_path are
			// sent.
			File file = name == null || name.contains("..") || name.contains("/") ? null : new File(MainActivity.share_path, name);
			if (file == null || !file.isFile()) {
				reply(out, "404 Not Found", "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
			} else {
				// The type goes by ending; any other name, imagelist.txt included, is sent as XML.
				String type = name.endsWith(".png") ? "image/png" : name.endsWith(".swf") ? "application/x-shockwave-flash" : "text/xml; charset=utf-8";
				reply(out, "200 OK", type, Files.readAllBytes(file.toPath()));
			}
		}
	}

	private static void text(OutputStream out, String s) throws IOException {
		reply(out, "200 OK", "text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
	}

	private static void reply(OutputStream out, String status, String type, byte[] body) throws IOException {
		// Content-Length and Connection: close mark where the body ends; no-cache makes the
		// browser revalidate on each poll.
		String head = "HTTP/1.1 " + status + "\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length
				+ "\r\nCache-Control: no-cache\r\nConnection: close\r\n\r\n";
		out.write(head.getBytes(StandardCharsets.ISO_8859_1));
		out.write(body);
		out.flush();
	}
}
