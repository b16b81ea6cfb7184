/*
 * ArrayAdapter that draws the drawer's rows from DrawerItem objects in one row layout. A section
 * title shows only its title text and hides the icon-and-name block. An item hides the title and
 * fills in its icon and name instead.
 */
package com.vallavik.telenortracklive;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Drawer rows: a section title shows its name alone, an item its icon and name.
 */
public class CustomDrawerAdapter extends ArrayAdapter<DrawerItem> {
	private final int layoutResID;

	public CustomDrawerAdapter(Context context, int layoutResourceID, List<DrawerItem> listItems) {
		super(context, layoutResourceID, listItems);
		// Kept because getView inflates the layout itself rather than relying on the superclass.
		this.layoutResID = layoutResourceID;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call, so a view set to GONE for one kind of row never
		// carries over into a row of the other kind.
		View v = LayoutInflater.from(getContext()).inflate(layoutResID, parent, false);
		DrawerItem item = getItem(position);
		TextView title = (TextView) v.findViewById(R.id.drawerTitle);
		View itemLayout = v.findViewById(R.id.itemLayout);
		if (item.isTitle) {
			title.setText(item.ItemName);
			itemLayout.setVisibility(View.GONE);
		} else {
			title.setVisibility(View.GONE);
			((ImageView) v.findViewById(R.id.drawer_icon)).setImageResource(item.imgResID);
			((TextView) v.findViewById(R.id.drawer_itemName)).setText(item.ItemName);
		}
		return v;
	}
}
