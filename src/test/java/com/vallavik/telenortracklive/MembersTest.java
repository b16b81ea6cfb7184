/*
 * Tests for adding members, the team tree of View Members, TeamView, the member-list parser,
 * MyProfile's settings list and the WorkinProgress animation. The add-member tests fill the form
 * through Host steps and then check the level and parent that the reloaded lists report. The tree
 * tests read the static groups MapView builds, keyed by the last nine digits of each MSISDN.
 * Screens that need no sign-in are launched directly by class.
 */
package com.vallavik.telenortracklive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.animation.ObjectAnimator;
import android.util.SparseArray;
import android.util.Xml;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Jobs 11, 12 and 17: Add Member, View Members, and the screens started by intent. */
public class MembersTest extends ServiceTest {
	/**
	 * Fills the add form and submits it. picks holds the level first, then any parent choices, so
	 * at least one pick is required. The password pair is typed for every level except Level 3,
	 * which is submitted without one. An empty name field after Add is taken as success.
	 */
	void add(String name, String msisdn, String... picks) {
		host.step("type Member Name=" + name);
		host.step("type Member MSISDN=" + msisdn);
		for (String pick : picks) {
			host.step("pick " + pick);
		}
		if (!picks[0].equals("Level 3")) {
			host.step("type Password=pw");
			host.step("type Confirm Password=pw");
		}
		host.step("click Add");
		assertEquals(name + " was added", "", MapView.newMemname.getText().toString());
	}

	static String parentOf(String msisdn) {
		// Copies level 1 into a new list before adding levels 2 and 3, so the static lists are
		// left unchanged. Returns "level:parent" for the first member with that number, or null; a
		// member placed under Company has an empty parent, giving for example "2:".
		List<Member> all = new ArrayList<Member>(MainActivity.memlist_l1);
		all.addAll(MainActivity.memlist_l2);
		all.addAll(MainActivity.memlist_l3);
		for (Member m : all) {
			if (m.getmsisdn().equals(msisdn)) {
				return m.getlevel() + ":" + m.getchildOf();
			}
		}
		return null;
	}

	@Test
	public void addMemberOnEachLevelUnderEachKindOfParent() {
		signIn();
		host.step("drawer");
		host.step("click Add Member");
		add("Tariq Aziz", "923451000041", "Level 1");
		add("Usman Ali", "923451000042", "Level 2", "Company");
		add("Imran Ali", "923451000043", "Level 2", "Ali Khan (923451000001)");
		add("Faisal Noor", "923451000044", "Level 3", "Company");
		add("Yasir Khan", "923451000045", "Level 3", "Level 1", "Sara Ahmed (923451000002)");
		add("Waqas Shah", "923451000046", "Level 3", "Level 2", "Zara Sheikh (923451000013)");
		// Relaunching with the stored token fills the member lists again, so the checks below read
		// what the service now returns rather than what the form held.
		host.relaunch();
		assertEquals("1:", parentOf("923451000041"));
		assertEquals("2:", parentOf("923451000042"));
		assertEquals("2:923451000001", parentOf("923451000043"));
		assertEquals("3:", parentOf("923451000044"));
		assertEquals("3:923451000002", parentOf("923451000045"));
		assertEquals("3:923451000013", parentOf("923451000046"));
	}

	@Test
	public void addMemberChecksTheFormAndKeepsItWhenRefused() {
		signIn();
		host.step("drawer");
		host.step("click Add Member");
		// Each click on Add reports the first check still failing, in the order name, number,
		// level, password, then the confirmation.
		host.step("click Add");
		assertEquals("Member Name Required!", MapView.newMemname.getError().toString());
		host.step("type Member Name=Tariq Aziz");
		host.step("click Add");
		assertEquals("Member MSISDN Required!", MapView.newMemnum.getError().toString());
		host.step("type Member MSISDN=923451000001");
		host.step("click Add");
		assertEquals("toast: Select the member Level!", lastSeen());
		host.step("pick Level 1");
		host.step("click Add");
		assertEquals("Password is required", MapView.newMemPass.getError().toString());
		host.step("type Password=pw");
		host.step("type Confirm Password=other");
		host.step("click Add");
		assertEquals("Password don't match!", MapView.newMemConfirmPass.getError().toString());
		host.step("type Confirm Password=pw");
		host.step("click Add");
		// This number already belongs to a member, so the form is not cleared;
		// AddMemberTask.status holds the reply's status, and only Reset empties the fields.
		assertEquals(1001, AddMemberTask.status);
		assertEquals("Tariq Aziz", MapView.newMemname.getText().toString());
		host.step("click Reset");
		assertEquals("", MapView.newMemname.getText().toString());
	}

	@Test
	public void viewMembersShowsTheTeamTreeFiltersItAndToastsAMember() {
		// Replaces the static groups so that nothing from an earlier test is left in them before
		// the tree is built.
		MapView.groups = new SparseArray<Team>();
		signIn();
		host.step("drawer");
		host.step("click View Members");
		assertEquals(MapView.viewMem, MapView.addedV);
		MyExpandableListAdapter tree = ((MapView) host.top()).exp_adapter;
		// childrenParents holds sub-teams keyed like the groups, and childrenNotParents holds the
		// members that have no team of their own.
		assertEquals(4, tree.getGroupCount());
		Team ali = MapView.groups.get(451000001);
		assertEquals("Nadia Iqbal", ali.childrenNotParents.get(0).getname());
		assertEquals("Omar Farooq", ali.childrenParents.get(451000011).childrenNotParents.get(0).getname());
		assertEquals("Zara Sheikh", MapView.groups.get(451000002).childrenParents.get(451000013).mem.getname());
		assertTrue(MapView.groups.get(451000012).childrenNotParents.isEmpty());
		assertTrue(MapView.groups.get(451000023).childrenNotParents.isEmpty());
		host.step("click Ali Khan");
		ExpandableListView list = (ExpandableListView) MapView.viewMem.getChildAt(0);
		View subTeams = list.getChildAt(2); // Ali Khan, Nadia Iqbal, then his sub-teams
		assertTrue(subTeams instanceof MyExpandableListAdapter.CustExpListview);
		// A nested sub-team list takes the outer list's full width.
		assertEquals(list.getWidth(), subTeams.getWidth());
		host.step("click Nadia Iqbal");
		assertEquals("toast: 923451000022", lastSeen());
		host.step("search omar");
		// A team stays when any member inside it matches, here a member of a sub-team, so that
		// team is the only group left.
		assertEquals(1, tree.getGroupCount());
		assertEquals(ali, tree.getGroup(0));
		// Nadia Iqbal and Bilal Raza match in Ali Khan's team, Kamran Butt is a team himself.
		host.step("search b");
		assertEquals(2, tree.getGroupCount());
	}

	@Test
	public void teamViewShowsTheSameTree() {
		signIn();
		TeamView team = (TeamView) host.launch(TeamView.class);
		// TeamView builds the same four teams with the same nesting, and its action bar is
		// showing.
		assertEquals(4, team.groups.size());
		assertEquals("Bilal Raza", team.groups.get(451000001).childrenParents.get(451000011).mem.getname());
		assertEquals("Omar Farooq",
				team.groups.get(451000001).childrenParents.get(451000011).childrenNotParents.get(0).getname());
		assertTrue(team.getActionBar().isShowing());
		assertEquals(4, ((ExpandableListView) team.findViewById(R.id.ListView)).getExpandableListAdapter()
				.getGroupCount());
	}

	@Test
	public void aPlainParentNameSetsNoParentAndTheListGoesOn() throws Exception {
		MemListHandler members = new MemListHandler();
		// A parent given as a plain name rather than a number leaves the member without a parent
		// but does not stop the parse, so the second item still lands in the level 3 list.
		Xml.parse("<Members><item><MSISDN>923451000051</MSISDN><Level>2</Level><Parent>Sara Ahmed</Parent></item>"
				+ "<item><MSISDN>923451000052</MSISDN><Level>3</Level><Parent>Company</Parent></item></Members>", members);
		assertEquals(1, members.getL2Members().size());
		assertEquals(1, members.getL3Members().size());
	}

	@Test
	public void myProfileListsSettingsWithAHeaderAndTwoCheckboxes() {
		MyProfile profile = (MyProfile) host.launch(MyProfile.class);
		ListView list = (ListView) profile.findViewById(R.id.listView1);
		// Row 3 is the section header; of the other rows, only 1 and 5 show a checkbox.
		assertEquals("MISC", ((TextView) list.getAdapter().getView(3, null, list).findViewById(R.id.lv_list_hdr))
				.getText().toString());
		for (int row : new int[] { 0, 1, 2, 4, 5, 6 }) {
			View checkBox = list.getAdapter().getView(row, null, list).findViewById(R.id.checkBox1);
			assertEquals("row " + row, row == 1 || row == 5 ? View.VISIBLE : View.INVISIBLE, checkBox.getVisibility());
		}
	}

	@Test
	public void workInProgressBouncesSixDotsInAWave() throws Exception {
		WorkinProgress screen = (WorkinProgress) host.launch(WorkinProgress.class);
		String[] dots = { "One", "Two", "Three", "Four", "Five", "Six" };
		for (int i = 0; i < dots.length; i++) {
			// Each dot's view id is looked up by name, hangoutTvOne through hangoutTvSix, and its
			// animator is read by reflection from the field with the matching name.
			int id = host.app().getResources().getIdentifier("hangoutTv" + dots[i], "id", host.app().getPackageName());
			assertEquals(View.VISIBLE, screen.findViewById(id).getVisibility());
			Field field = WorkinProgress.class.getDeclaredField("wave" + dots[i] + "Animator");
			field.setAccessible(true);
			ObjectAnimator wave = (ObjectAnimator) field.get(screen);
			assertEquals(screen.findViewById(id), wave.getTarget());
			// Start delays of 0, 100, and so on up to 500 ms stagger the six dots into a wave.
			assertEquals(100L * i, wave.getStartDelay());
			// Robolectric runs an endless animation once and keeps the asked count aside.
			assertEquals(ObjectAnimator.INFINITE, shadowOf(wave).getActualRepeatCount());
			assertEquals(ObjectAnimator.REVERSE, wave.getRepeatMode());
		}
	}

}
