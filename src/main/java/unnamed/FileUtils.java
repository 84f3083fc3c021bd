package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.format.Formatter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

import telrevik.computerexlorer.R;

/**
 * File operations of the explorer: folders, the copy and cut clipboard, and the texts and icons of
 * a file's row.
 */
public class FileUtils {

	/** What Copy or Cut put on the clipboard, and how: 0 copy, 1 cut. */
	private static final List<File> clipboard = new ArrayList<>();
	private static int clipboardMode;

	public static boolean createFolder(String parent, String name) {
		return new File(parent, name).mkdirs();
	}

	/**
	 * Adds a file to the clipboard, and sets the mode of all it holds; clearClipboard empties it.
	 */
	public static void setClipboard(File file, int mode) {
		clipboardMode = mode;
		clipboard.add(file);
	}

	public static void clearClipboard() {
		clipboard.clear();
	}

	/**
	 * Copies (after Copy) or moves (after Cut) what the clipboard holds into folder. A name that is
	 * taken there gets "Copy of " in front. A move empties the clipboard.
	 */
	public static void paste(File folder) throws IOException {
		for (File source : clipboard) {
			File target = new File(folder, source.getName());
			while (target.exists()) {
				target = new File(folder, "Copy of " + target.getName());
			}
			if (clipboardMode == 0) {
				copy(source, target);
			} else if (!source.renameTo(target)) {
				copy(source, target);
				delete(source);
			}
		}
		if (clipboardMode == 1) {
			clipboard.clear();
		}
	}

	private static void copy(File source, File target) throws IOException {
		if (source.isDirectory()) {
			if (!target.mkdirs()) {
				throw new IOException("Cannot create " + target);
			}
			for (File child : source.listFiles()) {
				copy(child, new File(target, child.getName()));
			}
			return;
		}
		InputStream in = null;
		OutputStream out = null;
		try {
			in = new FileInputStream(source);
			out = new FileOutputStream(target);
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) != -1; ) {
				out.write(buffer, 0, n);
			}
		} finally {
			IoUtils.closeQuietly(in);
			IoUtils.closeQuietly(out);
		}
	}

	/** Deletes the file, or the folder with all it holds; false when anything stays. */
	public static boolean delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		return file.delete();
	}

	public static CharSequence[] getFileProperties(FileItem item, Activity activity) {
		File file = item.getFile();
		return new CharSequence[] {
				"Name: " + item.getName(),
				"Path: " + file.getAbsolutePath(),
				"Type: " + (file.isDirectory() ? "Folder" : "File"),
				"Size: " + Formatter.formatFileSize(activity, item.getSize()),
				"Modified: " + DateFormat.getDateTimeInstance().format(item.getModified()) };
	}

	public static Drawable getFileIcon(Activity activity, File file) {
		return activity.getResources().getDrawable(file.isDirectory() ? R.drawable.folder : R.drawable.file);
	}

	/** The row's second line: the date, then the size of a file. */
	public static String getFileMeta(FileItem item, Activity activity) {
		String date = DateFormat.getDateTimeInstance().format(item.getModified());
		return item.getFile().isDirectory() ? date : date + "   " + Formatter.formatFileSize(activity, item.getSize());
	}

	public static File getDownloadsDir() {
		return new File("/sdcard", "Download");
	}

	public static File getPicturesDir() {
		return new File("/sdcard", "Pictures");
	}

	public static File getDcimDir() {
		return new File("/sdcard", "DCIM");
	}

	public static File getDocumentsDir() {
		return new File("/sdcard", "Documents");
	}
}
