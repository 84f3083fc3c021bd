/*
 * Feeds an expandable list whose group rows come from a list of DrawerItem entries and whose child
 * rows come from a map of AppEntry lists. Each group is linked to its children by its subtitle
 * string, which serves both as the map key and as the header text. Group and child views are
 * inflated only when no recycled view is offered, and are then rebound to the row at the given
 * position.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import telrevik.computerexlorer.R;

public class ExpandableAppAdapter extends BaseExpandableListAdapter {
	
    private Context context;
    private ArrayList<DrawerItem> groups;
    /**
     * Keyed by the DrawerItem subtitle text; every group's subtitle must be present as a key,
     * since HashMap.get returns null for a missing key and the lookups below then dereference that
     * null.
     */
    private HashMap<String, ArrayList<AppEntry>> children;
    
 

    public ExpandableAppAdapter(Context context, ArrayList<DrawerItem> groups, HashMap<String, ArrayList<AppEntry>> children) {
        this.context = context;
        this.groups = groups;
        this.children = children;
    }
    
 
    public Object getChild(int groupPosition, int childPosition) {
        // Returns only the label; getChildView fetches the icon separately through the same
        // subtitle lookup.
        return this.children.get(this.groups.get(groupPosition).subtitle.toString()).get(childPosition).label;
    }
 
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }
 
    public View getChildView(int groupPosition, final int childPosition,  boolean isLastChild, View convertView, ViewGroup parent) {
 
        final String childText = (String) getChild(groupPosition, childPosition);
 
        // A recycled view is reused as is and only its text and icon are rebound; a new one is
        // inflated without a parent.
        if (convertView == null) {
            final LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_item, null);
        }
 
        final TextView txtListChild = convertView.findViewById(R.id.item_app_label);
        final ImageView itemIcon = convertView.findViewById(R.id.item_app_icon);
        // Repeats the subtitle-to-list lookup to reach the AppEntry that supplied the label; for
        // example, group 1 with subtitle "Tools" and child 2 reads the icon of entry 2 in the
        // "Tools" list.
        itemIcon.setImageDrawable(this.children.get(this.groups.get(groupPosition).subtitle.toString()).get(childPosition).icon);
        txtListChild.setText(childText);
        return convertView;
    }
 
    public int getChildrenCount(int groupPosition) {
    	
        return this.children.get(this.groups.get(groupPosition).subtitle.toString()).size();
    }
 
    public Object getGroup(int groupPosition) {
        // The header shows the subtitle, not the title field; this adapter never reads the title.
        return this.groups.get(groupPosition).subtitle.toString();
    }
 
    public int getGroupCount() {
        return this.groups.size();
    }
 
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }
 
    public View getGroupView(int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_group, null);
        }
 
        TextView lblListHeader = convertView
                .findViewById(R.id.lblListHeader);
        
        ImageView groupIcon = convertView.findViewById(R.id.group_icon);
        
        groupIcon.setImageDrawable(groups.get(groupPosition).icon);
        
        // Resets the style on every bind, so a recycled header view does not keep a typeface set
        // elsewhere.
        lblListHeader.setTypeface(null, Typeface.NORMAL);
        lblListHeader.setText(headerTitle);
        
        return convertView;
    }
 
    /**
     * Ids are plain positions, not tied to the entries, so they are declared unstable.
     */
    public boolean hasStableIds() {
        return false;
    }
 
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
