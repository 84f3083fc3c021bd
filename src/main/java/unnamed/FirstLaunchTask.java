package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Registers this install's first launch with the backend at AppConfig.gcmUrl, carrying the app
 * name it is given.
 */
public class FirstLaunchTask extends AsyncTask<String, Void, Void> {

	/** The registration needs nothing of the context that SplashActivity hands in. */
	public FirstLaunchTask(Context context) {
	}

	@Override
	protected Void doInBackground(String... appName) {
		try {
			NetworkRequest.send(AppConfig.gcmUrl, "app_name=" + URLEncoder.encode(appName[0], "UTF-8"), new NetworkRequest.Callback() {
				@Override
				public void onSuccess(int statusCode, String data) {
				}

				@Override
				public void onFailure(int statusCode, String data) {
					Log.w("FirstLaunchTask", "registration failed: " + statusCode + " " + data);
				}
			});
		} catch (UnsupportedEncodingException e) {
			Log.e("FirstLaunchTask", "registration failed", e);
		}
		return null;
	}
}
