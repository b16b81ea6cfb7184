/*
 * Stands in for the phone that hosts the app, under Robolectric: it launches an activity as the
 * launcher does, builds each activity that a started activity starts once the main thread is free
 * (the one on top, as the system does), idles the main looper while AsyncTasks run, and drives the
 * screen as a user does: type, click, pick in a spinner, set a date or a time, menu, search, back.
 * It prints what a user would see: toasts, choosers, and the screen's visible text.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsSpinner;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

public class Host {
	private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
	private final AtomicInteger backgroundTasks = new AtomicInteger();
	private int toastsSeen;
	/** Toasts and choosers seen, in order. */
	public final List<String> seen = new ArrayList<>();

	public Host() {
		// AsyncTasks run one after another on a background thread, as on a phone, and are counted.
		ExecutorService background = Executors.newSingleThreadExecutor();
		ShadowPausedAsyncTask.overrideExecutor(task -> {
			backgroundTasks.incrementAndGet();
			background.execute(() -> {
				try {
					task.run();
				} finally {
					backgroundTasks.decrementAndGet();
				}
			});
		});
	}

	public Activity top() {
		return stack.isEmpty() ? null : stack.peek().get();
	}

	public Context app() {
		return RuntimeEnvironment.getApplication();
	}

	public Activity launch(Class<? extends Activity> cls) {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		stack.push(build(cls, main));
		settle();
		return top();
	}

	/** Builds an activity as the system does: one that finishes in onCreate is not started. */
	private static ActivityController<? extends Activity> build(Class<? extends Activity> cls, Intent intent) {
		ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).create();
		return c.get().isFinishing() ? c : c.start().postCreate(null).resume().visible();
	}

	/** Lets the main looper run until no AsyncTask is busy, then builds what was started. */
	public void settle() {
		// Ends after three quiet passes in a row or after 1000 passes, so a task that never
		// finishes is given up on instead of waited for as a phone would.
		for (int quiet = 0, i = 0; quiet < 3 && i < 1000; i++) {
			boolean busy = backgroundTasks.get() > 0;
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			noteToasts();
			if (busy) {
				quiet = 0;
				sleep();
			} else if (follow()) {
				quiet = 0;
			} else {
				quiet++;
			}
		}
		slideDrawers();
	}

	/** Runs the frames of a sliding drawer, which slides as it is drawn. */
	private void slideDrawers() {
		for (View v : shown()) {
			if (v instanceof DrawerLayout) {
				for (int frame = 0; frame < 40; frame++) {
					v.computeScroll();
					shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
				}
			}
		}
	}

	private boolean follow() {
		boolean changed = false;
		Intent next, last = null;
		List<Intent> started = new ArrayList<>();
		while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			started.add(0, next); // it hands out the latest first
		}
		for (Intent i : started) {
			if (Intent.ACTION_CHOOSER.equals(i.getAction())) {
				Intent target = i.getParcelableExtra(Intent.EXTRA_INTENT);
				// A chooser is noted and never followed, while a phone lets the user pick an app
				// to run its target intent.
				note("chooser \"" + i.getCharSequenceExtra(Intent.EXTRA_TITLE) + "\": " + target.getAction()
						+ " " + target.getData());
			} else {
				// Only the last started activity is kept; earlier ones from the same pass are
				// dropped, while the system keeps them in the task beneath it.
				last = i;
			}
		}
		for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
			if (c.get().isFinishing()) {
				if (c == stack.peek()) {
					c.pause();
				}
				stack.remove(c);
				c.stop().destroy();
				changed = true;
			}
		}
		if (last != null) {
			if (!stack.isEmpty()) {
				stack.peek().pause();
			}
			try {
				Class<? extends Activity> cls = Class.forName(last.getComponent().getClassName())
						.asSubclass(Activity.class);
				stack.push(build(cls, last));
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
			return true;
		}
		if (changed && !stack.isEmpty()) {
			stack.peek().resume();
		}
		return changed;
	}

	private void noteToasts() {
		// If several toasts were shown since the last pass, only the latest is noted, whereas a
		// phone shows each in turn.
		if (ShadowToast.shownToastCount() > toastsSeen) {
			toastsSeen = ShadowToast.shownToastCount();
			note("toast: " + ShadowToast.getTextOfLatestToast());
		}
	}

	private void note(String s) {
		seen.add(s);
		System.out.println("  > " + s);
	}

	private static void sleep() {
		try {
			Thread.sleep(20);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** One step of a start script: a verb and its argument. */
	public void step(String step) {
		System.out.println("$ " + step);
		String[] p = step.split(" ", 2);
		String arg = p.length > 1 ? p[1] : "";
		switch (p[0]) {
		case "type":
			String[] t = arg.split("=", 2);
			type(t[0], t.length > 1 ? t[1] : "");
			break;
		case "click":
			click(arg);
			break;
		case "drawer":
			drawer();
			break;
		case "pick":
			pick(arg);
			break;
		case "date":
			date(arg);
			break;
		case "time":
			time(arg);
			break;
		case "menu":
			menu(arg);
			break;
		case "search":
			search(arg);
			break;
		case "back":
			back();
			break;
		case "tapmap":
			tapMap();
			break;
		case "offline":
			offline();
			break;
		case "token":
			storeToken(arg);
			break;
		case "relaunch":
			relaunch();
			break;
		case "start":
			try {
				launch(Class.forName("com.vallavik.telenortracklive." + arg).asSubclass(Activity.class));
			} catch (ClassNotFoundException e) {
				throw new IllegalArgumentException("no screen " + arg);
			}
			break;
		default:
			throw new IllegalArgumentException("unknown step: " + step);
		}
		settle();
	}

	private List<View> roots() {
		List<View> roots = new ArrayList<>();
		if (top() != null) {
			roots.add(top().getWindow().getDecorView());
		}
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.isShowing()) {
				roots.add(d.getWindow().getDecorView());
			}
		}
		return roots;
	}

	private static void collect(View v, List<View> out) {
		if (!v.isShown()) {
			return;
		}
		out.add(v);
		if (v instanceof ViewGroup && !(v instanceof AbsSpinner)) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), out);
			}
		}
	}

	public List<View> shown() {
		List<View> out = new ArrayList<>();
		for (View r : roots()) {
			collect(r, out);
		}
		return out;
	}

	/** The shown view with that id name, or the text field with that hint. */
	public View byId(String name) {
		int id = app().getResources().getIdentifier(name, "id", app().getPackageName());
		for (View v : shown()) {
			if ((id != 0 && v.getId() == id)
					|| (v instanceof EditText && name.equals(String.valueOf(((EditText) v).getHint())))) {
				return v;
			}
		}
		throw new IllegalStateException("no view " + name + " on screen");
	}

	/**
	 * The whole text is set at once, so a TextWatcher sees one change where typing on a phone
	 * gives one per key.
	 */
	public void type(String field, String text) {
		((TextView) byId(field)).setText(text);
	}

	/**
	 * Clicks the view with that id name or that text (or hint, while empty); a list row is clicked as
	 * its list does.
	 */
	public void click(String what) {
		for (View v : shown()) {
			boolean named = v.getId() > 0 && what.equals(idName(v));
			if (named || (v instanceof TextView && (what.contentEquals(((TextView) v).getText())
					|| ((TextView) v).getText().length() == 0 && what.equals(String.valueOf(((TextView) v).getHint()))))) {
				clickView(v);
				return;
			}
		}
		for (View v : shown()) {
			if (v instanceof AdapterView && !(v instanceof AbsSpinner)) {
				AdapterView<?> list = (AdapterView<?>) v;
				Adapter a = list.getAdapter();
				for (int i = 0; a != null && i < a.getCount(); i++) {
					View row = a.getView(i, null, list);
					if (hasText(row, what)) {
						list.performItemClick(row, i, a.getItemId(i));
						return;
					}
				}
			}
		}
		throw new IllegalStateException("nothing to click: " + what);
	}

	private void clickView(View v) {
		for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
			if (c.getParent() instanceof AdapterView && !c.hasOnClickListeners()) {
				AdapterView<?> list = (AdapterView<?>) c.getParent();
				int pos = list.getPositionForView(c);
				list.performItemClick(c, pos, list.getItemIdAtPosition(pos));
				return;
			}
			if (c.hasOnClickListeners() || c.isClickable()) {
				c.performClick();
				return;
			}
		}
		v.performClick();
	}

	private String idName(View v) {
		try {
			return app().getResources().getResourceEntryName(v.getId());
		} catch (RuntimeException e) {
			return null;
		}
	}

	private static boolean hasText(View v, String text) {
		List<View> all = new ArrayList<>();
		collectAll(v, all);
		for (View c : all) {
			if (c instanceof TextView && text.contentEquals(((TextView) c).getText())) {
				return true;
			}
		}
		return false;
	}

	private static void collectAll(View v, List<View> out) {
		out.add(v);
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collectAll(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	/** Opens the navigation drawer, as a swipe from the edge does. */
	public void drawer() {
		for (View v : shown()) {
			if (v instanceof DrawerLayout) {
				((DrawerLayout) v).openDrawer(GravityCompat.START);
				return;
			}
		}
		throw new IllegalStateException("no drawer on screen");
	}

	/** Picks the item in the last shown spinner that offers it. */
	public void pick(String item) {
		Spinner found = null;
		int pos = -1;
		for (View v : shown()) {
			if (v instanceof Spinner) {
				Adapter a = ((Spinner) v).getAdapter();
				for (int i = 0; a != null && i < a.getCount(); i++) {
					if (item.equals(String.valueOf(a.getItem(i)))) {
						found = (Spinner) v;
						pos = i;
					}
				}
			}
		}
		if (found == null) {
			throw new IllegalStateException("no spinner offers " + item);
		}
		found.setSelection(pos);
	}

	/** Taps a day, yyyy-M-d, in the calendar on screen. */
	public void date(String date) {
		String[] f = date.split("-");
		for (View v : shown()) {
			if (v instanceof CalendarView) {
				CalendarView cv = (CalendarView) v;
				java.util.Calendar cal = java.util.Calendar.getInstance();
				cal.set(Integer.parseInt(f[0]), Integer.parseInt(f[1]) - 1, Integer.parseInt(f[2]));
				cv.setDate(cal.getTimeInMillis());
				try {
					// A tap on a phone calls the calendar's date listener itself; here the
					// listener is read from private fields and called by hand after setDate.
					Object delegate = field(cv, "mDelegate");
					CalendarView.OnDateChangeListener l = (CalendarView.OnDateChangeListener) field(delegate,
							"mOnDateChangeListener");
					l.onSelectedDayChange(cv, Integer.parseInt(f[0]), Integer.parseInt(f[1]) - 1,
							Integer.parseInt(f[2]));
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
				return;
			}
		}
		throw new IllegalStateException("no calendar on screen");
	}

	private static Object field(Object o, String name) throws ReflectiveOperationException {
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}

	/** Sets HH:mm in the time picker on screen and presses its OK button. */
	public void time(String hhmm) {
		Dialog d = ShadowDialog.getLatestDialog();
		if (!(d instanceof TimePickerDialog) || !d.isShowing()) {
			throw new IllegalStateException("no time picker on screen");
		}
		String[] f = hhmm.split(":");
		((TimePickerDialog) d).updateTime(Integer.parseInt(f[0]), Integer.parseInt(f[1]));
		((TimePickerDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	public void menu(String idName) {
		shadowOf(top()).clickMenuItem(app().getResources().getIdentifier(idName, "id", app().getPackageName()));
	}

	/** Types into the action bar's search box. */
	public void search(String text) {
		for (View v : shown()) {
			if (v instanceof android.support.v7.widget.SearchView) {
				((android.support.v7.widget.SearchView) v).setQuery(text, false);
				return;
			}
		}
		type("txt_search1", text);
	}

	public void back() {
		top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/** A tap on the map, away from any marker. */
	public void tapMap() {
		// Goes only to the map's click listener, with no test for markers, while a tap on a phone
		// that hits a marker goes to that marker.
		map().tap(new LatLng(0, 0));
	}

	public GoogleMap map() {
		return com.vallavik.telenortracklive.MapView.map;
	}

	public void offline() {
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Only the reported network is removed; real connections still go out, unlike a phone with
		// no connection, where they fail.
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	/** Leaves a token file as an earlier sign-in would have. */
	public void storeToken(String content) {
		try (FileOutputStream out = new FileOutputStream(new File(app().getExternalFilesDir(null), ".Token"))) {
			out.write((content + ";").getBytes("UTF-8"));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Closes every screen and starts the app again from the launcher. */
	public void relaunch() {
		while (!stack.isEmpty()) {
			stack.pop().pause().stop().destroy();
		}
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		launch(com.vallavik.telenortracklive.MainActivity.class);
	}

	/** What a user sees: each shown text, with hints, errors and spinner choices, and the map. */
	public String screenText() {
		StringBuilder s = new StringBuilder("[" + (top() == null ? "no screen" : top().getClass().getSimpleName())
				+ "]\n");
		for (View v : shown()) {
			if (v instanceof Spinner) {
				s.append("<").append(((Spinner) v).getSelectedItem()).append(">\n");
			} else if (v instanceof TextView) {
				TextView tv = (TextView) v;
				String text = tv.getText().toString();
				if (text.isEmpty() && tv.getHint() != null) {
					text = "(" + tv.getHint() + ")";
				}
				if (tv instanceof EditText && tv.getError() != null) {
					text += " [" + tv.getError() + "]";
				}
				if (!text.isEmpty()) {
					s.append(text).append("\n");
				}
			}
		}
		if (top() instanceof com.vallavik.telenortracklive.MapView && map() != null) {
			for (Marker m : map().markers) {
				s.append("marker ").append(m.getPosition()).append(m.getTitle() == null ? "" : " " + m.getTitle())
						.append(m.getSnippet() == null ? "" : " | " + m.getSnippet()).append("\n");
			}
			s.append("camera ").append(map().cameraTarget).append("\n");
			if (map().infoWindow != null) {
				s.append("info window:\n");
				List<View> all = new ArrayList<>();
				collectAll(map().infoWindow, all);
				for (View v : all) {
					if (v instanceof TextView) {
						s.append("  ").append(((TextView) v).getText()).append("\n");
					}
				}
			}
		}
		return s.toString();
	}

	public void screenshot(File png) throws IOException {
		View decor = top().getWindow().getDecorView();
		Bitmap b = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(b);
		decor.draw(canvas);
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.isShowing()) {
				View dv = d.getWindow().getDecorView();
				canvas.save();
				// Each showing dialog is drawn centred over the screen, with none of the dimming a
				// phone puts behind it.
				canvas.translate((b.getWidth() - dv.getWidth()) / 2f, (b.getHeight() - dv.getHeight()) / 2f);
				dv.draw(canvas);
				canvas.restore();
			}
		}
		png.getAbsoluteFile().getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(png)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
