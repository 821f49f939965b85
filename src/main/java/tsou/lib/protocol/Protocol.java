/*
 * One shared instance fetches a URL with a blocking GET and returns the whole body as a UTF-8
 * string. Every I/O failure is turned into an AppException.
 */
package tsou.lib.protocol;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import luki.base.AppException;
import android.content.Context;

/** HTTP access to the app server. Blocking: call it off the UI thread. */
public class Protocol {
	private static Protocol instance;

	public static synchronized Protocol getInstance(Context context) {
		if (instance == null) {
			instance = new Protocol();
		}
		return instance;
	}

	/** GETs url and returns the body as UTF-8 text. */
	public String getJsonData(String url) throws AppException {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// Connect and read each give up after 10 seconds, so a dead server fails the load
			// instead of hanging its task.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			// Any status other than 200, such as 404, is thrown as an IOException, so it also
			// leaves as an AppException.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode());
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) != -1;) {
				out.write(buf, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (IOException e) {
			throw new AppException(url, e);
		} finally {
			// Runs on success and failure alike, freeing the connection.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
