/*
 * Builds a team tree from MainActivity's three member levels and shows it in an expandable list.
 * createData must run before the adapter is created, because the adapter receives the groups array
 * it fills. Each member is keyed by its msisdn with the first three characters dropped and the
 * remainder parsed as an int. Level-1 members become top groups. Level-2 and level-3 members
 * become top groups when childOf is empty, and otherwise attach under their parent's node.
 */
package com.vallavik.telenortracklive;

import android.app.ActionBar;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.SparseArray;
import android.widget.ExpandableListView;

public class TeamView extends ActionBarActivity {
	SparseArray<Team> groups = new SparseArray<Team>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ActionBar bar = getActionBar();
		bar.setTitle("");
		bar.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#FF8C00")));

		setContentView(R.layout.team_view);
		createData();
		ExpandableListView listView = (ExpandableListView) findViewById(R.id.ListView);
		MyExpandableListAdapter adapter = new MyExpandableListAdapter(this,TeamView.this,
				groups);
		listView.setAdapter(adapter);

	}

	public void createData() {

		for (int i = 0; i < MainActivity.memlist_l1.size(); i++) {
			// Key example: msisdn "9990001234" gives substring "0001234" and key 1234; a remainder
			// with non-digits or beyond int range throws NumberFormatException.
			int key = Integer.parseInt(MainActivity.memlist_l1.get(i)
					.getmsisdn().substring(3));
			Team team = new Team(MainActivity.memlist_l1.get(i));
			groups.append(key, team);
		}
		// here we have all level 1 members

		for (int i = 0; i < MainActivity.memlist_l2.size(); i++) {
			if ("".equals(MainActivity.memlist_l2.get(i).getchildOf())) {
				Team team = new Team(MainActivity.memlist_l2.get(i));
				groups.append(Integer.parseInt(MainActivity.memlist_l2.get(i)
						.getmsisdn().substring(3)), team);
			} else {
				Team team = new Team(MainActivity.memlist_l2.get(i));
				// The parent must already be a top group (level 1 or an earlier parentless level
				// 2); otherwise get returns null and this throws a NullPointerException. Sub-teams
				// are appended directly, keyed by their own msisdn key, not through Team.add.
				groups.get(
						Integer.parseInt(MainActivity.memlist_l2.get(i)
								.getchildOf().substring(3))).childrenParents
						.append(Integer.parseInt(MainActivity.memlist_l2.get(i)
								.getmsisdn().substring(3)), team);
			}
		}
		// here we have all level 2 members in the group with appropriate
		// parents

		for (int i = 0; i < MainActivity.memlist_l3.size(); i++) {
			if ("".equals(MainActivity.memlist_l3.get(i).getchildOf())) {
				Team team = new Team(MainActivity.memlist_l3.get(i));
				groups.append(Integer.parseInt(MainActivity.memlist_l3.get(i)
						.getmsisdn().substring(3)), team);
			} else {
				// The parent is not a top group, so each top group's sub-teams are searched; the
				// first holder of the parent key gets the member as a leaf, and if none has it the
				// member is left out.
				if (groups.get(Integer.parseInt(MainActivity.memlist_l3.get(i)
						.getchildOf().substring(3))) == null) {
					for (int j = 0; j < groups.size(); j++) {
						if (groups.valueAt(j).childrenParents
								.get(Integer.parseInt(MainActivity.memlist_l3
										.get(i).getchildOf().substring(3))) != null) {
							groups.valueAt(j).childrenParents
									.get(Integer.parseInt(MainActivity.memlist_l3
											.get(i).getchildOf().substring(3)))
									.add(MainActivity.memlist_l3.get(i));
							break;
						}
					}
				} else {
					// The parent is a top group, so the member becomes a leaf directly under it.
					groups.get(
							Integer.parseInt(MainActivity.memlist_l3.get(i)
									.getchildOf().substring(3)))
							.add(MainActivity.memlist_l3.get(i));
				}
			}
		}
		// here we have all level 3 members in the group with appropriate
		// parents
	}
}
