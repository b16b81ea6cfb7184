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

/**
 * List adapter for Logitem rows, using a ViewHolder so recycled rows skip findViewById.
 */
public class MyCustomAdapter extends ArrayAdapter<Logitem> {
 
	private ArrayList<Logitem> symptomList;
 
	public MyCustomAdapter(Context context, int textViewResourceId,
			ArrayList<Logitem> symptomList) {
		super(context, textViewResourceId, symptomList);
		// getView reads from this copy, not from the list passed to super.
		this.symptomList = new ArrayList<Logitem>();
		this.symptomList.addAll(symptomList);
 
	}
 
	private class ViewHolder {
	public	TextView msisdn;
public TextView trackings;
public ImageView pin;
public TextView time;
public TextView desc;
		
	}
 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
 
		ViewHolder holder = null;
		Log.v("ConvertView", String.valueOf(position));
 
		if (convertView == null) {
			// MapView.c must already be set before the first row is inflated.
			LayoutInflater vi = (LayoutInflater) MapView.c
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = vi.inflate(R.layout.comment_item, null);
 
			holder = new ViewHolder();
			holder.msisdn = (TextView) convertView.findViewById(R.id.memNameC);
			holder.time = (TextView) convertView.findViewById(R.id.datetimeC);
			holder.desc = (TextView) convertView.findViewById(R.id.tvcomment);
			holder.trackings = (TextView) convertView.findViewById(R.id.commenttvloc);
			holder.pin=(ImageView)convertView.findViewById(R.id.pin);
			// The holder is stored in the tag so a recycled row can find its views again.
			convertView.setTag(holder);
			
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
 
		Logitem litem = symptomList.get(position);
		// The view named msisdn shows the tracking count, and the one named trackings shows the
		// usage type.
		holder.msisdn.setText("No. of Trackings:"+ litem.trackings);
		holder.time.setText(litem.time );
		holder.trackings.setText("Usage Type:"+litem.usage);

		holder.desc.setText(litem.desc);
		holder.pin.setImageResource(R.drawable.pin2);
		return convertView;
 
	}
 
}
