package com.vallavik.telenortracklive;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shown instead of the map when there is no network.
 */
public class Nointernet extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView tv = new TextView(this);
		tv.setPadding(24, 24, 24, 24);
		tv.setText("No internet connection. Connect to a network and open TrackLive again.");
		setContentView(tv);
	}
}
