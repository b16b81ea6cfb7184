/*
 * Shows a fixed settings-style list with an orange action bar, one row per entry in the parallel
 * LIST and SUBTEXTS arrays. onCreate hands a MyListAdapter to the ListView, and the adapter's
 * getView asks getHeader whether a position is the section header. The header position (HDR_POS2)
 * gets the header layout and every other position gets the item layout. Each inflated row is
 * tagged with LIST_HEADER or LIST_ITEM, so a recycled view is reused only when it was built from
 * the layout the current row needs. Checkbox and separator visibility are chosen by hard-coded
 * positions.
 */
package com.vallavik.telenortracklive;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class MyProfile extends Activity {
    /**
     * Row titles indexed by list position; the entry at HDR_POS2 ("MISC") is drawn as a section
     * header, the rest as items.
     */
    public static final String[] LIST = new String[]{
            "Sample inner page",
            "Automatic Reply",
            "First day of the month",
            "MISC",
            "Theme",
            "Automatic reply",
            "First day of the month"
    };
    /**
     * Subtitles parallel to LIST by index; the null sits at the header position, whose branch in
     * getView never reads SUBTEXTS.
     */
    public static final String[] SUBTEXTS = new String[]{
            "light",
            "No automatic reply when the app recieve a signal",
            "Monday",
            null,
            "Light",
            "No automatic reply when the app recieve a signal",
            "Monday"
    };
    public static final int HDR_POS2 = 3;
    /**
     * Tags stored on inflated rows to record their layout; getView compares getTag() against these
     * same Integer objects by reference, which matches because setTag stores exactly these
     * objects.
     */
    private static final Integer LIST_HEADER = 0;
    private static final Integer LIST_ITEM = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       ActionBar bar = getActionBar();
        bar.setTitle("");
        bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FF8C00")));
        setContentView(R.layout.myprof);
        ListView lv = (ListView) findViewById(R.id.listView1);
        // The activity is passed as the Context the adapter inflates row layouts with.
        lv.setAdapter(new MyListAdapter(this));
    }
    private class MyListAdapter extends BaseAdapter {
        private final Context mContext;
        public MyListAdapter(Context context) {
            mContext = context;
        }
        @Override
        public int getCount() {
            // One row per LIST entry, header included, so the list has 7 rows.
            return LIST.length;
        }
        @Override
        public boolean areAllItemsEnabled() {
            return true;
        }
        @Override
        public boolean isEnabled(int position) {
            return true;
        }
        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the row text.
            return position;
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v;
            //CHECK IF SECTION HEADER EXISTS FOR THE CURRENT POSITION OR NOT
            String headerText = getHeader(position);
            //IF IT EXISTS, CHECK IF VIEW IS NULL OR IF CONVERTVIEW TYPE IS ITEM
            //THEN INFLATE THE SECTION HEADER AND SET IS AS THE ROOT VIEW
            if (headerText != null) {
                v = convertView;
                if (v == null || v.getTag() == LIST_ITEM) {
                    v = LayoutInflater.from(mContext).inflate(R.layout.lv_header_layout, parent, false);
                    v.setTag(LIST_HEADER);
                }
                //FINALLY UPDATE THE TEXTVIEW WITH THE HEADER TEXT
                TextView headerTextView = (TextView) v.findViewById(R.id.lv_list_hdr);
                headerTextView.setText(headerText);
            } else {
                v = convertView;
                // A recycled header view lacks the item's child views, so a null or header-tagged
                // view is replaced by a freshly inflated item layout.
                if (v == null || v.getTag() == LIST_HEADER) {
                    v = LayoutInflater.from(mContext).inflate(R.layout.lv_layout, parent, false);
                    v.setTag(LIST_ITEM);
                }
                TextView header = (TextView) v.findViewById(R.id.lv_item_header);
                // Since getCount is LIST.length, position is always below the array length and the
                // modulo leaves it unchanged; e.g. position 5 shows "Automatic reply" with the
                // subtitle at SUBTEXTS[5].
                header.setText(LIST[position % LIST.length]);
                TextView subtext = (TextView) v.findViewById(R.id.lv_item_subtext);
                subtext.setText(SUBTEXTS[position % SUBTEXTS.length]);
                View checkBox = v.findViewById(R.id.checkBox1);
                if (position == 1 || position == 5) {
                    // only these rows show a checkbox
                    checkBox.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the checkbox's space, so text lines up the
                    // same on rows with and without one.
                    checkBox.setVisibility(View.INVISIBLE);
                }
                View sep = v.findViewById(R.id.item_separator);
                // Row 2 sits directly above the header row at position 3, so its separator is
                // hidden there.
                if (position == 2)
                    sep.setVisibility(View.INVISIBLE);
                else
                    sep.setVisibility(View.VISIBLE);
            }
            return v;
        }
        /**
         * THIS METHOD RETURNS AN APPROPRIATE STRING FOR A POSITION WHICH SHOULD
         * BE USED AS A SECTION HEADER
         */
        private String getHeader(int position) {
            // Only position 3 yields a header ("MISC"); every other position gets null and is
            // drawn as an item.
            return (position == HDR_POS2) ? LIST[position] : null;
        }
    }
}
