/*
 * Holds one file-list entry: its File, display name, size, modification date and a checked flag
 * that the list checkbox toggles. Equality and hash code depend on the File alone, so two entries
 * for the same path match even when their name, size, date or checked state differ.
 */
package unnamed;

import java.io.File;
import java.util.Date;

/**
 * Represents single file or folder. 
 */
public class FileItem {
	private String name; 
	private File file;
	
	private long size;
	private Date modified;
	
	private boolean checked=false;


	/**
	 * The display name is the last path segment, so "/sdcard/a.txt" gives "a.txt"; size starts at
	 * 0 and the date stays null until setModified is called.
	 */
	public FileItem(String name) {
		this.file = new File(name);
		this.name=file.getName();
		this.size = 0;
		
	}
	
	
	public boolean isChecked() {
		return checked;
	}


	public void setChecked(boolean c) {
		this.checked = c;
	}


	public File getFile() {
		return file;
	}


	public void setFile(File file) {
		this.file = file;
	}


	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public Date getModified() {
		return modified;
	}

	public void setModified(Date modified) {
		this.modified = modified;
	}
	
	
	

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((file == null) ? 0 : file.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		FileItem other = (FileItem) obj;
		if (file == null) {
			if (other.file != null)
				return false;
		} else if (!file.equals(other.file))
			return false;
		
		return true;
	}
}
