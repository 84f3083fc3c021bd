/*
 * Serializable record of an app entry: package, display name, icon resource id and drawable.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class AppItem implements Serializable {
	public String packageName;
	public String name;
	public int iconRes;
	public Drawable icon;


}
