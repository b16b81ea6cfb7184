/*
 * Adapts a SparseArray of Team objects to an ExpandableListView. Each group row shows a team
 * lead's member data, and its children are the sub-team leads (childrenParents) followed by the
 * plain members (childrenNotParents). getGroupView picks one of two layouts: teams missing either
 * child collection get a flat detail row, and the others get a group row whose check mark follows
 * the expanded state. Child rows show a name and toast the member's MSISDN on tap. Positions are
 * read with valueAt, so groups appear in ascending key order.
 */
package com.vallavik.telenortracklive;

import android.app.Activity;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;
import android.widget.Toast;

public class LayerTwoAdapterExpandable extends BaseExpandableListAdapter {

	public Activity activity;
	public static int i=-1;
	/**
	 * Indexed by position through valueAt, never by key, so the list order is the SparseArray's
	 * sorted key order.
	 */
	private final SparseArray<Team> groups;
	public LayoutInflater inflater;
	
	public LayerTwoAdapterExpandable(Activity act, SparseArray<Team> groups) {
		activity = act;
		this.groups = groups;
		// Built once from the activity and shared by both view methods for inflating rows.
		inflater = act.getLayoutInflater();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Sub-team leads first, then plain members, in the order getChildrenCount counts them.
		Team group = groups.valueAt(groupPosition);
		// Example: with 2 sub-team leads and 3 members, positions 0 and 1 return the leads' mem,
		// and positions 2 to 4 map to childrenNotParents indices 0 to 2.
		if (childPosition < group.childrenParents.size())
			return group.childrenParents.valueAt(childPosition).mem;
		return group.childrenNotParents.get(childPosition - group.childrenParents.size());
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// Final so the click listener below can capture the member bound to this row.
		final Member children = (Member) getChild(groupPosition, childPosition);
		TextView text = null;
		// A recycled row is reused as is; a new one is inflated only when the list has none to
		// give.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listrow_details, null);
		}
		 text = (TextView) convertView.findViewById(R.id.listrowtext);
		
		text.setText(children.getname());
		
		// The listener is replaced on every bind, so a recycled row toasts the member it now shows
		// rather than the one it first held.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(activity, children.getmsisdn(),
						Toast.LENGTH_SHORT).show();
			}
		});
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// The sum must match getChild's split point, or the last positions would index past
		// childrenNotParents.
		return groups.valueAt(groupPosition).childrenParents.size()
				+ groups.valueAt(groupPosition).childrenNotParents.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.valueAt(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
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
		return 0;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		Team group = (Team) getGroup(groupPosition);
		TextView text = null;
		// A team lacking either child collection is drawn with the child detail layout, showing
		// name, MSISDN and level with no expand check mark.
		if (group.childrenNotParents == null || group.childrenParents == null) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.listrow_details, null);
			}
			 text = (TextView) convertView.findViewById(R.id.listrowtext);
			 TextView msisdn = (TextView) convertView.findViewById(R.id.listrowMSISDN);
			 TextView level = (TextView) convertView.findViewById(R.id.listrowLevel);
			 text.setText("Name: " + group.mem.getname());
			 msisdn.setText("MSISDN: " + group.mem.getmsisdn());
			 level.setText("Level: " + group.mem.getlevel());
			return convertView;
		}

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listrow_group, null);
		}

		CheckedTextView temp = (CheckedTextView) convertView
				.findViewById(R.id.TeamLead);
		 TextView msisdn = (TextView) convertView.findViewById(R.id.tlmsisdn);
		 TextView level = (TextView) convertView.findViewById(R.id.tllevel);
		 temp.setText("Name: " + group.mem.getname());
		// The check mark tracks isExpanded, so the row shows whether its children are open.
		temp.setChecked(isExpanded);
		 msisdn.setText("MSISDN: " + group.mem.getmsisdn());
		 level.setText("Level: " + group.mem.getlevel());
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Child rows are never selectable, so taps reach only the click listener set in
		// getChildView.
		return false;
	}
	
	
}
