/*
 * Pairs a display label with an icon for one child row.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public class AppEntry{

	public String label;
	public Drawable icon;
	
	public AppEntry(String label,Drawable icon){
		this.label =label;
		this.icon = icon;
		
	}
}
