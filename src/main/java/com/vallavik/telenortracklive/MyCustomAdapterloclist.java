/*
 * Shows Location entries in comment_item rows, with the date-time, the location text and the city.
 * Tapping a row's city text moves the map to that entry's coordinates and slides the hidden
 * location panel out of view. Both steps act on static state held by MapView.
 */
package com.vallavik.telenortracklive;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public class MyCustomAdapterloclist extends ArrayAdapter<Location> {


    public MyCustomAdapterloclist(Context context, int textViewResourceId, ArrayList<Location> locations) {
        super(context, textViewResourceId, locations);
        this.locations = new ArrayList<Location>();
        // getView and the click listener both read this copy of the list.
        this.locations.addAll(locations);
    }

    private ArrayList<Location> locations;

    private class ViewHolder {
        TextView name;
        TextView datetime;
        TextView comment;
        TextView location;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        ViewHolder holder = null;
        Log.v("ConvertView", String.valueOf(position));
        if (convertView == null) {
            LayoutInflater vi = (LayoutInflater)MapView.c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = vi.inflate(R.layout.comment_item, null);

            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.memNameC);
            holder.datetime = (TextView) convertView.findViewById(R.id.datetimeC);
            holder.comment = (TextView) convertView.findViewById(R.id.tvcomment);
            holder.location = (TextView) convertView.findViewById(R.id.commenttvloc);
            convertView.setTag(holder);

            // The listener is attached only when a row is inflated, so a recycled row keeps it and
            // reads the position from the tag instead.
            holder.location.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The row's current position is kept in the tag, so recycled rows use their current item
                    int pos = (Integer) v.getTag();
                    // Latitude and longitude are stored as text; parseDouble throws
                    // NumberFormatException if either is not a number.
                    LatLng loc = new LatLng(Double.parseDouble(locations.get(pos).latitude), Double.parseDouble(locations.get(pos).longitude));
                    // moveCamera jumps straight to the spot at zoom 10. The animateCamera call
                    // below then zooms to 10 over 2000 ms with no completion callback.
                    MapView.map.moveCamera(CameraUpdateFactory.newLatLngZoom(loc, 10));

                    MapView.map.animateCamera(CameraUpdateFactory.zoomTo(10), 2000, null);

                    // Hides the location panel, plays the slide-down animation and records in
                    // islocPanelShown that the panel is now closed.
                    MapView.hiddenloclist.setVisibility(View.INVISIBLE);
                    Animation slideDown = AnimationUtils.loadAnimation(MapView.c, R.anim.bottom_down);
                    MapView.hiddenloclist.startAnimation(slideDown);
                    MapView.islocPanelShown = false;

                }
            });

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Location litem = locations.get(position);
        // The shared layout has a name field, but location rows have no name, so it is cleared.
        holder.name.setText("");
        holder.comment.setText(litem.location);
        holder.datetime.setText(litem.dateTime);
        holder.location.setText(litem.city);
        // The tag is updated on every bind, including recycled rows, so the listener always gets
        // the position of the item the row now shows.
        holder.location.setTag(position);

        return convertView;
    }

}
