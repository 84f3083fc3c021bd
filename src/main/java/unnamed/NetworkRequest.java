package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking HTTP requests to the backend; callers run them off the main thread. A 2xx answer goes
 * to onSuccess with its body, any other answer or an I/O error to onFailure.
 */
public class NetworkRequest {

	public interface Callback {
		void onSuccess(int statusCode, String data);

		void onFailure(int statusCode, String data);
	}

	/**
	 * Requests AppConfig.baseUrl + appendUrl: a GET, or a POST of params when post is true.
	 */
	public static void request(String params, String appendUrl, boolean post, Callback callback) {
		send(AppConfig.baseUrl + appendUrl, post ? params : null, callback);
	}

	/**
	 * Requests url: a GET when body is null, else a POST of body. An I/O error reports status 0.
	 */
	static void send(String url, String body, Callback callback) {
		HttpURLConnection connection = null;
		InputStream in = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			if (body != null) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = connection.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				IoUtils.closeQuietly(out);
			}
			int status = connection.getResponseCode();
			boolean ok = status >= 200 && status < 300;
			in = ok ? connection.getInputStream() : connection.getErrorStream();
			String data = in == null ? "" : read(in);
			if (ok) {
				callback.onSuccess(status, data);
			} else {
				callback.onFailure(status, data);
			}
		} catch (IOException e) {
			callback.onFailure(0, String.valueOf(e.getMessage()));
		} finally {
			IoUtils.closeQuietly(in);
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1; ) {
			bytes.write(buffer, 0, n);
		}
		return bytes.toString("UTF-8");
	}
}
