/*
 * Shows the dialogs and toasts for copy, cut, properties, delete and rename actions on a single
 * File. Copy and cut record the file through FileUtils.setClipboard and then refresh the
 * activity's options menu. Delete asks for confirmation before handing the file to FileDeleteTask.
 * Rename builds the target path next to the original and reports the outcome through the optional
 * ResultCallback, through a toast or an error dialog, and through a fragment refresh.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;

import telrevik.computerexlorer.R;

public class FileActions {
	protected static final String TAG = "cui";

	static boolean enabled = true;
	static boolean busy = false;

	/**
	 * The all flag only changes the toast wording; the clipboard still receives the single file f.
	 * Copy passes 0 to setClipboard, whereas showCut passes 1.
	 */
	public static void showCopied(boolean all, File f, Activity context) {
		FileUtils.setClipboard(f, 0);
		String copied = all
				?

				context.getString(R.string.multi_copied_toast)
				: context.getString(R.string.copied_toast, f.getName());
		Toast.makeText(context.getApplicationContext(), copied, Toast.LENGTH_SHORT).show();
		// Marks the options menu as changed, so its items are prepared again with the clipboard
		// now set.
		context.invalidateOptionsMenu();
	}

	public static void showCut(boolean all, File f, Activity context) {
		FileUtils.setClipboard(f, 1);
		String cut = all ? context.getString(R.string.multi_cut_toast) : context.getString(R.string.cut_toast, f.getName());
		Toast.makeText(context.getApplicationContext(), cut, Toast.LENGTH_SHORT).show();
		context.invalidateOptionsMenu();
	}

	public static void showProperties(FileItem item, Activity activity) {
		// With a null activity nothing is shown. The property lines come from
		// FileUtils.getFileProperties and tapping one does nothing; only OK closes the dialog.
		if (activity != null) {
			new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.properties_for, item.getName()))
					.setItems(FileUtils.getFileProperties(item, activity), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
						}
					})
					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).show();
		}
	}

	@SuppressLint("InflateParams")
	public static void confirmDelete(final boolean all, final File f, final FileExplorerFragment frag,
			final ResultCallback<Void> onFinish) {

		String m = all ? frag.getString(R.string.confirm_all_delete) : frag.getString(R.string.confirm_delete, f.getName());

		AlertDialog.Builder builder = new AlertDialog.Builder(frag.getActivity());
		builder.setCancelable(true);
		// The later setCancelable(false) overrides the earlier true, so back or an outside tap
		// cannot dismiss the dialog; the user must pick OK or Cancel.
		builder.setMessage(m).setCancelable(false)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						// Deletion runs in FileDeleteTask, which receives the fragment and the
						// callback; this dialog does not report the result itself.
						new FileDeleteTask(frag, onFinish).execute(f);
					}
				}).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				}).setTitle(R.string.confirm);
		AlertDialog a = builder.create();

		if (frag != null) {
			a.show();
		}

	}

	@SuppressLint("InflateParams")
	public static void showRenameDialog(final File f, final FileExplorerFragment frag, final ResultCallback<Void> onFinish) {

		final EditText input = new EditText(frag.getActivity());
		input.setHint(frag.getString(R.string.enter_new_name));
		input.setSingleLine();

		if (frag != null) {
			new AlertDialog.Builder(frag.getActivity()).setTitle(frag.getString(R.string.rename_dialog_title, f.getName()))
					.setView(input).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							Editable value = input.getText();

							try {
								// The new name is resolved inside the original's parent folder, so
								// typing "b.txt" for /sdcard/a.txt targets /sdcard/b.txt.
								File to = new File(f.getParentFile(), value.toString());

								// renameTo reports failure by returning false rather than by
								// throwing, so both the false branch and the catch below show the
								// error dialog.
								boolean renamed = f.renameTo(to);
								if (renamed) {

									if (onFinish != null) {
										// getResult is called only as a success notice; its return
										// value is ignored.
										onFinish.getResult();
									}
									// After renameTo, f still names the old path, so the toast
									// receives the old name and the typed value, for example
									// "a.txt" and "b.txt".
									Toast.makeText(frag.getActivity(), frag.getString(R.string.rename_toast, f.getName(), value),
											Toast.LENGTH_LONG).show();
									frag.refresh();

								} else {

									if (onFinish != null) {
										// A plain Exception with no message is passed, because
										// renameTo gives no reason for failing.
										onFinish.onError(new Exception());
									}

									if (frag != null) {
										new AlertDialog.Builder(frag.getActivity()).setTitle(frag.getString(R.string.error))
												.setMessage(frag.getString(R.string.rename_failed, f.getName())).show();
									}
								}
							} catch (Exception e) {
								if (onFinish != null) {
									// An exception thrown while renaming reaches the callback
									// unchanged, is logged under TAG, and gets the same error
									// dialog as a false result.
									onFinish.onError(e);
								}
								Log.e(TAG, "Error occured while renaming path", e);

								if (frag != null) {
									new AlertDialog.Builder(frag.getActivity()).setIcon(android.R.drawable.ic_dialog_alert)
											.setTitle(frag.getString(R.string.error))
											.setMessage(frag.getString(R.string.rename_failed, f.getName())).show();
								}
							}
						}
					}).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							dialog.dismiss();
						}
					}).show();
		}

	}
}
