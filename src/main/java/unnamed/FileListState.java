package unnamed;

import java.util.List;

/**
 * Keeps track of file list state, such as flags/modes
 * and current list of files that represents state of folder contents.
 */
public class FileListState {
	/**
	 * The list is held by reference, so changes made through getItems are seen by every holder.
	 */
	private List<FileItem> items;
	
	/**
	 * Starts false; only setPending changes it.
	 */
	private boolean pending = false;

	public FileListState(List<FileItem> items) {
		this.items = items;
	}

	public List<FileItem> getItems() {
		return items;
	}
	
	
	public boolean isPending() {
		return pending;
	}

	public void setPending(boolean pending) {
		this.pending = pending;
	}




}
