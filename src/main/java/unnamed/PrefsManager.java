/*
 * Singleton that reads and writes string preferences in a private SharedPreferences file named by
 * the app_name string. Each getInstance call replaces the shared context and file name, so every
 * holder of the instance uses the most recent caller's context.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import telrevik.computerexlorer.R;

public class PrefsManager {

	public static String prefsName;
	private static Context appContext;
	private static PrefsManager instance;


	public static PrefsManager getInstance(Context context) {
		appContext = context;
		prefsName = context.getString(R.string.app_name);
		if (instance == null) {
			instance = new PrefsManager();
		}
		return instance;
	}

	public  String readPref(String key) {
		if (appContext != null) {
			SharedPreferences settings = appContext.getSharedPreferences(
					prefsName, Context.MODE_PRIVATE);
			// A missing key, or a call before any getInstance, yields an empty string rather than
			// null.
			return settings.getString(key, "");
		} else {
			return "";
		}
	}

	public  void writePref(String key, String value) {
		SharedPreferences.Editor settings = appContext.getSharedPreferences(
				prefsName, Context.MODE_PRIVATE).edit();
		settings.putString(key, value);
		// commit writes synchronously and blocks until the value is stored.
		settings.commit();

	}
}
