/*
 * Checks the sign-in form a first launch shows with no token stored. The number and password
 * fields are visible, the company field is invisible, the button reads Sign in, and the subscribe
 * link is underlined by exactly one span. It needs no service, so it makes its own Host instead of
 * extending ServiceTest.
 */
package com.vallavik.telenortracklive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void withoutTokenTheLoginFormShows() {
		Host host = new Host();
		MainActivity a = (MainActivity) host.launch(MainActivity.class);
		assertEquals(View.VISIBLE, a.findViewById(R.id.etNum).getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.etPass).getVisibility());
		assertEquals("Sign in", ((TextView) a.findViewById(R.id.btSign)).getText().toString());
		assertEquals(View.INVISIBLE, a.findViewById(R.id.etComp).getVisibility());
		CharSequence sup = ((TextView) a.findViewById(R.id.sup)).getText();
		assertEquals("Subscribe to TrackLive", sup.toString());
		assertTrue(((Spanned) sup).getSpans(0, sup.length(), UnderlineSpan.class).length == 1);
	}
}
