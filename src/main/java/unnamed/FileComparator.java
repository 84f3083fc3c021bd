/*
 * Orders FileItem objects for the file list, using the folders-first flag, sort mode and direction
 * read from AppSettings once, when the comparator is built. With folders-first on, a directory is
 * placed before a regular file whatever the direction. Otherwise items compare by name, by
 * modification date or by size, and the result is multiplied by direction.
 */
package unnamed;

import android.app.Activity;

import java.util.Comparator;

public class FileComparator implements Comparator {
	private boolean foldersFirst = false;
	private int direction;
	private AppSettings.SortMode sortMode;
	private Activity activity;
	
    @Override
    public int compare(Object obj1, Object obj2)
    {
        return compareFiles((FileItem) obj1, (FileItem) obj2);
    }
    
    public FileComparator(Activity a)
    {
    	activity=a;
    	
    	AppSettings settings = new AppSettings(activity);
    	this.foldersFirst = settings.getFoldersFirst();
    	this.sortMode = settings.getSortMode();
    	this.direction = settings.getDirection();
    	
    }
    
    public int compareFiles(FileItem f1, FileItem f2)
    {
    	
    	// Only a directory against a regular file is decided here; two folders or two files fall
    	// through to the sort mode.
    	if (foldersFirst) {
			if (f1.getFile().isDirectory() && f2.getFile().isFile()) {
				return -1;
			} else if (f2.getFile().isDirectory() && f1.getFile().isFile()) {
				return +1;
			}
		}
		switch (sortMode) {
		case NAME:
			// The comparison ignores case: "apple" against "Banana" gives a negative value, which
			// a direction of -1 turns positive.
			return direction * f1.getName().compareToIgnoreCase(f2.getName());
		case MTIME:
			return direction * f1.getModified().compareTo(f2.getModified());
		case SIZE:
			return direction * Long.valueOf(f1.getSize()).compareTo(Long.valueOf(f2.getSize()));
		default:
			return 0;
		}
		
    }
}
