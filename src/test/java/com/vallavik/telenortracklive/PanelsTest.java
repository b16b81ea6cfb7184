/*
 * Tests for the drawer and menu panels (Check Log, Track Report, Comment System, My Profile and
 * Help) and for the back key. The list panels share MapView.lvlog, whose rows row() flattens to
 * text. They also share MapView.checklog, which these tests see visible when a list came back
 * empty. One test also checks that the reply parsers keep text that SAX hands over in several
 * pieces.
 */
package com.vallavik.telenortracklive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Xml;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

/** Jobs 8, 9, 10, 13, 14 and 16: logs, reports, comments, profile, help and the back key. */
public class PanelsTest extends ServiceTest {
	/**
	 * Renders one row through the adapter and joins four of its text views with " | ", so a whole
	 * row can be compared or matched in one assertion.
	 */
	static String row(ListView list, int position) {
		View v = list.getAdapter().getView(position, null, list);
		return ((TextView) v.findViewById(R.id.memNameC)).getText() + " | "
				+ ((TextView) v.findViewById(R.id.tvcomment)).getText() + " | "
				+ ((TextView) v.findViewById(R.id.datetimeC)).getText() + " | "
				+ ((TextView) v.findViewById(R.id.commenttvloc)).getText();
	}

	/**
	 * Opens a drawer panel and picks a date; date uses the "yyyy-M-d" form of the date step,
	 * without leading zeros.
	 */
	void openPanelForDate(String drawerItem, String date) {
		host.step("drawer");
		host.step("click " + drawerItem);
		host.step("click Select a date");
		host.step("date " + date);
		host.step("click Done");
	}

	@Test
	public void checkLogListsWhatTheAccountDidThatDay() {
		signIn();
		openPanelForDate("Check Log", MapJobsTest.today(0, "yyyy-M-d"));
		assertEquals(1, MapView.lvlog.getAdapter().getCount());
		assertTrue(row(MapView.lvlog, 0).matches(
				"923001234567 \\| Signed in \\| " + MapJobsTest.today(0, "yyyy-MM-dd") + " ..:.. \\| 127.0.0.1 \\|Sign in"));
		assertEquals(View.INVISIBLE, MapView.checklog.getVisibility());
		// The previous day has no entries, so the list is empty and checklog shows.
		openPanelForDate("Check Log", MapJobsTest.today(1, "yyyy-M-d"));
		assertEquals(0, MapView.lvlog.getAdapter().getCount());
		assertEquals(View.VISIBLE, MapView.checklog.getVisibility());
	}

	@Test
	public void trackReportListsThatDaysTrackings() {
		signIn();
		host.step("drawer");
		// Live-tracking a member first gives the report the one tracking it then lists for today.
		host.step("click Live Track");
		host.step("pick Bilal Raza;923451000011");
		openPanelForDate("Track Report", MapJobsTest.today(0, "yyyy-M-d"));
		assertEquals(1, MapView.lvlog.getAdapter().getCount());
		assertTrue(row(MapView.lvlog, 0).matches("No. of Trackings:1 \\| Live track of Bilal Raza \\(923451000011\\) \\| "
				+ MapJobsTest.today(0, "yyyy-MM-dd") + " ..:.. \\| Usage Type:Live Track"));
		openPanelForDate("Track Report", MapJobsTest.today(1, "yyyy-M-d"));
		assertEquals(View.VISIBLE, MapView.checklog.getVisibility());
	}

	@Test
	public void commentsOfTheMemberChosenThroughSearch() {
		signIn();
		host.step("drawer");
		host.step("click Comment System");
		host.step("click Submit");
		assertEquals("toast: Please select a member first!", lastSeen());
		host.step("click Search");
		assertTrue(host.top() instanceof SearchmemCS);
		host.step("search bil");
		host.step("click Bilal Raza");
		assertEquals("Bilal Raza;923451000011", MapView.spMem.getSelectedItem());
		host.step("click Select a date");
		// Done without picking a date keeps the current day.
		host.step("click Done");
		host.step("click Submit");
		assertEquals("Bilal Raza | Delivered to the client | " + MapJobsTest.today(0, "yyyy-MM-dd")
				+ " 12:35 | F-7 Markaz, Islamabad", row(MapView.lvlog, 0));
		host.step("pick Kamran Butt;923451000023");
		host.step("click Submit");
		assertEquals(0, MapView.lvlog.getAdapter().getCount());
		assertEquals(View.VISIBLE, MapView.checklog.getVisibility());
	}

	@Test
	public void repliesKeepFieldsThatComeInSeveralChunks() throws Exception {
		MyprofParser profile = new MyprofParser();
		// &amp; makes SAX deliver the text in more than one characters call, so each of these
		// parsers must join the pieces to get the whole value.
		Xml.parse("<r><CompanyName>Raza &amp; Sons</CompanyName></r>", profile);
		assertEquals("Raza & Sons", profile.getinfo().get(0));
		getCommentParser comments = new getCommentParser();
		Xml.parse("<r><item><Comment>Loaded &amp; left</Comment></item></r>", comments);
		assertEquals("Loaded & left", comments.gettrack().get(0).comment);
		MemListHandler members = new MemListHandler();
		Xml.parse("<Members><item><Name>Raza &amp; Sons</Name><Level>1</Level></item></Members>", members);
		assertEquals("Raza & Sons", members.getL1Members().get(0).getname());
	}

	@Test
	public void myProfileShowsTheAccountsProfile() {
		signIn();
		host.step("menu myprof");
		assertEquals(MapView.myProf, MapView.addedV);
		assertEquals("Vallavik Logistics", MapView.cmpnyname.getText().toString());
		assertEquals("imran@vallavik.example", MapView.person_email.getText().toString());
		assertEquals("2025-03-01", MapView.last_bill.getText().toString());
		assertEquals("5000", MapView.bndle_track.getText().toString());
		// The up-down control is hidden while the profile panel is open.
		assertEquals(View.INVISIBLE, MapView.updown.getVisibility());
	}

	@Test
	public void helpOpensAndBackClosesThePanelThenTheMap() {
		MapView map = signIn();
		host.step("drawer");
		host.step("click Help");
		assertEquals(MapView.help, MapView.addedV);
		// The first back closes the open panel and brings the up-down control back; the second
		// finishes the map screen.
		host.step("back");
		assertNull(MapView.addedV);
		assertEquals(View.VISIBLE, MapView.updown.getVisibility());
		host.step("back");
		assertTrue(map.isFinishing());
	}
}
