package unnamed;

import android.os.AsyncTask;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

/**
 * Deletes files, or folders with all they hold, off the main thread; then tells onFinish and
 * refreshes the fragment.
 */
public class FileDeleteTask extends AsyncTask<File, Void, Boolean> {

	private final FileExplorerFragment fragment;
	private final ResultCallback<Void> onFinish;
	private File[] files;

	public FileDeleteTask(FileExplorerFragment fragment, ResultCallback<Void> onFinish) {
		this.fragment = fragment;
		this.onFinish = onFinish;
	}

	@Override
	protected Boolean doInBackground(File... files) {
		this.files = files;
		boolean deleted = true;
		for (File file : files) {
			deleted &= FileUtils.delete(file);
		}
		return deleted;
	}

	@Override
	protected void onPostExecute(Boolean deleted) {
		if (onFinish != null) {
			if (deleted) {
				onFinish.getResult();
			} else {
				onFinish.onError(new IOException("Cannot delete " + Arrays.toString(files)));
			}
		}
		fragment.refresh();
	}
}
