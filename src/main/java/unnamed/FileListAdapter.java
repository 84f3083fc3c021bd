/*
 * Binds a list of FileItem objects to file rows, showing each item's name, plus an icon and meta
 * text from FileUtils. Each row also has a checkbox whose visibility follows the public checkable
 * flag. The adapter reads the items list and the flag on every bind, and writes checkbox changes
 * straight back into each FileItem's checked state.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import telrevik.computerexlorer.R;

public class FileListAdapter extends BaseAdapter {
	
	private static final String TAG = "ctz";
	
	
	private LayoutInflater inflater;
	
	private Activity activity;
	
	/**
	 * Takes effect on every row at its next bind; turning it off hides the boxes but leaves the
	 * items' checked state as it was.
	 */
	public Boolean checkable = false;

	public List<FileItem> items;
	
	
	public static class ViewHolder {
		public TextView name;
		public TextView meta;
		public ImageView icon;
		public RelativeLayout row;
		public CheckBox checkBox;
	}

	public FileListAdapter(Activity activity, List<FileItem> items) {
		this.activity = activity;
		this.items = items;
		inflater = this.activity.getLayoutInflater();
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		if (items == null) {
			return 0;
		} else {
			return items.size();
		}
	}

	@Override
	public Object getItem(int position) {
		if (items == null) {
			return null;
		} else {
			return items.get(position);
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		final ViewHolder holder;
		// A row's child views are looked up once per inflated view and cached in its tag, so
		// recycled rows skip findViewById.
		if (convertView == null) {
			
			convertView = inflater.inflate(R.layout.explorer_item, parent, false);
			
			holder = new ViewHolder();	
			holder.name = convertView.findViewById(R.id.explorer_resName);
			holder.meta = convertView.findViewById(R.id.explorer_resMeta);
			holder.icon = convertView.findViewById(R.id.explorer_resIcon);
			holder.row = convertView.findViewById(R.id.rowbg);
			holder.checkBox = convertView.findViewById(R.id.file_checkbox);
			convertView.setTag(holder);
			
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		
		final FileItem item = items.get(position);
		holder.name.setText(item.getName());
		holder.icon.setImageDrawable(FileUtils.getFileIcon(activity,item.getFile()));
		holder.meta.setText(FileUtils.getFileMeta(item,activity));
		
		if(checkable){
			
			holder.checkBox.setVisibility(View.VISIBLE);
			
		}else
			holder.checkBox.setVisibility(View.GONE);
		
		// The listener is replaced before setChecked below. In the other order, setChecked on a
		// recycled row would fire the previous row's listener and write this item's state into
		// that other FileItem.
		holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				item.setChecked(isChecked);
			}
		});
		
		
		// With the new listener in place, this call only writes the item's own value back to it.
		holder.checkBox.setChecked(item.isChecked());
		
		return convertView;
	}
}
