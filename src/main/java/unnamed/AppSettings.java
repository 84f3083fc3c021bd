package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The file list's sort settings, read from the app's default preferences: folders first, by name,
 * ascending unless set otherwise.
 */
public class AppSettings {

	public enum SortMode { NAME, MTIME, SIZE }

	private final SharedPreferences prefs;

	public AppSettings(Activity activity) {
		prefs = PreferenceManager.getDefaultSharedPreferences(activity);
	}

	public boolean getFoldersFirst() {
		return prefs.getBoolean("folders_first", true);
	}

	public SortMode getSortMode() {
		return SortMode.valueOf(prefs.getString("sort_mode", SortMode.NAME.name()));
	}

	/** 1 for ascending, -1 for descending. */
	public int getDirection() {
		return prefs.getInt("sort_direction", 1);
	}
}
