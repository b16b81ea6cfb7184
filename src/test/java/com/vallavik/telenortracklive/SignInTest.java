/*
 * Tests for signing in against the service. They cover the form's checks, the token file written
 * on success and read back at the next launch, and the member lists loaded into MainActivity's
 * static fields. They also cover the map screen with its drawer, and signing out. Several tests
 * reset those lists or store a token through Host before launching, because what MainActivity does
 * at start depends on both.
 */
package com.vallavik.telenortracklive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

/** Jobs 2, 3, 4, 5 and 15: sign in, come back signed in, subscribe and About, the map screen, log out. */
public class SignInTest extends ServiceTest {
	@Test
	public void signInStoresTheTokenLoadsMembersAndOpensTheMap() throws Exception {
		assertTrue(signIn() instanceof MapView);
		String token = new String(Files.readAllBytes(tokenFile().toPath()), "UTF-8");
		// The stored token is 32 lowercase hex digits, the number and a trailing semicolon, and
		// FileOperations reads the same text back under the name Token.
		assertTrue(token, token.matches("[0-9a-f]{32};923001234567;"));
		assertEquals(token, new FileOperations().read("Token"));
		assertTrue(host.seen.contains("toast: Token.txt created"));
		// The account's members arrive split by level, two, three and three, and the first level 2
		// member has a parent number set.
		assertEquals(2, MainActivity.memlist_l1.size());
		assertEquals(3, MainActivity.memlist_l2.size());
		assertEquals(3, MainActivity.memlist_l3.size());
		assertEquals("923451000001", MainActivity.memlist_l2.get(0).getchildOf());
	}

	@Test
	public void signInRefusesEmptyFieldsWrongPasscodeAndNoNetwork() {
		host.launch(MainActivity.class);
		host.step("click Sign in");
		assertEquals("toast: Number is required!", lastSeen());
		host.step("type etNum=923001234567");
		host.step("click Sign in");
		assertEquals("toast: Password is required!", lastSeen());
		host.step("type etPass=wrong");
		host.step("click Sign in");
		assertEquals("toast: Authentication failed!", lastSeen());
		// A wrong passcode leaves no token file behind.
		assertFalse(tokenFile().exists());
		// Offline, the same click stops at a toast and the form stays on top.
		host.step("offline");
		host.step("click Sign in");
		assertEquals("toast: internet not available", lastSeen());
		assertTrue(host.top() instanceof MainActivity);
	}

	@Test
	public void anUnreachableServiceIsReportedAsBadSignals() {
		// Nothing listens on port 1, so the connection fails and the app shows its bad-signal
		// toast.
		System.setProperty("tracklive.url", "http://127.0.0.1:1/");
		host.launch(MainActivity.class);
		host.step("type etNum=923001234567");
		host.step("type etPass=track123");
		host.step("click Sign in");
		assertEquals("toast: unknown error bad internet signals!", lastSeen());
	}

	@Test
	public void withAStoredTokenTheMapOpensWithTheMembers() {
		signIn();
		// Emptying the static lists lets the checks below prove that the relaunch loaded the
		// members again with the stored token.
		MainActivity.memlist_l1 = new ArrayList<Member>();
		MainActivity.memlist_l2 = new ArrayList<Member>();
		MainActivity.memlist_l3 = new ArrayList<Member>();
		host.relaunch();
		assertTrue(host.top() instanceof MapView);
		// Nine entries: the "Select Member" placeholder at position 0, then the eight members (2 +
		// 3 + 3).
		assertEquals(9, MapView.show.getCount());
		assertEquals("Ali Khan;923451000001", MapView.show.getItemAtPosition(1));
		assertEquals("Kamran Butt;923451000023", MapView.show.getItemAtPosition(8));
	}

	@Test
	public void aStoredTokenWithoutNetworkShowsNointernet() {
		host.storeToken("abc;923001234567;track123");
		host.offline();
		host.launch(MainActivity.class);
		assertTrue(host.top() instanceof Nointernet);
		// The map screen made again without network goes no further than Nointernet.
		MapView.dataList = null;
		host.launch(MapView.class);
		assertTrue(host.top() instanceof Nointernet);
		assertNull(MapView.dataList);
	}

	@Test
	public void anAccountWithoutLevelTwoMembersOpensTheMap() {
		// The level 2 list is emptied before signing in as an account without level 2 members; the
		// map still opens, with two spinner entries.
		MainActivity.memlist_l2 = new ArrayList<Member>();
		host.launch(MainActivity.class);
		host.step("type etNum=923007654321");
		host.step("type etPass=solo456");
		host.step("click Sign in");
		assertTrue(host.top() instanceof MapView);
		assertEquals(2, MapView.show.getCount());
	}

	@Test
	public void aTokenTheServiceNoLongerTakesIsDeletedAndTheFormShows() {
		host.storeToken("stale;923001234567;track123");
		host.launch(MainActivity.class);
		assertTrue(host.top() instanceof MainActivity);
		assertFalse(tokenFile().exists());
		// A token the service refuses is deleted, the form stays, and MemListTask.status keeps the
		// reply's status.
		assertEquals(5001, MemListTask.status);
	}

	@Test
	public void theMapShowsTheDrawerWithAddonsAndTheCheckLocationsPanel() {
		MapView map = signIn();
		List<String> names = new ArrayList<String>();
		for (DrawerItem item : MapView.dataList) {
			names.add(item.ItemName);
		}
		// Twelve rows in drawer order, read from MapView.dataList.
		assertEquals(Arrays.asList("Tracking", "Add Member", "View Members", "Check Locations", "Live Track",
				"Check Log", "Track Report", "Help", "My Addons", "Real Time Tracking", "Comment System",
				"Log out"), names);
		assertEquals(MapView.adapter, MapView.mDrawerList.getAdapter());
		// The check-locations panel, the member spinner's grandparent, is the one shown after
		// sign-in.
		assertEquals(MapView.show.getParent().getParent(), MapView.addedV);
		String today = new SimpleDateFormat("d,MMMM,yyyy", Locale.ENGLISH).format(new Date()).toUpperCase();
		// The date button starts on today's date with the month name uppercased.
		assertEquals(today, map.date.getText().toString());
		assertEquals("Select Member", MapView.show.getSelectedItem());
	}

	@Test
	public void logOutFromTheDrawerAndFromTheMenu() {
		signIn();
		host.step("drawer");
		// Signing out works both from the drawer and from the menu: each route deletes the token
		// and returns to the sign-in form.
		host.step("click Log out");
		assertEquals("toast: Successfully signout", lastSeen());
		assertFalse(tokenFile().exists());
		assertTrue(host.top() instanceof MainActivity);
		signIn();
		host.step("menu signout");
		assertEquals("toast: Successfully signout", lastSeen());
		assertFalse(tokenFile().exists());
		assertTrue(host.top() instanceof MainActivity);
	}

	@Test
	public void subscribeOpensAChooserAndAboutItsScreen() {
		host.launch(MainActivity.class);
		host.step("click sup");
		String page = "chooser \"Chose browser\": android.intent.action.VIEW "
				+ "http://www.operator.example/business-utility/order-your-required-solution";
		// The link under the form and the menu entry open the same chooser for the subscription
		// page.
		assertEquals(page, lastSeen());
		host.step("menu sub");
		assertEquals(page, lastSeen());
		signIn();
		host.step("menu about");
		assertTrue(host.top() instanceof About);
		// About's TextView is the only child of the content frame, because it is set as the whole
		// content view.
		TextView about = (TextView) ((ViewGroup) host.top().findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(about.getText().toString().startsWith("TrackLive"));
	}
}
