/*
 * ArrayAdapter that draws Logitem rows into the comment_item layout, using a ViewHolder kept in
 * each row's tag so recycled rows skip the view lookups. getView reads from its own copy of the
 * list taken at construction, which holds the same Logitem objects as the caller's list.
 */
package com.vallavik.telenortracklive;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class MyCustomAdapter extends ArrayAdapter<Logitem> {
 
	private ArrayList<Logitem> logitems;
 
	public MyCustomAdapter(Context context, int textViewResourceId,
			ArrayList<Logitem> logitems) {
		super(context, textViewResourceId, logitems);
		// A new list is filled so that later adds or removes on the caller's list do not change
		// what getView reads.
		this.logitems = new ArrayList<Logitem>();
		this.logitems.addAll(logitems);
 
	}
 
	private class ViewHolder {
	public	TextView trackings;
public TextView usage;
public ImageView pin;
public TextView time;
public TextView desc;
		
	}
 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
 
		ViewHolder holder = null;
		Log.v("ConvertView", String.valueOf(position));
 
		if (convertView == null) {
			// The inflater comes from MapView's static context, so MapView must have set it before
			// rows are drawn.
			LayoutInflater vi = (LayoutInflater) MapView.c
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = vi.inflate(R.layout.comment_item, null);
 
			holder = new ViewHolder();
			holder.trackings = (TextView) convertView.findViewById(R.id.memNameC);
			holder.time = (TextView) convertView.findViewById(R.id.datetimeC);
			holder.desc = (TextView) convertView.findViewById(R.id.tvcomment);
			holder.usage = (TextView) convertView.findViewById(R.id.commenttvloc);
			holder.pin=(ImageView)convertView.findViewById(R.id.pin);
			// Storing the holder in the tag lets the else branch reuse the looked-up views.
			convertView.setTag(holder);
			
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
 
		Logitem litem = logitems.get(position);
		holder.trackings.setText("No. of Trackings:"+ litem.trackings);
		holder.time.setText(litem.time );
		holder.usage.setText("Usage Type:"+litem.usage);

		holder.desc.setText(litem.desc);
		// Every row gets the same pin image.
		holder.pin.setImageResource(R.drawable.pin2);
		return convertView;
 
	}
 
}
