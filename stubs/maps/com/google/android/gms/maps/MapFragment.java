/*
 * Stand-in for Google Maps' MapFragment, which needs Google Play services: its view is an empty
 * FrameLayout (the app adds its panels to it) and getMap() hands out its GoogleMap. Nothing is drawn.
 */
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MapFragment extends Fragment {
	private final GoogleMap map = new GoogleMap();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return new FrameLayout(getActivity());
	}

	public GoogleMap getMap() {
		return map;
	}
}
