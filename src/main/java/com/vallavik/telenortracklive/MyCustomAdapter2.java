/*
 * Binds ActLogitem entries to rows of R.layout.comment_item, one row per log item. Each row's
 * child views are looked up once and kept in a ViewHolder tag, so a recycled row only needs its
 * texts set again. Rows are inflated with the inflater obtained from MapView.c, not from the
 * context given to the constructor.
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

public class MyCustomAdapter2 extends ArrayAdapter<ActLogitem> {

    public MyCustomAdapter2(Context context, int textViewResourceId, ArrayList<ActLogitem> actLogitems) {
        super(context, textViewResourceId, actLogitems);
        // Copies the item references into the adapter's own list, and getView reads only from this
        // copy; the row count still comes from the list handed to super.
        this.actLogitems = new ArrayList<ActLogitem>();
        this.actLogitems.addAll(actLogitems);
    }

    private ArrayList<ActLogitem> actLogitems;

    /**
     * Holds a row's child views; it is stored as the row's tag so a recycled row can be rebound
     * without calling findViewById again.
     */
    private class ViewHolder {
        TextView ipadd_type;
        TextView msisdn;
        TextView time;
        TextView desc;
        ImageView pin;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        Log.v("ConvertView", String.valueOf(position));
        // A null convertView means no row is available for reuse, so a new one is inflated and its
        // holder filled; otherwise the holder saved in the tag is reused.
        if (convertView == null) {
            LayoutInflater vi = (LayoutInflater) MapView.c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = vi.inflate(R.layout.comment_item, null);

            holder = new ViewHolder();
            holder.msisdn = (TextView) convertView.findViewById(R.id.memNameC);
            holder.time = (TextView) convertView.findViewById(R.id.datetimeC);
            holder.desc = (TextView) convertView.findViewById(R.id.tvcomment);
            holder.ipadd_type = (TextView) convertView.findViewById(R.id.commenttvloc);
            holder.pin = (ImageView) convertView.findViewById(R.id.pin);
            convertView.setTag(holder);

            holder.ipadd_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // position indexes the constructor's copy, which holds the same entries as the list passed
        // to super.
        ActLogitem litem = actLogitems.get(position);
        holder.msisdn.setText(litem.subscriber);
        holder.desc.setText(litem.description);
        holder.time.setText(litem.time);
        // Shows the address and the type in one text, e.g. "A" and "B" give "A |B".
        holder.ipadd_type.setText( litem.ipaddress + " |" + litem.type );
        holder.pin.setImageResource(R.drawable.pin);
        return convertView;
    }
}
