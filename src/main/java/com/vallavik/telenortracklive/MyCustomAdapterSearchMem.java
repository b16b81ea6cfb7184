/*
 * Lists Member entries in listrow_details rows and narrows them with a text search. getCount,
 * getItem and getView all read the filtered list, so whatever filterData last stored there is
 * exactly what the list shows. The search runs over the full member list, and notifyDataSetChanged
 * makes the list rebuild its rows from the new filtered list.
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

public class MyCustomAdapterSearchMem extends ArrayAdapter<Member> {

    Context c;
    private ArrayList<Member> filtered;

    public MyCustomAdapterSearchMem(Context context, int textViewResourceId, ArrayList<Member> members) {
        super(context, textViewResourceId, members);
        c= context;
        this.members = members;
        // Both fields start as the caller's own list; filterData only ever replaces filtered, so
        // members stays the full set.
        this.filtered = members;
    }

    /**
     * Returns the filtered size in place of the superclass count, so the list only asks for rows
     * that exist in filtered.
     */
    @Override
    public int getCount(){
        return filtered.size();
    }

    @Override
    public Member getItem(int position) {
        return filtered.get(position);
    }



    private ArrayList<Member> members;

    private class ViewHolder {
        TextView name;
        TextView msisdn;
        TextView level;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        Log.v("ConvertView", String.valueOf(position));
        if (convertView == null) {
            LayoutInflater vi = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = vi.inflate(R.layout.listrow_details, null);

            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.listrowtext);
            holder.msisdn = (TextView) convertView.findViewById(R.id.listrowMSISDN);
            holder.level = (TextView) convertView.findViewById(R.id.listrowLevel);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Member litem = filtered.get(position);
        holder.name.setText(litem.getname());
        holder.msisdn.setText(litem.getmsisdn());
        // Joining with an empty string makes the level a String, so the text overload of setText
        // is used whatever type getlevel returns.
        holder.level.setText("" + litem.getlevel());

        return convertView;
    }

    /**
     * Lowercases the query and, if it is empty, shows the full list again. Otherwise it keeps, in
     * order, each member whose lowercased name contains the query or whose msisdn contains it. The
     * msisdn is not lowercased, so its match stays case-sensitive. For example, "12" keeps every
     * member whose number contains 12. notifyDataSetChanged then redraws the rows.
     */
    public void filterData(String query){
        query = query.toLowerCase();
        filtered = new ArrayList<Member>();
        if(query.equalsIgnoreCase("")){
            filtered = members;
        }else {
            for (int i=0; i < members.size(); i++) {
                if (members.get(i).name.toLowerCase().contains(query) || members.get(i).msisdn.contains(query)) {
                    filtered.add(members.get(i));
                }
            }
        }
         notifyDataSetChanged();
    }

}
