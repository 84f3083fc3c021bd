/*
 * Feeds a list view with app rows built from three parallel lists, matched by position: package
 * names, image URLs and titles. Each row shows its title and an image that Glide loads in the
 * background, with the launcher icon shown until it arrives. Rows are recycled through a view
 * holder kept in the view's tag, so inflation and view lookups happen only for new rows.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import telrevik.computerexlorer.R;

public class AppStoreAdapter extends BaseAdapter {

    private Activity activity;
    private static LayoutInflater inflater=null;
    ArrayList<String> packageNames = new ArrayList<String>();
    ArrayList<String> titles = new ArrayList<String>();
    ArrayList<String> imageUrls = new ArrayList<String>();
    SparseBooleanArray checkedItems;
    int screenWidth;

    /**
     * The lists are stored by reference. titles and imageUrls need at least as many entries as
     * packageNames, because getCount uses packageNames while getView indexes the other two at the
     * same position.
     */
    public AppStoreAdapter(Activity a, ArrayList<String> _packageNames,ArrayList<String> _imageUrls,ArrayList<String> _titles) {
        activity = a;
        packageNames = _packageNames;
        titles = _titles;
        imageUrls = _imageUrls;
        inflater = (LayoutInflater)activity.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        checkedItems = new SparseBooleanArray(packageNames.size());
    }

    @Override
    public int getCount() {
        return packageNames.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the row data, so callers look entries up in the lists
        // themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Caches a row's label and logo views; SplashAppStoreAdapter uses this holder too.
     */
    static class ViewHolder {
        TextView label;
        ImageView logo;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        DisplayMetrics display = activity.getResources().getDisplayMetrics();
          screenWidth = display.widthPixels;

        ViewHolder holder;

        // With no row to recycle, the layout is inflated and its views stored in the tag;
        // otherwise the holder is read back from that tag.
        if (convertView == null) {
            vi = LayoutInflater.from(activity).inflate(R.layout.list_appstore, parent, false);
            holder = new ViewHolder();
            holder.logo = vi.findViewById(R.id.imglogo);
            holder.label = vi.findViewById(R.id.txtname);
            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }

        holder.label.setText(titles.get(position));

        // Loading into a reused ImageView replaces any earlier Glide request on it, so a recycled
        // row does not keep the image from its old position.
        Glide.with(activity).load(imageUrls.get(position)).asBitmap().placeholder(R.mipmap.ic_launcher).centerCrop().into( holder.logo);
        System.gc();
        return vi;

    }
}
