/*
 * Backs the main grid of shortcut tiles built from GridItem entries and wires each tile's click to
 * the hosting MainActivity. The User, This PC and Recycle Bin tiles open a fragment named by the
 * title and swap the grid for the fragment area. Two tiles try to launch an installed app by
 * package name and show an install dialog on failure. A tile whose title contains Recycle Bin gets
 * a filled icon when the bin is not empty.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import telrevik.computerexlorer.MainActivity;
import telrevik.computerexlorer.R;

public class GridAdapter extends BaseAdapter {

    Context context;
    ArrayList<GridItem> items;
    private static LayoutInflater inflater = null;
    /**
     * Read on every getView and unboxed there, so it must not be null.
     */
    public Boolean recycleBinEmpty;
    LinearLayout topLayout,bottomLayout;



    /**
     * The context is later cast to MainActivity in click handlers, so any other Context throws
     * ClassCastException on the first tile click.
     */
    public GridAdapter(Context c, ArrayList<GridItem> items,LinearLayout topL,LinearLayout bottomL,Boolean isRecycleBinEmpty) {
        context = c;
        this.items = items;
        topLayout = topL;
        bottomLayout = bottomL;
        this.recycleBinEmpty = isRecycleBinEmpty;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class GridViewHolder {
        TextView label;
        ImageView icon;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view, holder and listener are made on each call; convertView is not reused.
        GridViewHolder holder = new GridViewHolder();
        convertView = inflater.inflate(R.layout.main_grid_items, null);
        holder.label = convertView.findViewById(R.id.textView1);
        holder.icon = convertView.findViewById(R.id.imageView1);
        holder.label.setText(items.get(position).title);
        // Matches by substring, so a title like "Recycle Bin (3)" gets the filled icon when the
        // bin is non-empty, while the click switch below needs an exact title.
        if (items.get(position).title.contains("Recycle Bin") && !recycleBinEmpty) {
            holder.icon.setImageResource(R.drawable.recycle_bin_filled);
        } else {
            holder.icon.setImageResource(items.get(position).iconRes);
        }
        // Final so the anonymous click listener can use it after getView returns.
        final String title = items.get(position).title;
         if (title != "") {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only exact titles are handled; any other title reaches default and the click
                    // does nothing.
                    switch (title) {
                        // Each of the three folder cases opens the fragment named by the title,
                        // hides the grid, shows the fragment area and shows the folder button in
                        // its opened state.
                        case "User":
                            ((MainActivity) context).openFragment("User");
                            ((MainActivity) context).gridLayout.setVisibility(View.GONE);
                            ((MainActivity) context).fragmentLayout.setVisibility(View.VISIBLE);
                            ((MainActivity) context).folderButton.setBackgroundResource(R.drawable.folder_opened);
                            ((MainActivity) context).folderButton.setVisibility(View.VISIBLE);
                            break;
                        case "This PC":
                            ((MainActivity) context).openFragment("This PC");
                            ((MainActivity) context).gridLayout.setVisibility(View.GONE);
                            ((MainActivity) context).fragmentLayout.setVisibility(View.VISIBLE);
                            ((MainActivity) context).folderButton.setBackgroundResource(R.drawable.folder_opened);
                            ((MainActivity) context).folderButton.setVisibility(View.VISIBLE);
                            break;
                        case "Recycle Bin":
                            ((MainActivity) context).openFragment("Recycle Bin");
                            ((MainActivity) context).gridLayout.setVisibility(View.GONE);
                            ((MainActivity) context).fragmentLayout.setVisibility(View.VISIBLE);
                            ((MainActivity) context).folderButton.setBackgroundResource(R.drawable.folder_opened);
                            ((MainActivity) context).folderButton.setVisibility(View.VISIBLE);
                            break;

                        case "Whatsapp":
                            // A missing app yields a null launch intent, which the Intent copy
                            // constructor rejects with an exception, or else startActivity throws;
                            // either way the catch shows the install dialog for that package, and
                            // the start menu is hidden only after a successful start.
                            try {
                                context.startActivity(new Intent(context.getPackageManager().getLaunchIntentForPackage("com.whatsapp")));
                                ((MainActivity) context).hideStartMenu();
                            } catch (Exception e) {
                                ((MainActivity) context).showInstallDialog("com.whatsapp");
                            }
                            break;
                        case "Youtube":
                            try {
                                context.startActivity(new Intent(context.getPackageManager().getLaunchIntentForPackage("com.google.android.youtube")));
                                ((MainActivity) context).hideStartMenu();
                            } catch (Exception e) {
                                ((MainActivity) context).showInstallDialog("com.google.android.youtube");
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
        }

        return convertView;
    }

}
