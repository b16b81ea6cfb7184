/*
 * Fills an ExpandableListView with a tree of Team records. Each top-level group is a Team whose
 * mem is drawn as its header. Its children are the childrenNotParents members, plus one extra last
 * child when the team has sub-teams: a nested CustExpListview driven by SecondLevelAdapter over
 * childrenParents. The list callbacks read filtered, which filterData replaces with either the
 * full groups set or a new SparseArray of matching teams. Every row is inflated anew on each call,
 * and convertView is never reused.
 */
package com.vallavik.telenortracklive;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class MyExpandableListAdapter extends BaseExpandableListAdapter {
    public Context c;
    public static int i = -1;
    public Activity activity;
    /**
     * groups keeps the full set from the constructor. filtered is what the list shows, and it is
     * the same object until filterData replaces it.
     */
    SparseArray<Team> groups, filtered;
    public LayoutInflater inflater;

    public MyExpandableListAdapter(Context c, Activity act, SparseArray<Team> grps) {
        activity = act;
        this.c = c;
        groups = grps;
        filtered = grps;
        inflater = act.getLayoutInflater();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // valueAt picks the team by its index in the SparseArray, not by its key. Only member
        // positions, below childrenNotParents.size(), are valid here.
        return filtered.valueAt(groupPosition).childrenNotParents.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Every child gets id 0, and hasStableIds below returns false.
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {

        View v;

        // The slot right after the last member holds the nested list, and getChildrenCount adds it
        // only when sub-teams exist. For example, 3 members and 2 sub-teams give positions 0-2 for
        // members and 3 for the nested list.
        if (childPosition == filtered.valueAt(groupPosition).childrenNotParents.size() &&
                 filtered.valueAt(groupPosition).childrenParents.size() != 0) {
            // Each call builds a new nested list and adapter. setGroupIndicator(null) removes the
            // default expand arrow.
            CustExpListview SecondLevelexplv = new CustExpListview(c);
            v = SecondLevelexplv;
            SecondLevelAdapter adapter = new SecondLevelAdapter(filtered.valueAt(groupPosition).childrenParents);
            SecondLevelexplv.setAdapter(adapter);
            SecondLevelexplv.setGroupIndicator(null);
        } else {
            final Member children = (Member) getChild(groupPosition, childPosition);

            v = inflater.inflate(R.layout.listrow_details, null);
            TextView name = (TextView) v.findViewById(R.id.listrowtext);
            name.setText(children.getname());
            TextView msisdn = (TextView) v.findViewById(R.id.listrowMSISDN);
            TextView level = (TextView) v.findViewById(R.id.listrowLevel);
            msisdn.setText("(" + children.getmsisdn() + ")");
            level.setText("Level" + children.getlevel());

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(activity, children.getmsisdn(), Toast.LENGTH_SHORT).show();
                }
            });
            // Indents member rows by 60 px. Second-level headers use 30 px and their members 90
            // px, so the depth is visible.
            v.setPadding(60, 5, 5, 5);
        }
        return v;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns the number of members plus one if the team has any sub-teams. For example, 3
        // members and 2 sub-teams give 4, and 0 members with 1 sub-team give 1.
        int noofchildren = filtered.valueAt(groupPosition).childrenNotParents.size(),
                subchild = filtered.valueAt(groupPosition).childrenParents.size();

        int noofchild = 0;
        if (subchild != 0) {
            noofchild = noofchild + 1;
        }

        if (noofchildren != 0) {
            noofchild = noofchild + filtered.valueAt(groupPosition).childrenNotParents.size();
        }
        return noofchild;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return filtered.valueAt(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return filtered.size();
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        super.onGroupCollapsed(groupPosition);
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        View v;
        final Team group = (Team) getGroup(groupPosition);

        // A team with no members and no sub-teams is drawn as a plain member row, without the
        // group layout and its drop image.
        if (group.childrenNotParents.size() == 0 && group.childrenParents.size() == 0) {

            v = inflater.inflate(R.layout.listrow_details, null);

            TextView name = (TextView) v.findViewById(R.id.listrowtext);
            TextView msisdn = (TextView) v.findViewById(R.id.listrowMSISDN);
            TextView level = (TextView) v.findViewById(R.id.listrowLevel);

            name.setText(group.mem.getname());
            msisdn.setText("(" + group.mem.getmsisdn() + ")");
            level.setText("Level" + group.mem.getlevel());
        } else {

            v = inflater.inflate(R.layout.listrow_group, null);
            ImageView img = (ImageView) v.findViewById(R.id.dropimg);

            // The drop image changes only when the group is expanded; collapsed rows keep the
            // layout's own image.
            if (isExpanded) {
                img.setImageResource(R.drawable.draw);
            }

            TextView name = (TextView) v.findViewById(R.id.TeamLead);
            TextView msisdn = (TextView) v.findViewById(R.id.tlmsisdn);
            TextView level = (TextView) v.findViewById(R.id.tllevel);

            name.setText(group.mem.getname());
            msisdn.setText("(" + group.mem.getmsisdn() + ")");
            level.setText("Level" + group.mem.getlevel());
        }
        return v;
    }

    /**
     * Adapter for the nested list. Each group is a sub-team, and its children are that sub-team's
     * members. It goes only one level deeper: a sub-team's own childrenParents are not shown. It
     * uses the outer adapter's inflater.
     */
    public class SecondLevelAdapter extends BaseExpandableListAdapter {
        SparseArray<Team> Lst;

        public SecondLevelAdapter(SparseArray<Team> childrenParents) {
            Lst = childrenParents;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return Lst.valueAt(groupPosition).childrenNotParents.get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                                 View convertView, ViewGroup parent) {

            final Member children = (Member) getChild(groupPosition, childPosition);
            final View v = inflater.inflate(R.layout.listrow_details, null);

            TextView name = (TextView) v.findViewById(R.id.listrowtext);
            name.setText(children.getname());
            TextView msisdn = (TextView) v.findViewById(R.id.listrowMSISDN);
            TextView level = (TextView) v.findViewById(R.id.listrowLevel);

            msisdn.setText("(" + children.getmsisdn() + ")");
            level.setText("Level" + children.getlevel());

            v.setPadding(90, 5, 5, 5);
            return v;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Counts members only; unlike the outer getChildrenCount it adds no nested-list slot.
            return Lst.valueAt(groupPosition).childrenNotParents.size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return Lst.valueAt(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return Lst.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

            View v;
            final Team group = (Team) getGroup(groupPosition);
            v = inflater.inflate(R.layout.listrow_group, null);

            ImageView img = (ImageView) v.findViewById(R.id.dropimg);
            if (isExpanded) {
                img.setImageResource(R.drawable.draw);
            }

            TextView name = (TextView) v.findViewById(R.id.TeamLead);
            TextView msisdn = (TextView) v.findViewById(R.id.tlmsisdn);
            TextView level = (TextView) v.findViewById(R.id.tllevel);

            name.setText(group.mem.getname());
            msisdn.setText("(" + group.mem.getmsisdn() + ")");
            level.setText("Level" + group.mem.getlevel());

            v.setPadding(30, 5, 5, 5);
            return v;
        }

        @Override
        public boolean hasStableIds() {
            // Ids are the group or child positions, reported as stable.
            return true;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public class CustExpListview extends ExpandableListView {

        int intGroupPosition, intChildPosition, intGroupid;

        public CustExpListview(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Takes its row's width as given and lets it be as tall as all its rows, with AT_MOST.
            // Without a bound, a list nested in another list is measured with an unspecified
            // height and sizes itself to about one row.
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @SuppressLint("DefaultLocale")
    public void filterData(String query){
        query = query.toLowerCase();
        filtered = new SparseArray<Team>();
        if(query.equalsIgnoreCase("")){
            filtered = groups;
        }else {
            // j is the next key. Appending with keys 0, 1, 2 in order keeps valueAt positions
            // equal to those keys.
            int x,y,j = 0;
            for (int i=0; i < groups.size(); i++) {

                if (groups.valueAt(i).mem.name.toString().toLowerCase().contains(query) || groups.valueAt(i).mem.msisdn.toString().toLowerCase().contains(query)) {
                    filtered.append(j++, groups.valueAt(i));
                }
                else{

                    for(x=0;x < groups.valueAt(i).childrenNotParents.size(); x++){
                        if(groups.valueAt(i).childrenNotParents.get(x).name.toString().toLowerCase().contains(query) || groups.valueAt(i).childrenNotParents.get(x).msisdn.toString().toLowerCase().contains(query)){
                            // SparseArray.indexOfValue compares with ==. This check keeps a team
                            // from being added twice when several of its members match.
                            if (filtered.indexOfValue(groups.valueAt(i)) < 0) filtered.append(j++, groups.valueAt(i));
                        }
                    }
                    for(y=0;y< groups.valueAt(i).childrenParents.size();y++){

                        if(groups.valueAt(i).childrenParents.valueAt(y).mem.name.toString().toLowerCase().contains(query) || groups.valueAt(i).childrenParents.valueAt(y).mem.msisdn.toString().toLowerCase().contains(query)){
                            if (filtered.indexOfValue(groups.valueAt(i)) < 0) filtered.append(j++, groups.valueAt(i));
                        }
                        else {

                            for (x = 0; x < groups.valueAt(i).childrenParents.valueAt(y).childrenNotParents.size(); x++) {

                                if (groups.valueAt(i).childrenParents.valueAt(y).childrenNotParents.get(x).name.toString().toLowerCase().contains(query) || groups.valueAt(i).childrenParents.valueAt(y).childrenNotParents.get(x).msisdn.toString().toLowerCase().contains(query)) {
                                    if (filtered.indexOfValue(groups.valueAt(i)) < 0) filtered.append(j++, groups.valueAt(i));
                                }
                            }
                        }
                    }
                }
            }
        }
        notifyDataSetChanged();
    }
}
