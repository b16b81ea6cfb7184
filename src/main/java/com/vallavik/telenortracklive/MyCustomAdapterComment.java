/*
 * Shows Comment entries in rows of R.layout.comment_item, writing name, comment text, date-time
 * and location into four TextViews. Row views are inflated through MapView.c's inflater and reused
 * through a ViewHolder kept in each row's tag.
 */
package com.vallavik.telenortracklive;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class MyCustomAdapterComment extends ArrayAdapter<Comment> {


    public MyCustomAdapterComment(Context context, int textViewResourceId, ArrayList<Comment> comments) {
        super(context, textViewResourceId, comments);
        this.comments = new ArrayList<Comment>();
        // getView reads items from this copy, while the row count comes from the list given to
        // super; both hold the same entries when the adapter is built.
        this.comments.addAll(comments);
    }

    private ArrayList<Comment> comments;

    /**
     * Caches the four TextViews of one row so a recycled row skips the findViewById lookups.
     */
    private class ViewHolder {
        TextView name;
        TextView datetime;
        TextView comment;
        TextView location;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        Log.v("ConvertView", String.valueOf(position));
        // Only a freshly inflated row gets a new holder and listener; a recycled row already
        // carries both in its tag.
        if (convertView == null) {
            LayoutInflater vi = (LayoutInflater)MapView.c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = vi.inflate(R.layout.comment_item, null);

            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.memNameC);
            holder.datetime = (TextView) convertView.findViewById(R.id.datetimeC);
            holder.comment = (TextView) convertView.findViewById(R.id.tvcomment);
            holder.location = (TextView) convertView.findViewById(R.id.commenttvloc);
            convertView.setTag(holder);

            holder.location.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every bind sets all four texts, so a recycled row never keeps text from the item it
        // showed before.
        Comment litem = comments.get(position);
        holder.name.setText(litem.name);
        holder.comment.setText(litem.comment);
        holder.datetime.setText(litem.datetime);
        holder.location.setText(litem.loc);
        return convertView;
    }

}
