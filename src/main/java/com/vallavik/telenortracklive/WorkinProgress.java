/*
 * Shows a screen of six text dots that bounce in a staggered wave until the activity is destroyed.
 * onCreate looks up the six views from the layout, makes them visible and builds one endless
 * ObjectAnimator per view, each starting 100 ms after the one before. The animators are kept in
 * fields because onDestroy has to cancel them. The menu callbacks only inflate the main menu and
 * pass selections on to the superclass.
 */
package com.vallavik.telenortracklive;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

public class WorkinProgress extends ActionBarActivity {

	private TextView hangoutTvOne, hangoutTvTwo, hangoutTvThree, hangoutTvFour,hangoutTvFive,hangoutTvSix;
	/**
	 * Assigned in onCreate and read in onDestroy, so onDestroy relies on all six having been
	 * created.
	 */
	private ObjectAnimator waveOneAnimator, waveTwoAnimator,waveThreeAnimator,waveFourAnimator,waveFiveAnimator,waveSixAnimator;

	/**
	 * Silences lint's API-level warning for the property-animation calls in onCreate.
	 */
	@SuppressLint("NewApi")
	@Override

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view must be set first, or the findViewById lookups below find no views.
		setContentView(R.layout.workinprogress);

		hangoutTvOne = (TextView) findViewById(R.id.hangoutTvOne);
		hangoutTvTwo = (TextView) findViewById(R.id.hangoutTvTwo);
		hangoutTvThree = (TextView) findViewById(R.id.hangoutTvThree);
		hangoutTvFour = (TextView) findViewById(R.id.hangoutTvFour);
		hangoutTvFive = (TextView) findViewById(R.id.hangoutTvFive);
		hangoutTvSix = (TextView) findViewById(R.id.hangoutTvSix);

		// Each dot is forced visible here, whatever visibility the layout gives it.
		hangoutTvOne.setVisibility(View.VISIBLE);
		hangoutTvTwo.setVisibility(View.VISIBLE);
		hangoutTvThree.setVisibility(View.VISIBLE);
		hangoutTvFour.setVisibility(View.VISIBLE);
		hangoutTvFive.setVisibility(View.VISIBLE);
		hangoutTvSix.setVisibility(View.VISIBLE);

		// Each dot jumps up and down forever; later dots start 100 ms after the previous one
		PropertyValuesHolder tvOne_Y = PropertyValuesHolder.ofFloat(
				View.TRANSLATION_Y, -40.0f);
		// With one target value an animator runs from the property's current value, so X stays at
		// 0 while Y moves from 0 to -40 pixels, which is upward.
		PropertyValuesHolder tvOne_X = PropertyValuesHolder.ofFloat(
				View.TRANSLATION_X, 0.0f);
		waveOneAnimator = ObjectAnimator.ofPropertyValuesHolder(hangoutTvOne,
				tvOne_X, tvOne_Y);
		// REVERSE with infinite repeats makes each cycle alternate 300 ms up and 300 ms down, so
		// one full bounce of a dot takes 600 ms.
		waveOneAnimator.setRepeatCount(ObjectAnimator.INFINITE);
		waveOneAnimator.setRepeatMode(ObjectAnimator.REVERSE);
		waveOneAnimator.setDuration(300L);
		waveOneAnimator.start();

		PropertyValuesHolder tvTwo_Y = PropertyValuesHolder.ofFloat(
				View.TRANSLATION_Y, -40.0f);
		PropertyValuesHolder tvTwo_X = PropertyValuesHolder.ofFloat(
				View.TRANSLATION_X, 0.0f);
		waveTwoAnimator = ObjectAnimator.ofPropertyValuesHolder(hangoutTvTwo,
				tvTwo_X, tvTwo_Y);
		waveTwoAnimator.setRepeatCount(ObjectAnimator.INFINITE);
		waveTwoAnimator.setRepeatMode(ObjectAnimator.REVERSE);
		waveTwoAnimator.setDuration(300L);
		// The start delay applies only before the first run, so the offset lasts across all
		// repeats: dot two always trails dot one by 100 ms, and dot six, started at 500 ms, trails
		// it by 500 ms.
		waveTwoAnimator.setStartDelay(100L);
		waveTwoAnimator.start();

		PropertyValuesHolder tvThree_Y = PropertyValuesHolder.ofFloat(
				View.TRANSLATION_Y, -40.0f);
		PropertyValuesHolder tvThree_X = PropertyValuesHolder.ofFloat(
				View.TRANSLATION_X, 0.0f);
		waveThreeAnimator = ObjectAnimator.ofPropertyValuesHolder(hangoutTvThree,
				tvThree_X, tvThree_Y);
		waveThreeAnimator.setRepeatCount(ObjectAnimator.INFINITE);
		waveThreeAnimator.setRepeatMode(ObjectAnimator.REVERSE);
		waveThreeAnimator.setDuration(300L);
		waveThreeAnimator.setStartDelay(200L);
		waveThreeAnimator.start();

		PropertyValuesHolder tvFour_Y = PropertyValuesHolder.ofFloat(
				View.TRANSLATION_Y, -40.0f);
		PropertyValuesHolder tvFour_X = PropertyValuesHolder.ofFloat(
				View.TRANSLATION_X, 0.0f);
		waveFourAnimator = ObjectAnimator.ofPropertyValuesHolder(hangoutTvFour,
				tvFour_X, tvFour_Y);
		waveFourAnimator.setRepeatCount(ObjectAnimator.INFINITE);
		waveFourAnimator.setRepeatMode(ObjectAnimator.REVERSE);
		waveFourAnimator.setDuration(300L);
		waveFourAnimator.setStartDelay(300L);
		waveFourAnimator.start();
		
		PropertyValuesHolder tvFive_Y = PropertyValuesHolder.ofFloat(
				View.TRANSLATION_Y, -40.0f);
		PropertyValuesHolder tvFive_X = PropertyValuesHolder.ofFloat(
				View.TRANSLATION_X, 0.0f);
		waveFiveAnimator = ObjectAnimator.ofPropertyValuesHolder(hangoutTvFive,
				tvFive_X, tvFive_Y);
		waveFiveAnimator.setRepeatCount(ObjectAnimator.INFINITE);
		waveFiveAnimator.setRepeatMode(ObjectAnimator.REVERSE);
		waveFiveAnimator.setDuration(300L);
		waveFiveAnimator.setStartDelay(400L);
		waveFiveAnimator.start();
		
		PropertyValuesHolder tvSix_Y = PropertyValuesHolder.ofFloat(
				View.TRANSLATION_Y, -40.0f);
		PropertyValuesHolder tvSix_X = PropertyValuesHolder.ofFloat(
				View.TRANSLATION_X, 0.0f);
		waveSixAnimator = ObjectAnimator.ofPropertyValuesHolder(hangoutTvSix,
				tvSix_X, tvSix_Y);
		waveSixAnimator.setRepeatCount(ObjectAnimator.INFINITE);
		waveSixAnimator.setRepeatMode(ObjectAnimator.REVERSE);
		waveSixAnimator.setDuration(300L);
		waveSixAnimator.setStartDelay(500L);
		waveSixAnimator.start();
	}

	/**
	 * Stops the six endless animators, which would otherwise keep running and hold the views.
	 */
	@Override
	protected void onDestroy() {
		// Cancelling before super.onDestroy stops the infinite repeats, and cancel leaves each dot
		// at whatever offset it had reached.
		waveOneAnimator.cancel();
		waveTwoAnimator.cancel();
		waveThreeAnimator.cancel();
		waveFourAnimator.cancel();
		waveFiveAnimator.cancel();
		waveSixAnimator.cancel();
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		// Returning true lets the inflated menu be shown.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// No item is handled here, so every selection goes to the superclass.
		return super.onOptionsItemSelected(item);
	}
}
