/*
 * Holds the title, subtitle and icon for one group header; the expandable adapter keys its
 * children by the subtitle.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public class DrawerItem {
				
	public CharSequence title; 
	public CharSequence subtitle;
	public Drawable icon;
	
	public DrawerItem(CharSequence title,CharSequence subtitle,Drawable icon){
		this.title = title;
		this.subtitle = subtitle;
		this.icon=icon;
	}
}
