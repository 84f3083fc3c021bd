/*
 * Shows either one folder's sorted file list or the This PC grid, and keeps the toolbars, header
 * views and list adapter in step. List taps, the up button, refresh and the action buttons all
 * reach the list through browseFolder, which rebuilds adapter.items and leaves selection mode. A
 * long press turns selection mode on. onAction then collects the checked rows and hands the first
 * one and the rest to FileUtils and FileActions. Each action except up ends in a refresh.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import telrevik.computerexlorer.R;

/**
 * The file explorer in MainActivity's fragment_layout. Its argument "val" picks the mode: "User"
 * browses /sdcard, "Recycle Bin" /sdcard/Recycle Bin, "This PC" and "File Explorer" show the
 * This PC folders.
 */
public class FileExplorerFragment extends Fragment {

	/**
	 * Set in onCreateView, so it is null until the view exists. It supplies the context for the
	 * comparator, toasts and dialogs.
	 */
	public Activity activity;
	/**
	 * Public so that other code can read the rows. Its items list is changed in place here,
	 * followed by notifyDataSetChanged.
	 */
	public FileListAdapter adapter;
	/** The folder shown; null while the This PC grid shows. */
	private File folder;
	/**
	 * toolbar is the normal bar and selectionToolbar is the selection-mode bar. The long-press
	 * handler and browseFolder keep exactly one of the two visible.
	 */
	private LinearLayout gridLayout, contentLayout, toolbar, selectionToolbar;
	private ImageView iconView;
	private TextView titleView, pathView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		activity = getActivity();
		View view = inflater.inflate(R.layout.fragment_explorer, container, false);
		gridLayout = view.findViewById(R.id.this_pc_layout);
		contentLayout = view.findViewById(R.id.content_layout);
		toolbar = view.findViewById(R.id.toolbar_layout_b);
		selectionToolbar = view.findViewById(R.id.toolbar_layout);
		iconView = view.findViewById(R.id.folder_icon);
		titleView = view.findViewById(R.id.folder_title);
		pathView = view.findViewById(R.id.folder_path);

		// Starts empty. browseFolder fills it, or it stays empty while the This PC grid shows.
		adapter = new FileListAdapter(activity, new ArrayList<FileItem>());
		ListView list = view.findViewById(R.id.file_list);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
				// The list shows adapter.items in order, so the click position indexes that list
				// directly.
				FileItem item = adapter.items.get(position);
				// In selection mode a tap only toggles the row's check. Otherwise only folders
				// react, and tapping a plain file does nothing.
				if (adapter.checkable) {
					item.setChecked(!item.isChecked());
					adapter.notifyDataSetChanged();
				} else if (item.getFile().isDirectory()) {
					browseFolder(item.getFile());
				}
			}
		});
		list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View row, int position, long id) {
				// Enters selection mode with the pressed row checked. Returning true consumes the
				// press so that no item click follows it.
				adapter.checkable = true;
				adapter.items.get(position).setChecked(true);
				toolbar.setVisibility(View.GONE);
				selectionToolbar.setVisibility(View.VISIBLE);
				adapter.notifyDataSetChanged();
				return true;
			}
		});

		ArrayList<GridItem> folders = new ArrayList<>();
		for (String title : new String[] { "Downloads", "Pictures", "Videos", "Documents" }) {
			folders.add(new GridItem(title, R.drawable.empty_file_folder));
		}
		GridView grid = view.findViewById(R.id.this_pc_grid);
		// The grid adapter receives both layouts and the header views, so a tile can switch the
		// screen without going through this class.
		grid.setAdapter(new ThisPcGridAdapter(this, folders, contentLayout, gridLayout, iconView, pathView, titleView));

		View.OnClickListener actions = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onAction(v.getId());
			}
		};
		// All seven buttons share one listener, and onAction tells them apart by view id.
		for (int id : new int[] { R.id.up, R.id.paste, R.id.copy, R.id.cut, R.id.delete, R.id.rename, R.id.properties }) {
			view.findViewById(id).setOnClickListener(actions);
		}

		// The fragment must be given arguments, or this line throws. Any mode other than the two
		// folder modes, including null, keeps the grid. In that case folder stays null, so up and
		// refresh do nothing.
		String mode = getArguments().getString("val");
		if ("User".equals(mode)) {
			browseFolder(new File("/sdcard"));
		} else if ("Recycle Bin".equals(mode)) {
			browseFolder(new File("/sdcard/Recycle Bin"));
		} else {
			iconView.setImageResource(R.drawable.this_pc);
			titleView.setText("This PC");
			pathView.setText(mode);
		}
		return view;
	}

	/**
	 * Lists the folder's files, sorted by FileComparator, under its title and path, and leaves
	 * selection mode.
	 */
	public void browseFolder(File dir) {
		// Remembered so that refresh and the up button can list this folder again.
		folder = dir;
		adapter.checkable = false;
		toolbar.setVisibility(View.VISIBLE);
		selectionToolbar.setVisibility(View.GONE);
		// The rows are rebuilt from disk, so every check mark is dropped along with selection
		// mode.
		adapter.items.clear();
		// listFiles gives null for a missing or unreadable folder. The list then shows empty but
		// keeps the folder's title and path.
		File[] files = dir.listFiles();
		if (files != null) {
			for (File file : files) {
				FileItem item = new FileItem(file.getPath());
				item.setSize(file.length());
				item.setModified(new Date(file.lastModified()));
				adapter.items.add(item);
			}
		}
		// The order of the rows comes from FileComparator built over the activity. For example,
		// the default settings put a folder "deep" ahead of "one.txt".
		Collections.sort(adapter.items, new FileComparator(activity));
		adapter.notifyDataSetChanged();
		iconView.setImageResource(R.drawable.empty_file_folder);
		titleView.setText(dir.getName());
		pathView.setText(dir.getPath());
		gridLayout.setVisibility(View.GONE);
		contentLayout.setVisibility(View.VISIBLE);
	}

	public void refresh() {
		// Does nothing while the This PC grid shows. Otherwise it re-lists the folder, which also
		// ends selection mode.
		if (folder != null) {
			browseFolder(folder);
		}
	}

	private void onAction(int id) {
		if (id == R.id.up) {
			// At the filesystem root getParentFile is null and nothing happens. Up returns early,
			// so it skips the selection handling and the refresh.
			if (folder != null && folder.getParentFile() != null) {
				browseFolder(folder.getParentFile());
			}
			return;
		}
		// Paste needs a listed folder. A failure shows as a toast, and the refresh at the end
		// shows whatever was pasted.
		if (id == R.id.paste && folder != null) {
			try {
				FileUtils.paste(folder);
			} catch (IOException e) {
				Toast.makeText(activity, getString(R.string.error) + ": " + e.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
		List<FileItem> checked = new ArrayList<>();
		for (FileItem item : adapter.items) {
			if (item.isChecked()) {
				checked.add(item);
			}
		}
		if (!checked.isEmpty()) {
			// The checked rows are split into the first file and the rest. For example, checking
			// "deep" then "two.txt" gives first = deep, others = [two.txt] and all = true.
			File first = checked.get(0).getFile();
			boolean all = checked.size() > 1;
			final File[] others = new File[checked.size() - 1];
			for (int i = 1; i < checked.size(); i++) {
				others[i - 1] = checked.get(i).getFile();
			}
			if (id == R.id.copy || id == R.id.cut) {
				// The clipboard is emptied first so that an earlier Copy or Cut does not mix in.
				// Only the others are added here, with mode 0 for copy and 1 for cut; the first
				// file goes to FileActions.
				FileUtils.clearClipboard();
				for (File file : others) {
					FileUtils.setClipboard(file, id == R.id.copy ? 0 : 1);
				}
				if (id == R.id.copy) {
					FileActions.showCopied(all, first, activity);
				} else {
					FileActions.showCut(all, first, activity);
				}
			} else if (id == R.id.delete) {
				// One confirmation for all: the first file's task then deletes the others.
				FileActions.confirmDelete(all, first, this, !all ? null : new ResultCallback<Void>() {
					@Override
					public Void getResult() {
						// Runs without an onFinish callback. The task's onPostExecute refreshes
						// this fragment once the extra files are gone.
						new FileDeleteTask(FileExplorerFragment.this, null).execute(others);
						return null;
					}

					@Override
					public void onError(Throwable throwable) {
					}
				});
			} else if (id == R.id.rename) {
				// Rename and Properties use only the first checked row and ignore the others.
				FileActions.showRenameDialog(first, this, null);
			} else if (id == R.id.properties) {
				FileActions.showProperties(checked.get(0), activity);
			}
		}
		// Runs for every action but up, so each action leaves selection mode. With Delete this
		// happens before the dialog is answered.
		refresh();
	}
}
