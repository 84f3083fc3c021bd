/*
 * Fills a grid of shortcut tiles from GridItem titles and icon resources, and on a tap switches
 * the screen from the grid to the file listing for the matching folder. The adapter holds the
 * fragment and the header views it updates. A tap hides the grid layout, shows the content layout,
 * asks the fragment to browse the folder, and sets the header icon, title and path. Only the four
 * titles matched in the click handler do anything.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import telrevik.computerexlorer.R;

public class ThisPcGridAdapter extends BaseAdapter {
	ArrayList<GridItem> folders;
	/**
	 * Static, so it is shared across instances and replaced by each constructor call.
	 */
	private static LayoutInflater inflater = null;
	FileExplorerFragment fragment;
	ImageView iconView;
	TextView pathView,titleView;
	LinearLayout gridLayout,contentLayout;

	public ThisPcGridAdapter(FileExplorerFragment f, ArrayList<GridItem> folders,LinearLayout cl,LinearLayout gl,ImageView img,TextView path, TextView title) {
		this.fragment = f;
		this.folders = folders;
		this.contentLayout=cl;
		this.gridLayout=gl;
		this.iconView = img;
		this.pathView = path;
		this.titleView = title;
		inflater = (LayoutInflater) this.fragment.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		return folders.size();
	}

	@Override
	public Object getItem(int p) {
		// Returns the position itself rather than the GridItem.
		return p;
	}

	@Override
	public long getItemId(int p) {
		return p;
	}

	@Override
	public View getView( final int p, View v, ViewGroup vg) {
		
		// Each call inflates a fresh tile and ignores the recycled view, so the holder only groups
		// the two child views locally.
		GridHolder holder = new GridHolder();
		View rowView = inflater.inflate(R.layout.this_pc_grid_items, null);
		holder.label = rowView.findViewById(R.id.textView1);
		holder.icon = rowView.findViewById(R.id.imageView1);
		holder.label.setText(folders.get(p).title);
		holder.icon.setImageResource(folders.get(p).iconRes);

		rowView.setOnClickListener(new View.OnClickListener() {
			
			

			@Override
			public void onClick(View v) {

				// Matching is on the exact title text, so a tile with any other title falls to
				// default and does nothing.
				switch (folders.get(p).title) {
				
				case "Downloads":
					gridLayout.setVisibility(View.GONE);
					contentLayout.setVisibility(View.VISIBLE);
					fragment.browseFolder(FileUtils.getDownloadsDir());
					iconView.setImageDrawable(fragment.getResources().getDrawable(R.drawable.empty_file_folder));
					titleView.setText("Downloads");
					// Concatenating with an empty string turns the File into its path text.
					pathView.setText(""+FileUtils.getDownloadsDir());
					
					break;

				case "Pictures":
					gridLayout.setVisibility(View.GONE);
					contentLayout.setVisibility(View.VISIBLE);
					fragment.browseFolder(FileUtils.getPicturesDir());
					iconView.setImageDrawable(fragment.getResources().getDrawable(R.drawable.empty_file_folder));
					titleView.setText("Pictures");
					pathView.setText(""+FileUtils.getPicturesDir());
					break;
					
				case "Videos":
					gridLayout.setVisibility(View.GONE);
					contentLayout.setVisibility(View.VISIBLE);
					// The Videos tile opens the DCIM folder and sets the header title to "DCIM"
					// rather than "Videos".
					fragment.browseFolder(FileUtils.getDcimDir());
					iconView.setImageDrawable(fragment.getResources().getDrawable(R.drawable.empty_file_folder));
					titleView.setText("DCIM");
					pathView.setText(""+FileUtils.getDcimDir());
					break;

				case "Documents":

					gridLayout.setVisibility(View.GONE);
					contentLayout.setVisibility(View.VISIBLE);
					fragment.browseFolder(FileUtils.getDocumentsDir());
					iconView.setImageDrawable(fragment.getResources().getDrawable(R.drawable.empty_file_folder));
					titleView.setText("Documents");
					pathView.setText(""+FileUtils.getDocumentsDir());
					break;

				

				default:
					break;
				}

			}
		});

		return rowView;
	}

	public class GridHolder {
		TextView label;
		ImageView icon;
	}

}
