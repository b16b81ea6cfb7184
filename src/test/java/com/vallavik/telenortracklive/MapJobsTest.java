/*
 * JUnit tests that drive the map screen's Check Locations, Live Track and member-search flows
 * through Host steps against the running service. They then check the map object's markers, camera
 * target and info window, and the static views MapView keeps. Each test signs in first through
 * ServiceTest. Dates are computed from the current day with today, so they match the text the
 * screens show.
 */
package com.vallavik.telenortracklive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;

/** Jobs 6 and 7: Check Locations and Live Track, through the map screen's panels. */
public class MapJobsTest extends ServiceTest {
	/**
	 * Moves the calendar back daysBack days and formats it in English, uppercased to match the
	 * date button's text; digits are unaffected, so today(1, "yyyy-MM-dd") is just the previous
	 * day's date.
	 */
	static String today(int daysBack, String format) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, -daysBack);
		return new SimpleDateFormat(format, Locale.ENGLISH).format(c.getTime()).toUpperCase();
	}

	/**
	 * Joins the info window's two text views as "first / second"; the assertions show that they
	 * hold a date-time and a place, not coordinates.
	 */
	static String infoWindow(GoogleMap map) {
		return ((TextView) map.infoWindow.findViewById(R.id.tv_lat)).getText() + " / "
				+ ((TextView) map.infoWindow.findViewById(R.id.tv_lng)).getText();
	}

	@Test
	public void checkLocationsMarksEachPositionAndListsThem() {
		signIn();
		host.step("pick Ali Khan;923451000001");
		host.step("click Get Locations");
		GoogleMap map = host.map();
		assertEquals(3, map.markers.size());
		map.markers.get(0).showInfoWindow();
		assertEquals(today(0, "yyyy-MM-dd") + " 08:30 / Johar Town", infoWindow(map));
		assertEquals(31.4916, map.cameraTarget.latitude, 1e-9);
		assertEquals(View.VISIBLE, MapView.loclistshow.getVisibility());
		// Opening the list makes its panel the one shown in addedV; picking an entry moves the
		// camera to that position and closes the panel, leaving addedV null.
		host.step("click loclist");
		assertEquals(MapView.hiddenloclist, MapView.addedV);
		assertEquals(3, MapView.lvlocarray.getAdapter().getCount());
		host.step("click DHA Phase 5");
		assertEquals(31.4622, map.cameraTarget.latitude, 1e-9);
		assertNull(MapView.addedV);
		assertFalse(MapView.islocPanelShown);
	}

	@Test
	public void theCityOfAListedPositionCentresTheMapToo() {
		signIn();
		host.step("pick Bilal Raza;923451000011");
		host.step("click Get Locations");
		host.step("click loclist");
		host.step("click Islamabad");
		assertEquals(33.7100, host.map().cameraTarget.latitude, 1e-9);
		assertFalse(MapView.islocPanelShown);
	}

	@Test
	public void aTimeRangeOnAnotherDateAsksForThatRangeOnly() {
		signIn();
		// The date button's label is today's date in this form, so clicking that label opens the
		// date picker; the range 09:00 to 12:00 on the previous day keeps two of the member's
		// positions.
		host.step("click " + today(0, "d,MMMM,yyyy"));
		host.step("date " + today(1, "yyyy-M-d"));
		host.step("click Done");
		host.step("click Start time");
		host.step("time 09:00");
		host.step("click End time");
		host.step("time 12:00");
		host.step("pick Ali Khan;923451000001");
		host.step("click Get Locations");
		assertEquals(2, host.map().markers.size());
		assertEquals(today(1, "yyyy-MM-dd") + " 11:40", host.map().markers.get(1).getTitle());
		// The start time is empty again once the request has been made, so a later search runs
		// without the range.
		assertEquals("", MapView.startTime);
	}

	@Test
	public void anEndBeforeTheStartIsRefused() {
		signIn();
		host.step("click End time");
		host.step("time 09:30");
		// An end time picked before any start time is refused with a toast; after a start of
		// 10:00, an end of 09:30 is refused too and the end field stays empty.
		assertEquals("toast: Please select the start time first!", lastSeen());
		host.step("click Start time");
		host.step("time 10:00");
		host.step("click End time");
		host.step("time 09:30");
		assertEquals("toast: End time should be greater than Start!", lastSeen());
		assertEquals("", MapView.timeto.getText().toString());
	}

	@Test
	public void getLocationsWithoutAMemberOrWithoutPositions() {
		signIn();
		host.step("click Get Locations");
		assertEquals("toast: Select a member whose location is required!", lastSeen());
		host.step("pick Kamran Butt;923451000023");
		host.step("click Get Locations");
		// A member with no positions gets no markers, and the list button stays invisible.
		assertTrue(host.map().markers.isEmpty());
		assertEquals(View.INVISIBLE, MapView.loclistshow.getVisibility());
	}

	@Test
	public void theSearchScreenFiltersAndSelectsInThePanel() {
		signIn();
		host.step("click Search");
		assertTrue(host.top() instanceof SearchMem);
		host.step("search ali");
		// The search screen's filter leaves two rows for "ali"; choosing one returns to the map
		// screen with that member selected in the spinner, in its "name;number" form.
		assertEquals(2, ((SearchMem) host.top()).exp_adapter.getCount());
		host.step("click Hina Malik");
		assertTrue(host.top() instanceof MapView);
		assertEquals("Hina Malik;923451000012", MapView.show.getSelectedItem());
	}

	@Test
	public void liveTrackMarksTheLatestPosition() {
		signIn();
		host.step("drawer");
		host.step("click Live Track");
		host.step("pick Bilal Raza;923451000011");
		GoogleMap map = host.map();
		assertEquals(1, map.markers.size());
		assertEquals(33.7203, map.cameraTarget.latitude, 1e-9);
		host.step("tapmap");
		// Tapping the map opens the marker's info window, whose place text carries a "Location:"
		// prefix.
		assertEquals(today(0, "yyyy-MM-dd") + " 12:30 / Location:Islamabad", infoWindow(map));
	}

	@Test
	public void realTimeTrackingThroughSearchWithoutAPosition() {
		signIn();
		host.step("drawer");
		host.step("click Real Time Tracking");
		host.step("click Search");
		assertTrue(host.top() instanceof SearchMemLiveTrack);
		host.step("click Kamran Butt");
		// The search screen of Real Time Tracking is a different class, and a member without a
		// position gives a toast and leaves the map empty.
		assertEquals("toast: Location Temporary Unavailable!", lastSeen());
		assertTrue(host.map().markers.isEmpty());
	}
}
