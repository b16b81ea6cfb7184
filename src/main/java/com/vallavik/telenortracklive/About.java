/*
 * Builds its screen in code: one padded TextView holding the app's name and a short description
 * becomes the whole content view, with no layout resource.
 */
package com.vallavik.telenortracklive;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Says what the app is for.
 */
public class About extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView tv = new TextView(this);
		tv.setPadding(24, 24, 24, 24);
		tv.setText("TrackLive\n\nTrack your team: see your members on three levels, where they are now "
				+ "and where they were, their logs and comments.");
		setContentView(tv);
	}
}
