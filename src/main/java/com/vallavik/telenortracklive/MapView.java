/*
 * Runs the main map screen: a Google map with one overlay panel at a time laid over it, picked
 * from the side drawer or from two toggle buttons, plus the SOAP requests that fill those panels.
 * Every request carries an AuthToken header whose Subscriber and Token values come from the stored
 * "Token" text split on ';', and is handed to a task class to run. The static addedV names the
 * panel now in root, and each switch removes it before adding the next. Member spinners and the
 * team tree are built from MainActivity's three member-level lists.
 */
package com.vallavik.telenortracklive;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Criteria;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.CalendarView.OnDateChangeListener;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.InfoWindowAdapter;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;

/**
 * Most state is kept in static fields, so it is shared by every instance, is reached by class
 * name, and is overwritten each time onCreate runs. The activity registers itself as a
 * LocationListener in onCreate and unregisters in onDestroy.
 */
@SuppressLint({ "CutPasteId", "ResourceAsColor" })
public class MapView extends ActionBarActivity implements LocationListener {
	private DrawerLayout mDrawerLayout;
	// Drives the drawer icon in the toolbar. onPostCreate and onConfigurationChanged keep it in
	// step with the drawer, and onOptionsItemSelected lets it handle the home button before any
	// menu item.
	public ActionBarDrawerToggle mDrawerToggle;
	public static ListView mDrawerList;
	static CustomDrawerAdapter adapter;
	// Drawer entries in display order. DrawerItemClickListener turns a tapped position into the
	// ItemName at that index and passes it to SelectItem, so adding or moving an entry changes
	// which case of SelectItem a tap runs.
	public static List<DrawerItem> dataList;
	private Toolbar toolbar;
	private boolean isOnClick = false;
	private float mDownX, mDownY;
	// Kept static so the wait in onCreate can cancel it once the member lists are ready.
	public static ProgressDialog pd;
	private final float SCROLL_THRESHOLD = 10;
	private ViewGroup hiddenPanel;
	private ViewGroup findmem;
	public static ViewGroup viewMem;
	// The one overlay panel now added to root, or null when only the map shows. Every path that
	// shows a panel removes this view first and then stores the new one, so the shared panels
	// never stack. onCreateOptionsMenu and onKeyDown also read it.
	public static ViewGroup addedV = null;
	// True while hiddenPanel, the date and member search panel, is open. Its toggle, updown,
	// checks this flag to choose between opening and closing.
	public static boolean isPanelShown;
	// True while the location list panel is open. The click handler of loclistshow and the list's
	// row click both flip it.
	public static boolean islocPanelShown;
	public static GoogleMap map;
	// Toggle for hiddenPanel. While the panel is open its bottom margin is hpheight, so it rests
	// on the panel's top edge. While the panel is closed the margin is 0 and it sits at the bottom
	// of the screen.
	public static ImageButton updown;
	// Toggle for the location list panel. While the panel is open its right margin is hpwidth,
	// which places it at the panel's left edge. While the panel is closed the margin is 0. Most
	// drawer choices collapse it and hide it.
	public static ImageButton loclistshow;
	public static ArrayList<Logitem> li;
	public static ArrayList<ActLogitem> ai;
	public static ViewGroup root;
	public static ViewGroup mainScreen;
	public static ViewGroup hiddenloclist;
	// Measured height of hiddenPanel and width of the location list panel. Each is taken once
	// after the first layout pass and then reused as a toggle margin.
	public static int hpheight, hpwidth;
	public static Spinner show;
	public LinearLayout download;
	public static ListView lvlocarray , lvlog;
	// Set to the whole selected label of the show spinner when a location search is sent. The
	// label has the 'name;msisdn' form that populateSpinner builds.
	public static String getlocmemname = "";
	// Backing list for the location list panel. A row click parses the entry's latitude and
	// longitude text as doubles, so both must be numeric strings.
	public static ArrayList<Location> loc_array = new ArrayList<Location>();
	// Team tree built by createData. It is keyed by a member's MSISDN with the first three
	// characters removed and the rest parsed as an int, so '123456789' gives the key 456789.
	public static SparseArray<Team> groups = new SparseArray<Team>();
	public static MyCustomAdapterloclist dataAdapterloclist;
	// Start and end of a time window as zero-padded 24-hour 'HH:mm'. The two time listeners write
	// them, and they are sent only when both time fields show text.
	public static String startTime = "", endTime = "";
	static Context c;
	// Rebuilt on every populateSpinner call and shared by whichever spinner that call last filled.
	static List<String> lables;
	static LatLng loc;
	public EditText date;
	public static EditText timefrom, timeto;
	public static Button getloc;
	public static Spinner fm ;
	static Bundle bundle;
	public static  ArrayList<String> MYPROFinfo;
	public static TextView cmpnyname,cmpny_email1,cntct_person,person_email,cntct_Mobile,last_bill,pkg,Money_txt,bndle_track;
	public static ViewGroup myProf;
	private ViewGroup trackLog;
	public static RadioGroup canlogin;
	public static Menu menu1;
	public static Button isearch;
	public static ArrayList<Comment> ci;
	public static Spinner selectLevel, selectParent;
	public static Spinner assignUnder;
	// Parent of a member being added: either 'Company' or a spinner label of the form 'name
	// (msisdn)'. The level and parent spinner listeners write it, and parentMsisdn reduces it to
	// the MSISDN when AddMember is sent.
	public static String newmemparent = "Company";
	public static String Mem_Name ;
	public MyExpandableListAdapter exp_adapter;
	public static Spinner spMem ;
	public static ViewGroup addmem;
	public static ViewGroup help;
	public static EditText newMemname, newMemnum, newMemPass, newMemConfirmPass;
	public static Button addnewMem;
	public static int newmemlevel;
	public static Button  checklog;
	String num = "";
	int screenHeight;
	public static EditText txtSearch;
	public static Button searchfindmem;
	public static Button reset;
	public static MyCustomAdapter dataAdapter;
	public static MyCustomAdapter2 dataAdapter2;
	public static MyCustomAdapterComment dataAdapterComment;
	String id = "";
	String name = null;
	
	
	// Builds the screen in a fixed order: the connectivity check, the drawer entries and an add-on
	// request, the map and the inflated panels, a wait for the member lists, then the click
	// handlers, a location update request and the drawer toggle. The panels are inflated once here
	// and reused, so text typed into hiddenPanel or addmem survives switching away and back.
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set first because the static helpers and listeners below, populateSpinner included, use
		// c as their Context.
		c = this;
		bundle = savedInstanceState;
		// With no active connection, the offline screen opens and this activity closes before any
		// view is built or request is sent.
		if (internet_notifier(c) == false) {
			startActivity(new Intent(c, Nointernet.class));
			// finish() only closes the activity after onCreate returns, so onCreate returns here.
			finish();
			return;
		}
		setContentView(R.layout.map_view);
		// Order matters, because the index of each entry is the drawer position that a tap
		// reports.
		dataList = new ArrayList<DrawerItem>();

		dataList.add(new DrawerItem("Tracking", 0));
		dataList.add(new DrawerItem("Add Member", R.drawable.plus, 1));
		dataList.add(new DrawerItem("View Members", R.drawable.view_mem, 1));
		dataList.add(new DrawerItem("Check Locations", R.drawable.route, 1));
		dataList.add(new DrawerItem("Live Track", R.drawable.livetrack, 1));
		dataList.add(new DrawerItem("Check Log", R.drawable.log, 1));
		dataList.add(new DrawerItem("Track Report", R.drawable.report, 1));
		dataList.add(new DrawerItem("Help", R.drawable.help, 1));
		dataList.add(new DrawerItem("My Addons", 0));
		
		FileOperations fop = new FileOperations();
		// The stored 'Token' text holds the token and the subscriber separated by ';'. Index 0
		// goes into the Token header and index 1 into Subscriber, so the text needs at least one
		// ';' or token[1] is out of range. Every request in this class reads it the same way.
		String token[] = fop.read("Token").split(";");
		
		// Asks for the subscriber's active add-ons. Application is sent as 4 in every request in
		// this class.
		SoapObject requestlist = new SoapObject(
				"http://schemas.xmlsoap.org/soap/encoding/",
				"SubscriberActiveAddons");
		PropertyInfo piAct = new PropertyInfo();
		piAct.setName("Application");
		piAct.setValue(4);
		requestlist.addProperty(piAct);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapSerializationEnvelope.VER11);
		envelope.setOutputSoapObject(requestlist);
		// With implicitTypes false, ksoap2 writes a type attribute for each property, and dotNet
		// false keeps the non-.NET encoding. Every envelope in this class uses both settings.
		envelope.dotNet = false;
		envelope.implicitTypes = false;
		// A single SOAP header, AuthToken, with a Subscriber child followed by a Token child.
		envelope.headerOut = new Element[1];
		Element h = new Element()
				.createElement(
						"http://schemas.xmlsoap.org/soap/encoding/",
						"AuthToken");
		Element e = new Element().createElement("", "Subscriber");
		e.addChild(Node.TEXT, token[1]);
		h.addChild(Node.ELEMENT, e);
		Element e1 = new Element().createElement("", "Token");
		e1.addChild(Node.TEXT, token[0]);
		h.addChild(Node.ELEMENT, e1);
		envelope.headerOut[0] = h;
		new ListAddontask().execute(envelope);
			 

		// Looked up with the same id as the map fragment. Every overlay panel is added to and
		// removed from root, which is why the panels draw over the map.
		root = (ViewGroup) findViewById(R.id.map);
		updown = (ImageButton) findViewById(R.id.updown);
		loclistshow = (ImageButton) findViewById(R.id.loclist);
		map = ((MapFragment) getFragmentManager().findFragmentById(R.id.map))
				.getMap();
		map.setMyLocationEnabled(true);
		// Slides a view up from 200 pixels below its place over one second. Both updown and
		// loclistshow get this animation, and loclistshow starts invisible.
		TranslateAnimation animon = new TranslateAnimation(0, 0, 200, 0);
		animon.setDuration(1000);
		updown.setAnimation(animon);
		updown.setVisibility(View.VISIBLE);
		TranslateAnimation animrl = new TranslateAnimation(0, 200, 0, 0);
		animrl.setDuration(1500);
		loclistshow.setAnimation(animon);
		loclistshow.setVisibility(View.INVISIBLE);
		// The overlay panels are inflated with root for their layout parameters but are not
		// attached. They are added later with addView, which is why each addView below is paired
		// with a removeView of the previous addedV.
		findmem = (ViewGroup) getLayoutInflater().inflate(R.layout.findmem,
				root, false);
		mainScreen = (ViewGroup) findViewById(R.id.root);
		hiddenPanel = (ViewGroup) getLayoutInflater().inflate(
				R.layout.map_menu_panel, root, false);
		addmem = (ViewGroup) getLayoutInflater().inflate(R.layout.addmember,
				root, false);
		hiddenloclist = (ViewGroup) getLayoutInflater().inflate(
				R.layout.loclistpanel, root, false);
		// Views are taken from the panel layouts by child position. Reordering the children in
		// those layouts changes which views these casts get.
		lvlocarray = (ListView) hiddenloclist.getChildAt(0);
		download = (LinearLayout) hiddenloclist.getChildAt(1);

		fm = (Spinner) findmem.getChildAt(0);

		searchfindmem = (Button) findmem.getChildAt(1);
		// The panels slide in from 700 pixels away: hiddenPanel from below over one second, and
		// the location list from the right over one and a half seconds.
		TranslateAnimation animpanel = new TranslateAnimation(0, 0, 700, 0);
		animpanel.setDuration(1000);
		hiddenPanel.setAnimation(animpanel);
		TranslateAnimation animpanelloclist = new TranslateAnimation(0, 700, 0,
				0);
		animpanelloclist.setDuration(1500);
		hiddenloclist.setAnimation(animpanelloclist);

		// The button beside the live-track spinner opens a member search screen, as an alternative
		// to picking from the spinner.
		searchfindmem.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(c, SearchMemLiveTrack.class));
			}
		});

		LinearLayout ll1 = (LinearLayout) hiddenPanel.getChildAt(0);
		LinearLayout ll2 = (LinearLayout) hiddenPanel.getChildAt(1);
		LinearLayout ll3 = (LinearLayout) hiddenPanel.getChildAt(2);
		date = (EditText) ll1.getChildAt(1);
		timeto = (EditText) ll2.getChildAt(3);
		timefrom = (EditText) ll2.getChildAt(1);
		show = (Spinner) ll3.getChildAt(1);
		isearch = (Button) ll3.getChildAt(2);
		// show is filled here, again once the member lists are ready, and each time updown reopens
		// hiddenPanel. Reopening the panel therefore picks up changed member lists.
		populateSpinner(show);
		getloc = (Button) hiddenPanel.getChildAt(3);
		
		// Id 10 fills date with today and sets selected_date without opening a dialog, so a
		// location search has a date before any is picked.
		show_calendar(date, 10);
		// hiddenPanel is the first overlay. It starts open, with updown resting on it.
		isPanelShown = true;
		root.addView(hiddenPanel);
		addedV = hiddenPanel;

		// The panel's height is unknown until its first layout pass, so this listener waits for
		// that pass, removes itself so it runs only once, and stores the height. A bottom margin
		// of hpheight then lifts updown onto the panel's top edge.
		ViewTreeObserver vto = hiddenPanel.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				hiddenPanel.getViewTreeObserver()
						.removeGlobalOnLayoutListener(this);
				hpheight = hiddenPanel.getMeasuredHeight();
				hiddenPanel.setVisibility(View.VISIBLE);
				RelativeLayout.LayoutParams layoutParametere = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				layoutParametere.addRule(RelativeLayout.ABOVE,
						R.layout.map_menu_panel);
				layoutParametere.addRule(RelativeLayout.CENTER_HORIZONTAL);
				layoutParametere.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				layoutParametere.setMargins(0, 0, 0, hpheight);
				updown.setLayoutParams(layoutParametere);

			}
		});

		// The same one-time measurement for the location list panel. Its width becomes the right
		// margin of loclistshow, which places the toggle at the panel's left edge when the panel
		// opens.
		ViewTreeObserver vtoloclist = hiddenloclist.getViewTreeObserver();
		vtoloclist
				.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						hiddenloclist.getViewTreeObserver()
								.removeGlobalOnLayoutListener(this);
						hpwidth = hiddenloclist.getMeasuredWidth();
						hiddenloclist.setVisibility(View.VISIBLE);
						Animation bottomUp = AnimationUtils.loadAnimation(
								MapView.this, R.anim.lefttoright);
						loclistshow.startAnimation(bottomUp);
						RelativeLayout.LayoutParams layoutParawidth = new RelativeLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						layoutParawidth.addRule(RelativeLayout.ABOVE,
								R.layout.loclistpanel);
						layoutParawidth.addRule(RelativeLayout.CENTER_VERTICAL);
						layoutParawidth.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						layoutParawidth.setMargins(0, 0, hpwidth, 0);
						loclistshow.setLayoutParams(layoutParawidth);
					}
				});
		
	
		date.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Id -2 matches no request in show_calendar, so Done only closes the dialog. The
				// pick itself updates date and selected_date.
				show_calendar(date, -2);
			}
		});
		
		
		// Choosing a member in the live-track spinner sends a LiveTrack request for that member's
		// MSISDN.
		fm.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parentView,
					View selectedItemView, int position, long id) {
				// Position 0 is the 'Select Member' placeholder that populateSpinner puts first,
				// so it sends nothing.
				if(position > 0){
				FileOperations fop = new FileOperations();
				String token[] = fop.read("Token").split(";");

				SoapObject requestlist = new SoapObject(
						"http://schemas.xmlsoap.org/soap/encoding/",
						"LiveTrack");
				PropertyInfo piAct = new PropertyInfo();
				piAct.setName("Application");
				piAct.setValue(4);
				requestlist.addProperty(piAct);

				PropertyInfo piAct2 = new PropertyInfo();
				piAct2.setName("Member");

				String str = fm.getSelectedItem().toString();

				// Labels have the form 'name;msisdn', so index 1 after splitting on ';' is the
				// MSISDN. A label needs the ';' for index 1 to exist.
				String mymsisdn = str.split(";")[1];
				piAct2.setValue(mymsisdn);
				requestlist.addProperty(piAct2);

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapSerializationEnvelope.VER11);
				envelope.setOutputSoapObject(requestlist);
				envelope.dotNet = false;
				envelope.implicitTypes = false;
				envelope.headerOut = new Element[1];
				Element h = new Element()
						.createElement(
								"http://schemas.xmlsoap.org/soap/encoding/",
								"AuthToken");
				Element e = new Element().createElement("", "Subscriber");
				e.addChild(Node.TEXT, token[1]);
				h.addChild(Node.ELEMENT, e);
				Element e1 = new Element().createElement("", "Token");
				e1.addChild(Node.TEXT, token[0]);
				h.addChild(Node.ELEMENT, e1);
				envelope.headerOut[0] = h;
				new FindMemTask().execute(envelope);
				
			}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parentView) {

			}

		});

		
		android.support.v7.app.ActionBar actionbar = getSupportActionBar();
        ColorDrawable myColor = new ColorDrawable(Color.parseColor("#009bde"));
        actionbar.setBackgroundDrawable(myColor);
		// populateSpinner just below reads MainActivity's member lists. The dialog stays up until
		// MemListTask.loading reads false, and is then cancelled.
		pd = ProgressDialog.show(this, "", "Map is Loading, Please wait...", true);
		
		// busy-wait until the member list task has finished
		while (MemListTask.loading) {

		}
		pd.cancel();
		populateSpinner(show);
		// Toggles hiddenPanel. Opening puts the panel in place of any overlay, refills the member
		// spinner, lifts updown by hpheight, and returns loclistshow to its collapsed spot.
		// Closing removes the panel and drops updown to the bottom with the up icon.
		updown.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// Both time fields are cleared on every toggle. The next search then sends the
				// date-only request unless both times are picked again, because getloc tests these
				// fields and not startTime and endTime.
				timefrom.setText("");
				timeto.setText("");
				if (isPanelShown == false) {
					if (addedV == null) {
						Animation bottomDown = AnimationUtils.loadAnimation(
								MapView.this, R.anim.lefttoright);
						RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						layoutParams.addRule(RelativeLayout.ABOVE,
								R.layout.loclistpanel);
						layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
						layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						layoutParams.setMargins(0, 0, 0, 0);
						loclistshow.setLayoutParams(layoutParams);
						loclistshow.startAnimation(bottomDown);
						loclistshow.setImageResource(R.drawable.lunshow);
						populateSpinner(show);
						root.addView(hiddenPanel);
						addedV = hiddenPanel;
						hiddenPanel.setVisibility(View.VISIBLE);
						Animation bottomUp = AnimationUtils.loadAnimation(
								MapView.this, R.anim.bottom_up);
						updown.setImageResource(R.drawable.down);
						hiddenPanel.startAnimation(bottomUp);
						isPanelShown = true;
						RelativeLayout.LayoutParams layoutParamseast = new RelativeLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						layoutParamseast.addRule(RelativeLayout.ABOVE,
								R.layout.map_menu_panel);
						layoutParamseast.addRule(RelativeLayout.CENTER_HORIZONTAL);
						layoutParamseast.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
						layoutParamseast.setMargins(0, 0, 0, hpheight);
						updown.setLayoutParams(layoutParamseast);
						updown.startAnimation(bottomUp);
					} else {
						
						Animation bottomDown = AnimationUtils.loadAnimation(
								MapView.this, R.anim.lefttoright);
						RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						layoutParams.addRule(RelativeLayout.ABOVE,
								R.layout.loclistpanel);
						layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
						layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						layoutParams.setMargins(0, 0, 0, 0);
						loclistshow.setLayoutParams(layoutParams);
						loclistshow.startAnimation(bottomDown);
						loclistshow.setImageResource(R.drawable.lunshow);
						populateSpinner(show);
						// addedV is whichever other panel is shown, and it is removed before
						// hiddenPanel goes in.
						root.removeView(addedV);
						root.addView(hiddenPanel);
						addedV = hiddenPanel;
						hiddenPanel.setVisibility(View.VISIBLE);
						Animation bottomUp = AnimationUtils.loadAnimation(
								MapView.this, R.anim.bottom_up);
						updown.setImageResource(R.drawable.down);
						hiddenPanel.startAnimation(bottomUp);
						isPanelShown = true;
						RelativeLayout.LayoutParams layoutParamseast = new RelativeLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						layoutParamseast.addRule(RelativeLayout.ABOVE,
								R.layout.map_menu_panel);
						layoutParamseast.addRule(RelativeLayout.CENTER_HORIZONTAL);
						layoutParamseast.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
						layoutParamseast.setMargins(0, 0, 0, hpheight);
						updown.setLayoutParams(layoutParamseast);
						updown.startAnimation(bottomUp);
					}
				} else {
					// Removing addedV drops hiddenPanel, and addedV becomes null. The next tap
					// therefore takes the branch that adds the panel without removing anything.
					root.removeView(addedV);
					updown.setImageResource(R.drawable.up);
					Animation bottomDown = AnimationUtils.loadAnimation(
							MapView.this, R.anim.lefttoright);
					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);
					layoutParams.addRule(RelativeLayout.ABOVE,
							R.layout.loclistpanel);
					layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
					layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					layoutParams.setMargins(0, 0, 0, 0);
					loclistshow.setLayoutParams(layoutParams);
					loclistshow.startAnimation(bottomDown);
					loclistshow.setImageResource(R.drawable.lunshow);
					
					addedV = null;
					hiddenPanel.setVisibility(View.INVISIBLE);
					Animation bottomDown1 = AnimationUtils.loadAnimation(
							MapView.this, R.anim.bottom_down);
					hiddenPanel.startAnimation(bottomDown1);
					isPanelShown = false;
					RelativeLayout.LayoutParams layoutParamsway = new RelativeLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);
					layoutParamsway.addRule(RelativeLayout.ABOVE,
							R.layout.map_menu_panel);
					layoutParamsway.addRule(RelativeLayout.CENTER_HORIZONTAL);
					layoutParamsway.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					layoutParamsway.setMargins(0, 0, 0, 0);
					updown.setLayoutParams(layoutParamsway);
					updown.startAnimation(bottomDown1);
				}
			}
		});
		// Toggles the location list. Opening replaces any overlay with the list, brings it to the
		// front and moves loclistshow to its left edge. Opening also collapses updown to the
		// bottom and clears isPanelShown, because hiddenPanel is no longer on screen.
		loclistshow.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (islocPanelShown == false) {
					if (addedV == null) {
						// A new adapter on each opening shows whatever loc_array holds at that
						// moment.
						dataAdapterloclist = new MyCustomAdapterloclist(c,
								R.layout.comments_act, loc_array);
						lvlocarray.setAdapter(dataAdapterloclist);
						root.addView(hiddenloclist);
						addedV = hiddenloclist;
						hiddenloclist.setVisibility(View.VISIBLE);
						hiddenloclist.bringToFront();

						Animation bottomUp = AnimationUtils.loadAnimation(
								MapView.this, R.anim.lefttoright);
						loclistshow.setImageResource(R.drawable.lshow);
						hiddenloclist.startAnimation(bottomUp);
						islocPanelShown = true;
						isPanelShown = false;
						RelativeLayout.LayoutParams layoutParamseast = new RelativeLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						layoutParamseast.addRule(RelativeLayout.ABOVE,
								R.layout.loclistpanel);
						layoutParamseast.addRule(RelativeLayout.CENTER_VERTICAL);
						layoutParamseast.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						layoutParamseast.setMargins(0, 0, hpwidth, 0);
						loclistshow.setLayoutParams(layoutParamseast);
						loclistshow.startAnimation(bottomUp);
						Animation bottomDown = AnimationUtils.loadAnimation(
								MapView.this, R.anim.bottom_down);
						RelativeLayout.LayoutParams layoutParamstest = new RelativeLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						layoutParamstest.addRule(RelativeLayout.ABOVE,
								R.layout.map_menu_panel);
						layoutParamstest.addRule(RelativeLayout.CENTER_HORIZONTAL);
						layoutParamstest.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
						layoutParamstest.setMargins(0, 0, 0, 0);
						updown.setLayoutParams(layoutParamstest);
						updown.setImageResource(R.drawable.up);
						updown.startAnimation(bottomDown);
						
						download.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
							}
						});
					}

					else{ 
						dataAdapterloclist = new MyCustomAdapterloclist(c,
								R.layout.comments_act, loc_array);
						lvlocarray.setAdapter(dataAdapterloclist);
						root.removeView(addedV);
						root.addView(hiddenloclist);
						
						addedV = hiddenloclist;
						hiddenloclist.setVisibility(View.VISIBLE);
						hiddenloclist.bringToFront();

						Animation bottomUp = AnimationUtils.loadAnimation(
								MapView.this, R.anim.lefttoright);
						loclistshow.setImageResource(R.drawable.lshow);
						hiddenloclist.startAnimation(bottomUp);
						islocPanelShown = true;
						isPanelShown = false;
						RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						layoutParams.addRule(RelativeLayout.ABOVE,
								R.layout.loclistpanel);
						layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
						layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						layoutParams.setMargins(0, 0, hpwidth, 0);
						loclistshow.setLayoutParams(layoutParams);
						loclistshow.startAnimation(bottomUp);
						Animation bottomDown = AnimationUtils.loadAnimation(
								MapView.this, R.anim.bottom_down);
						RelativeLayout.LayoutParams layoutParamstest = new RelativeLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						layoutParamstest.addRule(RelativeLayout.ABOVE,
								R.layout.map_menu_panel);
						layoutParamstest.addRule(RelativeLayout.CENTER_HORIZONTAL);
						layoutParamstest.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
						layoutParamstest.setMargins(0, 0, 0, 0);
						updown.setImageResource(R.drawable.up);
						updown.setLayoutParams(layoutParamstest);
						updown.startAnimation(bottomDown);
					}
				} else {
					// Closing removes the list and resets the margin of loclistshow to 0. updown
					// stays where the opening path moved it.
					root.removeView(addedV);
					
					loclistshow.setImageResource(R.drawable.lunshow);
					addedV = null;
					hiddenloclist.setVisibility(View.INVISIBLE);
					Animation bottomDown = AnimationUtils.loadAnimation(
							MapView.this, R.anim.lefttoright);
					hiddenloclist.startAnimation(bottomDown);
					islocPanelShown = false;
					Animation bottomUp = AnimationUtils.loadAnimation(
							MapView.this, R.anim.righttoleft);
					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);
					layoutParams.addRule(RelativeLayout.ABOVE,
							R.layout.loclistpanel);
					layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
					layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					layoutParams.setMargins(0, 0, 0, 0);
					loclistshow.setLayoutParams(layoutParams);
					loclistshow.startAnimation(bottomDown);
				}
			}
		});
		
		map.setMyLocationEnabled(true);

		// Get LocationManager object from System Service LOCATION_SERVICE
		LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

		// Create a criteria object to retrieve provider
		Criteria criteria = new Criteria();

		// Get the name of the best provider
		String provider = locationManager.getBestProvider(criteria, true);

		// Updates come from the network provider at most once a minute and after at least 10
		// metres of movement. The listener is removed in onDestroy.
		locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000, 10, this);
		// Get Current Location
		android.location.Location myLocation = provider == null ? null : locationManager.getLastKnownLocation(provider);
		// Without a last known location, the map keeps its default camera and gets no marker.
		if (myLocation != null) {
			// Get latitude of the current location
			double Latitude = myLocation.getLatitude();
			// Get longitude of the current location
			double Longitude = myLocation.getLongitude();
			// Create a LatLng object for the current location
			LatLng latLng = new LatLng(Latitude, Longitude);
			map.clear();
			map.addMarker(new MarkerOptions().position(latLng)
					.title("You are here!").snippet(""));
			// Returning null from getInfoWindow keeps the default window frame. getInfoContents
			// fills that frame with the marker's title and snippet, laid into two text views.
			map.setInfoWindowAdapter(new InfoWindowAdapter() {
				@Override
				public View getInfoWindow(Marker arg0) {
					return null;
				}

				@Override
				public View getInfoContents(Marker arg0) {
					View v = getLayoutInflater().inflate(
							R.layout.custominfowindow, null);

					TextView tvLat = (TextView) v.findViewById(R.id.tv_lat);
					TextView tvLng = (TextView) v.findViewById(R.id.tv_lng);
					tvLat.setText(arg0.getTitle());
					tvLng.setText(arg0.getSnippet());

					return v;
				}
			});

			// Jumps to zoom 15 on the user's spot, then animates out to zoom 10 over two seconds.
			map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));

			map.animateCamera(CameraUpdateFactory.zoomTo(10), 2000, null);

		}

		// Tapping a listed location centres the map on it and closes the list. The camera jumps to
		// zoom 10 and animates in to 15 over two seconds, the reverse of the start-up move. Both
		// toggles return to their collapsed spots, and isPanelShown is cleared since no overlay
		// remains.
		lvlocarray.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View v, int pos,
					long arg3) {

				// latitude and longitude are stored as text, and text that is not a number makes
				// parseDouble throw.
				LatLng l = new LatLng(Double.parseDouble(loc_array.get(pos).latitude), Double.parseDouble(loc_array.get(pos).longitude));
				map.moveCamera(CameraUpdateFactory.newLatLngZoom(l, 10));
				map.animateCamera(CameraUpdateFactory.zoomTo(15), 2000, null);

				root.removeView(addedV);
				isPanelShown = false;
				loclistshow.setImageResource(R.drawable.lunshow);
				addedV = null;
				hiddenloclist.setVisibility(View.INVISIBLE);
				Animation bottomDown = AnimationUtils.loadAnimation(
						MapView.this, R.anim.righttoleft);
				hiddenloclist.startAnimation(bottomDown);
				islocPanelShown = false;
				Animation bottomUp = AnimationUtils.loadAnimation(
						MapView.this, R.anim.lefttoright);
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				layoutParams.addRule(RelativeLayout.ABOVE,
						R.layout.loclistpanel);
				layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				layoutParams.setMargins(0, 0, 0, 0);
				loclistshow.setLayoutParams(layoutParams);
				loclistshow.startAnimation(bottomUp);
				RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				layoutParams2.addRule(RelativeLayout.ABOVE,
						R.layout.map_menu_panel);

				layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
				layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				layoutParams2.setMargins(0, 0, 0, 0);
				updown.setLayoutParams(layoutParams2);
				updown.setImageResource(R.drawable.up);
				updown.startAnimation(bottomDown);
			}

		});

		isearch.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(c, SearchMem.class));
			}
		});

		// Validates the search panel, closes it, and asks for the chosen member's location history
		// on selected_date. Position 0 of show is the 'Select Member' placeholder. With both time
		// fields filled it sends the windowed request with startTime and endTime, and otherwise
		// the whole-day request.
		getloc.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (date.getText().equals("")) {
					Toast.makeText(c, "Select date first!",
							Toast.LENGTH_LONG).show();
				} else if (show.getSelectedItemPosition() == 0) {
					Toast.makeText(c,
							"Select a member whose location is required!",
							Toast.LENGTH_LONG).show();
				} else {
					getlocmemname = show.getSelectedItem().toString();
					// Both fields must show text. A start with no end, or an end with no start,
					// falls through to the whole-day request.
					if (!timeto.getText().toString().equalsIgnoreCase("")
							&& !timefrom.getText().toString()
									.equalsIgnoreCase("")) {
						hiddenPanel.setVisibility(View.INVISIBLE);
						Animation bottomDown = AnimationUtils.loadAnimation(
								MapView.this, R.anim.bottom_down);
						hiddenPanel.startAnimation(bottomDown);
						isOnClick = false;
						isPanelShown = false;
						FileOperations fop = new FileOperations();
						String token[] = fop.read("Token").split(";");

						SoapObject requestlist = new SoapObject(
								"http://schemas.xmlsoap.org/soap/encoding/",
								"LocationHistoryByMemberWithTime");
						PropertyInfo piAct = new PropertyInfo();
						piAct.setName("Application");
						piAct.setValue(4);
						requestlist.addProperty(piAct);

						PropertyInfo piAct2 = new PropertyInfo();
						piAct2.setName("Member");
						piAct2.setValue(show.getSelectedItem().toString()
								.split(";")[1]);
						requestlist.addProperty(piAct2);

						PropertyInfo piAct3 = new PropertyInfo();
						piAct3.setName("Date");
						// selected_date is shared by every calendar in this class. It holds
						// whichever date was picked last, in any panel, in year-month-day form.
						piAct3.setValue(selected_date);
						requestlist.addProperty(piAct3);

						PropertyInfo piAct4 = new PropertyInfo();
						piAct4.setName("StartTime");
						// startTime and endTime are 24-hour 'HH:mm', for example '09:05' and
						// '14:30', whatever the fields display.
						piAct4.setValue(startTime);
						requestlist.addProperty(piAct4);

						PropertyInfo piAct5 = new PropertyInfo();
						piAct5.setName("EndTime");
						piAct5.setValue(endTime);
						requestlist.addProperty(piAct5);

						SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
								SoapSerializationEnvelope.VER11);
						envelope.setOutputSoapObject(requestlist);
						envelope.dotNet = false;
						envelope.implicitTypes = false;
						envelope.headerOut = new Element[1];
						Element h = new Element()
								.createElement(
										"http://schemas.xmlsoap.org/soap/encoding/",
										"AuthToken");
						Element e = new Element().createElement("", "Subscriber");
						e.addChild(Node.TEXT, token[1]);
						h.addChild(Node.ELEMENT, e);
						Element e1 = new Element().createElement("", "Token");
						e1.addChild(Node.TEXT, token[0]);
						h.addChild(Node.ELEMENT, e1);
						envelope.headerOut[0] = h;
						map.clear();
						new getlocTaskwithTime().execute(envelope);
					} else {
						hiddenPanel.setVisibility(View.INVISIBLE);
						Animation bottomDown = AnimationUtils.loadAnimation(
								MapView.this, R.anim.bottom_down);
						hiddenPanel.startAnimation(bottomDown);
						isOnClick = false;
						isPanelShown = false;
						FileOperations fop = new FileOperations();
						String token[] = fop.read("Token").split(";");

						SoapObject requestlist = new SoapObject(
								"http://schemas.xmlsoap.org/soap/encoding/",
								"LocationHistoryByMember");
						PropertyInfo piAct = new PropertyInfo();
						piAct.setName("Application");
						piAct.setValue(4);
						requestlist.addProperty(piAct);

						PropertyInfo piAct2 = new PropertyInfo();
						piAct2.setName("Member");
						piAct2.setValue(show.getSelectedItem().toString()
								.split(";")[1]);
						requestlist.addProperty(piAct2);

						PropertyInfo piAct3 = new PropertyInfo();
						piAct3.setName("Date");
						piAct3.setValue(selected_date);
						requestlist.addProperty(piAct3);

						SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
								SoapSerializationEnvelope.VER11);
						envelope.setOutputSoapObject(requestlist);
						envelope.dotNet = false;
						envelope.implicitTypes = false;
						envelope.headerOut = new Element[1];
						Element h = new Element()
								.createElement(
										"http://schemas.xmlsoap.org/soap/encoding/",
										"AuthToken");
						Element e = new Element().createElement("", "Subscriber");
						e.addChild(Node.TEXT, token[1]);
						h.addChild(Node.ELEMENT, e);
						Element e1 = new Element().createElement("", "Token");
						e1.addChild(Node.TEXT, token[0]);
						h.addChild(Node.ELEMENT, e1);
						envelope.headerOut[0] = h;
						map.clear();
						new getlocTask().execute(envelope);
					}
				}
			}
		});

		
//side menu coding  

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// Drawer taps go through DrawerItemClickListener to SelectItem, which switches the overlay
		// by item name.
		mDrawerList = (ListView) findViewById(R.id.left_drawer);

		toolbar = (Toolbar) findViewById(R.id.toolbar);
		
		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow,
				GravityCompat.START);
		mDrawerList.setOnItemClickListener(new DrawerItemClickListener());

		// Opening or closing the drawer rebuilds the options menu. onCreateOptionsMenu then runs
		// again and chooses its menu from the current addedV.
		mDrawerToggle = new ActionBarDrawerToggle(this, // Host activity
				mDrawerLayout, // DrawerLayout object
				toolbar, // nav drawer icon to replace 'Up'
				R.string.drawer_open, // "open drawer" description
				R.string.drawer_close) { // "close drawer" description

			/**
			 * Called when a drawer has settled in a completely closed state.
			 */
			public void onDrawerClosed(View view) {
				invalidateOptionsMenu(); // creates call to
											// onPrepareOptionsMenu()
			}

			/**
			 * Called when a drawer has settled in a completely open state.
			 */
			public void onDrawerOpened(View drawerView) {
				invalidateOptionsMenu(); // creates call to
											// onPrepareOptionsMenu()
			}
		};
		mDrawerLayout.setDrawerListener(mDrawerToggle);

		actionbar.setDisplayHomeAsUpEnabled(true);
		actionbar.setHomeButtonEnabled(true);
		
		// Called here and again in onPostCreate, after the drawer state is restored, so the
		// toolbar icon matches the drawer.
		mDrawerToggle.syncState();
		
		// Each time field opens its own managed dialog. timeto uses TO_ID and timefrom uses
		// FROM_ID, which onCreateDialog maps to the end and start listeners.
		timeto.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				timepicker1(timeto);
			}
		});
		timefrom.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				timepicker0(timefrom);
			}
		});
	}

	// Switches the screen to the drawer item named itemName. Most cases first return loclistshow
	// to its collapsed spot and hide it. Panel cases then remove addedV, add their own panel,
	// store it in addedV and hide updown. The rest open a placeholder screen. A name with no case
	// only closes the drawer, as every call does at the end.
	@SuppressLint({ "NewApi", "SimpleDateFormat" })
	public void SelectItem(String itemName) {

		switch (itemName) {
		case "Live Track":

			// Live track refills the member spinner fm and puts findmem in place of any overlay,
			// with updown hidden and the map cleared.
			loclistshow.setVisibility(View.INVISIBLE);
			loclistshow.setImageResource(R.drawable.lunshow);
			Animation bottomDown1 = AnimationUtils.loadAnimation(MapView.this,
					R.anim.lefttoright);
			RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layoutParams1.addRule(RelativeLayout.ABOVE, R.layout.loclistpanel);
			layoutParams1.addRule(RelativeLayout.CENTER_VERTICAL);
			layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			layoutParams1.setMargins(0, 0, 0, 0);
			loclistshow.setLayoutParams(layoutParams1);
			loclistshow.startAnimation(bottomDown1);
			populateSpinner(fm);
			
			// Both branches end the same way. The first one also removes the overlay that was
			// shown.
			if (addedV != null) /* Panel Shown */
			{
				map.clear();
				root.removeView(addedV);
				addedV = findmem;
				root.addView(findmem);
				updown.setVisibility(View.INVISIBLE);
				updown.setClickable(false);
				RelativeLayout.LayoutParams layoutParamseast = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				layoutParamseast.addRule(RelativeLayout.ABOVE,
						R.layout.map_menu_panel);
				layoutParamseast.addRule(RelativeLayout.CENTER_HORIZONTAL);
				layoutParamseast.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				layoutParamseast.setMargins(0, 0, 0, 0);
				updown.setLayoutParams(layoutParamseast);
				updown.setImageResource(R.drawable.up);
				isPanelShown = false;
				map.clear();
			} else {
				addedV = findmem;
				root.addView(findmem);
				updown.setVisibility(View.INVISIBLE);
				updown.setClickable(false);
				RelativeLayout.LayoutParams layoutParamseast = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				layoutParamseast.addRule(RelativeLayout.ABOVE,
						R.layout.map_menu_panel);
				layoutParamseast.addRule(RelativeLayout.CENTER_HORIZONTAL);
				layoutParamseast.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				layoutParamseast.setMargins(0, 0, 0, 0);
				updown.setLayoutParams(layoutParamseast);
				updown.setImageResource(R.drawable.up);
				isPanelShown = false;
				map.clear();
			}

			break;

		case "Check Log":
			// Check Log and Track Report inflate a new logtrackrep each time. lvlog and checklog
			// are repointed at the new panel's list and button, and the earlier panel is dropped.
			map.clear();
			
			Animation bottomDown2 = AnimationUtils.loadAnimation(MapView.this,
					R.anim.lefttoright);
			RelativeLayout.LayoutParams layoutParamslog = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layoutParamslog.addRule(RelativeLayout.ABOVE, R.layout.loclistpanel);
			layoutParamslog.addRule(RelativeLayout.CENTER_VERTICAL);
			layoutParamslog.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			layoutParamslog.setMargins(0, 0, 0, 0);
			loclistshow.setLayoutParams(layoutParamslog);
			loclistshow.startAnimation(bottomDown2);
			
			loclistshow.setLayoutParams(layoutParamslog);
			loclistshow.startAnimation(bottomDown2);

			loclistshow.setVisibility(View.INVISIBLE);
			loclistshow.setImageResource(R.drawable.lunshow);
			trackLog = (ViewGroup) getLayoutInflater().inflate(
					R.layout.logtrackrep, root, false);

			EditText et1 = (EditText) trackLog.getChildAt(0);
			lvlog = (ListView) trackLog.getChildAt(1);

			checklog = (Button) trackLog.getChildAt(2);
			checklog.setVisibility(View.INVISIBLE);
			if (addedV == null) {

				root.addView(trackLog);
				addedV = trackLog;
				updown.setVisibility(View.INVISIBLE);
				updown.setClickable(false);
				RelativeLayout.LayoutParams layoutParamsloglocshw = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				layoutParamsloglocshw.addRule(RelativeLayout.ABOVE,
						R.layout.map_menu_panel);
				layoutParamsloglocshw
						.addRule(RelativeLayout.CENTER_HORIZONTAL);
				layoutParamsloglocshw.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				layoutParamsloglocshw.setMargins(0, 0, 0, 0);
				updown.setLayoutParams(layoutParamsloglocshw);
				updown.setImageResource(R.drawable.up);
				isPanelShown = false;

			} else {

				map.clear();
				root.removeView(addedV);
				root.addView(trackLog);
				addedV = trackLog;
				updown.setVisibility(View.INVISIBLE);
				updown.setClickable(false);
				RelativeLayout.LayoutParams layoutParamsloglocshw = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				layoutParamsloglocshw.addRule(RelativeLayout.ABOVE,
						R.layout.map_menu_panel);
				layoutParamsloglocshw
						.addRule(RelativeLayout.CENTER_HORIZONTAL);
				layoutParamsloglocshw.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				layoutParamsloglocshw.setMargins(0, 0, 0, 0);
				updown.setLayoutParams(layoutParamsloglocshw);
				updown.setImageResource(R.drawable.up);

				isPanelShown = false;

			}

			et1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Id 2 makes Done in the calendar send ActivityHistoryonDate for the picked
					// date.
					show_calendar(et1, 2);
				}
			});
			
          break;
          
		// Uses the same panel as Check Log, but its date field passes TO_ID, which is 1, so Done
		// sends TrackingHistoryonDate instead.
		case "Track Report":
			Animation bottomDown3 = AnimationUtils.loadAnimation(MapView.this,
					R.anim.lefttoright);
			RelativeLayout.LayoutParams layoutParamsreport = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layoutParamsreport.addRule(RelativeLayout.ABOVE,
					R.layout.loclistpanel);
			layoutParamsreport.addRule(RelativeLayout.CENTER_VERTICAL);
			layoutParamsreport.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			layoutParamsreport.setMargins(0, 0, 0, 0);
			loclistshow.setLayoutParams(layoutParamsreport);
			loclistshow.startAnimation(bottomDown3);
			
			loclistshow.setLayoutParams(layoutParamsreport);
			loclistshow.startAnimation(bottomDown3);

			loclistshow.setVisibility(View.INVISIBLE);
			loclistshow.setImageResource(R.drawable.lunshow);
			trackLog = (ViewGroup) getLayoutInflater().inflate(
					R.layout.logtrackrep, root, false);

			EditText et = (EditText) trackLog.getChildAt(0);
			lvlog = (ListView) trackLog.getChildAt(1);
			checklog = (Button) trackLog.getChildAt(2);
			checklog.setVisibility(View.INVISIBLE);

			if (addedV == null) {
				map.clear();
				root.addView(trackLog);

				addedV = trackLog;
				updown.setVisibility(View.INVISIBLE);
				updown.setClickable(false);
				RelativeLayout.LayoutParams layoutParamsreportabove = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				layoutParamsreportabove.addRule(RelativeLayout.ABOVE,
						R.layout.map_menu_panel);
				layoutParamsreportabove
						.addRule(RelativeLayout.CENTER_HORIZONTAL);
				layoutParamsreportabove.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				layoutParamsreportabove.setMargins(0, 0, 0, 0);
				updown.setLayoutParams(layoutParamsreportabove);
				isPanelShown = false;
				updown.setImageResource(R.drawable.up);

			} else {
				loclistshow.setVisibility(View.INVISIBLE);
				root.removeView(addedV);
				map.clear();
				root.addView(trackLog);

				addedV = trackLog;
				updown.setVisibility(View.INVISIBLE);
				updown.setClickable(false);
				RelativeLayout.LayoutParams layoutParamsreportabove = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				layoutParamsreportabove.addRule(RelativeLayout.ABOVE,
						R.layout.map_menu_panel);
				layoutParamsreportabove
						.addRule(RelativeLayout.CENTER_HORIZONTAL);
				layoutParamsreportabove.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				layoutParamsreportabove.setMargins(0, 0, 0, 0);
				updown.setLayoutParams(layoutParamsreportabove);
				isPanelShown = false;
				updown.setImageResource(R.drawable.up);

			}

			et.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// TO_ID also serves as the calendar request id here, and its value 1 selects
					// the tracking history request.
					show_calendar(et, TO_ID);
				}
			});

			break;

		case "Change Password":
			Animation bottomDown4 = AnimationUtils.loadAnimation(MapView.this,
					R.anim.lefttoright);
			RelativeLayout.LayoutParams layoutParamsChangePassword = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layoutParamsChangePassword.addRule(RelativeLayout.ABOVE,
					R.layout.loclistpanel);
			layoutParamsChangePassword.addRule(RelativeLayout.CENTER_VERTICAL);
			layoutParamsChangePassword.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			layoutParamsChangePassword.setMargins(0, 0, 0, 0);
			loclistshow.setLayoutParams(layoutParamsChangePassword);
			loclistshow.startAnimation(bottomDown4);
			
			loclistshow.setLayoutParams(layoutParamsChangePassword);
			loclistshow.startAnimation(bottomDown4);
			loclistshow.setVisibility(View.INVISIBLE);
			loclistshow.setImageResource(R.drawable.lunshow);
			startActivity(new Intent(MapView.this, WorkinProgress.class));
			break;
		// Add Member reuses the addmem panel inflated in onCreate, so typed values stay until
		// reset clears them. Its children are fetched by position in the layout.
		case "Add Member":

			Animation bottomDown5 = AnimationUtils.loadAnimation(MapView.this,
					R.anim.lefttoright);
			RelativeLayout.LayoutParams layoutParamsAddmem = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layoutParamsAddmem.addRule(RelativeLayout.ABOVE,
					R.layout.loclistpanel);
			layoutParamsAddmem.addRule(RelativeLayout.CENTER_VERTICAL);
			layoutParamsAddmem.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			layoutParamsAddmem.setMargins(0, 0, 0, 0);
			loclistshow.setLayoutParams(layoutParamsAddmem);
			loclistshow.startAnimation(bottomDown5);
			loclistshow.setVisibility(View.INVISIBLE);
			loclistshow.setImageResource(R.drawable.lunshow);
			newMemname = (EditText) addmem.getChildAt(0);
			newMemnum = (EditText) addmem.getChildAt(1);
			selectLevel = (Spinner) addmem.getChildAt(2);
			assignUnder = (Spinner)addmem.getChildAt(3);
			selectParent = (Spinner)addmem.getChildAt(4);
			// Both parent spinners start hidden, and the level listener decides which ones to
			// show.
			assignUnder.setVisibility(View.GONE);
			selectParent.setVisibility(View.GONE);
			LinearLayout llcanlogin = (LinearLayout)addmem.getChildAt(5);
			canlogin = (RadioGroup)llcanlogin.getChildAt(1);
			newMemPass = (EditText) addmem.getChildAt(6);
			newMemConfirmPass = (EditText)addmem.getChildAt(7);
			LinearLayout llbuttons = (LinearLayout)addmem.getChildAt(8);
			addnewMem = (Button) llbuttons.getChildAt(1);
			reset = (Button)llbuttons.getChildAt(0);
			// reset clears only the name, number and two password fields. The level, parent and
			// login choices stay as they are.
			reset.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					newMemname.setText("");
					newMemnum.setText("");
					newMemPass.setText("");
					newMemConfirmPass.setText("");
				}
			});
			
				// Positions match level numbers, with position 0 as the placeholder. 'Level 2'
				// split on the space gives the '2' sent as Level.
				ArrayList<String> levellist = new ArrayList<String>();
				
				levellist.add("Select level");
				levellist.add("Level 1");
				levellist.add("Level 2");
				levellist.add("Level 3");
				ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(
						c, android.R.layout.simple_spinner_item, levellist);
				spinnerAdapter
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				selectLevel.setAdapter(spinnerAdapter);	
				
				// addmem is added either on its own or in place of the current overlay. In both
				// cases updown is hidden and made unclickable.
				if(addedV == null){
					root.addView(addmem);
					addedV = addmem;
					updown.setVisibility(View.INVISIBLE);
					updown.setClickable(false);
					RelativeLayout.LayoutParams layoutParamsAddMemlocshw = new RelativeLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					layoutParamsAddMemlocshw.addRule(
							RelativeLayout.ABOVE,R.layout.map_menu_panel);
					layoutParamsAddMemlocshw.addRule(RelativeLayout.CENTER_HORIZONTAL);
					layoutParamsAddMemlocshw.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					layoutParamsAddMemlocshw.setMargins(0, 0, 0, 0);
					updown.setLayoutParams(layoutParamsAddMemlocshw);
					updown.setImageResource(R.drawable.up);
					isPanelShown = false;

				} else {
					root.removeView(addedV);
					root.addView(addmem);
					addedV = addmem;
					updown.setVisibility(View.INVISIBLE);
					updown.setClickable(false);
					RelativeLayout.LayoutParams layoutParamsAddMemlocshw = new RelativeLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					layoutParamsAddMemlocshw.addRule(
							RelativeLayout.ABOVE,R.layout.map_menu_panel);
					layoutParamsAddMemlocshw.addRule(RelativeLayout.CENTER_HORIZONTAL);
					layoutParamsAddMemlocshw.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					layoutParamsAddMemlocshw.setMargins(0, 0, 0, 0);
					updown.setLayoutParams(layoutParamsAddMemlocshw);
					updown.setImageResource(R.drawable.up);
					isPanelShown = false;

				}
			// The level decides the parent choices. Level 1 hangs under 'Company' and shows the
			// login row. Level 2 offers 'Company' or a level-1 member. Level 3 hides login and
			// passwords, asks for a parent level first, and then asks for a member of that level.
			selectLevel.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int pos, long arg3) {
					
					// Level 1 has no parent choice, so the parent is reset to 'Company'.
					if (pos == 1) {
						assignUnder.setVisibility(View.GONE);
						selectParent.setVisibility(View.GONE);
						
						llcanlogin.setVisibility(View.VISIBLE);
						
						newmemparent = "Company";
						// The login choice toggles the two password fields. The 'yes' button shows
						// them, and any other button hides them.
						canlogin.setOnCheckedChangeListener(new
								OnCheckedChangeListener() {
							
							@Override
							public void onCheckedChanged(RadioGroup group, int checkedId) {
								if(checkedId == R.id.yeslogin){
									
									newMemPass.setVisibility(View.VISIBLE);
									newMemConfirmPass.setVisibility(View.VISIBLE);
								} else {
									
									newMemPass.setVisibility(View.GONE);
									newMemConfirmPass.setVisibility(View.GONE);
								}
							}
						});
						
					} else if (pos == 2) {
						// Level 2 shows the parent spinner and the login row, and keeps the
						// second-step parent spinner hidden.
						assignUnder.setVisibility(View.VISIBLE);
						selectParent.setVisibility(View.GONE);
						llcanlogin.setVisibility(View.VISIBLE);
						ArrayList<String> assignunder= new ArrayList<String>();
						// Entries after 'Company' read 'name (msisdn)', the form that parentMsisdn
						// cuts the MSISDN from.
						assignunder.add("Company");
						for(int i=0;i<MainActivity.memlist_l1.size();i++){
							assignunder.add(MainActivity.memlist_l1.get(i).name+" ("+MainActivity.memlist_l1.get(i).msisdn+")");
						}
						ArrayAdapter<String> spinnerAd = new ArrayAdapter<String>(
								c, android.R.layout.simple_spinner_item, assignunder);
						spinnerAd
								.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						assignUnder.setAdapter(spinnerAd);
						assignUnder.setOnItemSelectedListener(new OnItemSelectedListener() {
							@Override
							public void onItemSelected(AdapterView<?> arg0,
									View arg1, int arg2, long arg3) {
								
								// Stores the chosen label itself. parentMsisdn later turns 'A
								// (123)' into '123' and leaves 'Company' unchanged.
								newmemparent = assignUnder.getSelectedItem().toString();
							}

							@Override
							public void onNothingSelected(AdapterView<?> arg0) {
								
							}
							
						});
						
						
					} else if (pos == 3) {
						// Level 3 members get no login, so the login row and both password fields
						// are hidden.
						llcanlogin.setVisibility(View.GONE);
						newMemPass.setVisibility(View.GONE);
						newMemConfirmPass.setVisibility(View.GONE);
						assignUnder.setVisibility(View.VISIBLE);
						ArrayList<String> assignunder= new ArrayList<String>();
						assignunder.add("Company");
						assignunder.add("Level 1");
						assignunder.add("Level 2");
						ArrayAdapter<String> spinnerAd = new ArrayAdapter<String>(
								c, android.R.layout.simple_spinner_item, assignunder);
						spinnerAd
								.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						assignUnder.setAdapter(spinnerAd);
						// Picking a parent level of 1 or 2 shows selectParent filled with that
						// level's members, and its selection sets newmemparent. Picking 'Company'
						// at position 0 sets newmemparent directly.
						assignUnder.setOnItemSelectedListener(new OnItemSelectedListener() {
							@Override
							public void onItemSelected(AdapterView<?> arg0,
									View arg1, int pos, long arg3) {
								
								if(pos==1){
									selectParent.setVisibility(View.VISIBLE);
									ArrayList<String> assignunder= new ArrayList<String>();
									for(int i=0;i<MainActivity.memlist_l1.size();i++){
										assignunder.add(MainActivity.memlist_l1.get(i).name+" ("+MainActivity.memlist_l1.get(i).msisdn+")");
									}
									ArrayAdapter<String> spinnerAd = new ArrayAdapter<String>(
											c, android.R.layout.simple_spinner_item, assignunder);
									spinnerAd
											.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
									selectParent.setAdapter(spinnerAd);
									selectParent.setOnItemSelectedListener(new OnItemSelectedListener() {
										@Override
										public void onItemSelected(AdapterView<?> arg0,
												View arg1, int arg2, long arg3) {
											newmemparent =selectParent.getSelectedItem().toString();
										}
										@Override
										public void onNothingSelected(AdapterView<?> arg0) {
										}
										
									});
								}else if(pos==2){      selectParent.setVisibility(View.VISIBLE);
								ArrayList<String> assignunder= new ArrayList<String>();
								for(int i=0;i<MainActivity.memlist_l2.size();i++){
									assignunder.add(MainActivity.memlist_l2.get(i).name+" ("+MainActivity.memlist_l2.get(i).msisdn+")");
								}
								ArrayAdapter<String> spinnerAd = new ArrayAdapter<String>(
										c, android.R.layout.simple_spinner_item, assignunder);
								spinnerAd
										.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
								selectParent.setAdapter(spinnerAd);
								selectParent.setOnItemSelectedListener(new OnItemSelectedListener() {
									@Override
									public void onItemSelected(AdapterView<?> arg0,
											View arg1, int arg2, long arg3) {
										newmemparent =selectParent.getSelectedItem().toString();
										
									}
									@Override
									public void onNothingSelected(AdapterView<?> arg0) {
									}
									
								});
								}      
								else{
									newmemparent = "Company";
								}
								
							}

							@Override
							public void onNothingSelected(AdapterView<?> arg0) {
								
							}
							
						});
						
					  	}
				
					}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}

			});
			// Checks run in order and stop at the first problem: name, MSISDN, a chosen level,
			// then for levels 1 and 2 a password and a matching confirmation. Level 3 is handled
			// before the password checks.
			addnewMem.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						if (newMemname
								.getText().toString().equalsIgnoreCase("")) {
							newMemname
									.setError("Member Name Required!");
						} else if (newMemnum.getText().toString()
								.equalsIgnoreCase("")) {
							newMemnum
									.setError("Member MSISDN Required!");
						} else if (selectLevel.getSelectedItemPosition() == 0) {
							Toast.makeText(c, "Select the member Level!",
									Toast.LENGTH_SHORT).show();
						} else if (selectLevel.getSelectedItemPosition() == 3) {

							// Level 3 is checked before the password fields, so a level-3 member
							// is sent with its chosen parent, Password and CanLogin without a
							// value, and Status 1.
							FileOperations fop = new FileOperations();
							String token[] = fop.read("Token").split(";");

							SoapObject requestlist = new SoapObject(
									"http://schemas.xmlsoap.org/soap/encoding/",
									"AddMember");
							PropertyInfo piAct = new PropertyInfo();
							piAct.setName("Application");
							piAct.setValue(4);
							requestlist.addProperty(piAct);

							PropertyInfo piAct2 = new PropertyInfo();
							piAct2.setName("MSISDN");

							piAct2.setValue(newMemnum
									.getText().toString());
							requestlist.addProperty(piAct2);
							
							PropertyInfo piAct3 = new PropertyInfo();
							piAct3.setName("Name");

							piAct3.setValue(newMemname
									.getText().toString());
							requestlist.addProperty(piAct3);

							PropertyInfo piAct4 = new PropertyInfo();
							piAct4.setName("Level");
							// 'Level 3' split on the space gives '3'.
							piAct4.setValue(selectLevel.getSelectedItem()
									.toString().split(" ")[1]);
							requestlist.addProperty(piAct4);

							PropertyInfo piAct5 = new PropertyInfo();
							piAct5.setName("ParentMSISDN");
							// A 'Company' parent has no '(' and is sent as the text 'Company'.
							piAct5.setValue(parentMsisdn(newmemparent));
							requestlist.addProperty(piAct5);

							PropertyInfo piAct6 = new PropertyInfo();
							piAct6.setName("Password");
							requestlist.addProperty(piAct6);

							PropertyInfo piAct7 = new PropertyInfo();
							piAct7.setName("CanLogin");
							requestlist.addProperty(piAct7);
							
							PropertyInfo piAct8 = new PropertyInfo();
							piAct8.setName("Status");
							piAct8.setValue(1);
							
							requestlist.addProperty(piAct8);

							SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
									SoapSerializationEnvelope.VER11);
							envelope.setOutputSoapObject(requestlist);
							envelope.dotNet = false;
							envelope.implicitTypes = false;
							envelope.headerOut = new Element[1];
							Element h = new Element()
									.createElement(
											"http://schemas.xmlsoap.org/soap/encoding/",
											"AuthToken");
							Element e = new Element().createElement("",
									"Subscriber");
							e.addChild(Node.TEXT, token[1]);
							h.addChild(Node.ELEMENT, e);
							Element e1 = new Element().createElement("",
									"Token");
							e1.addChild(Node.TEXT, token[0]);
							h.addChild(Node.ELEMENT, e1);
							envelope.headerOut[0] = h;
							new AddMemberTask().execute(envelope);

						} else if (newMemPass .getText().toString()
								.equalsIgnoreCase("")) {
							newMemPass
									.setError("Password is required");
						} else if (!newMemConfirmPass.getText().toString()
								.equals(newMemPass
										.getText().toString())) {
							newMemConfirmPass
									.setError("Password don't match!");
						} else {
							FileOperations fop = new FileOperations();
							String token[] = fop.read("Token").split(";");

							SoapObject requestlist = new SoapObject(
									"http://schemas.xmlsoap.org/soap/encoding/",
									"AddMember");
							PropertyInfo piAct = new PropertyInfo();
							piAct.setName("Application");
							piAct.setValue(4);
							requestlist.addProperty(piAct);

							PropertyInfo piAct2 = new PropertyInfo();
							piAct2.setName("MSISDN");

							piAct2.setValue(newMemnum
									.getText().toString());
							requestlist.addProperty(piAct2);

							PropertyInfo piAct3 = new PropertyInfo();
							piAct3.setName("Name");

							piAct3.setValue(newMemname
									.getText().toString());
							requestlist.addProperty(piAct3);

							PropertyInfo piAct4 = new PropertyInfo();
							piAct4.setName("Level");
							piAct4.setValue(selectLevel.getSelectedItem()
									.toString().split(" ")[1]);
							requestlist.addProperty(piAct4);

							PropertyInfo piAct5 = new PropertyInfo();
							// newmemparent is "Company" or "name (msisdn)"; "A (123)" is sent as
							// "123".
							piAct5.setName("ParentMSISDN");
							piAct5.setValue(parentMsisdn(newmemparent));
							requestlist.addProperty(piAct5);

							PropertyInfo piAct6 = new PropertyInfo();
							piAct6.setName("Password");
							piAct6.setValue(newMemPass
									.getText().toString());
							requestlist.addProperty(piAct6);

							PropertyInfo piAct7 = new PropertyInfo();
							piAct7.setName("CanLogin");
							
							// CanLogin is 1 only when the 'yes' button is checked. 'No', or no
							// choice at all, sends 0.
							if(canlogin.getCheckedRadioButtonId() == R.id.yeslogin){
								piAct7.setValue(1);
								
							} else {
								piAct7.setValue(0);
							}
							
							requestlist.addProperty(piAct7);
							
							PropertyInfo piAct8 = new PropertyInfo();
							piAct8.setName("Status");
							piAct8.setValue(1);
							
							requestlist.addProperty(piAct8);

							SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
									SoapSerializationEnvelope.VER11);
							envelope.setOutputSoapObject(requestlist);
							envelope.dotNet = false;
							envelope.implicitTypes = false;
							envelope.headerOut = new Element[1];
							Element h = new Element()
									.createElement(
											"http://schemas.xmlsoap.org/soap/encoding/",
											"AuthToken");
							Element e = new Element().createElement("",
									"Subscriber");
							e.addChild(Node.TEXT, token[1]);
							h.addChild(Node.ELEMENT, e);
							Element e1 = new Element().createElement("",
									"Token");
							e1.addChild(Node.TEXT, token[0]);
							h.addChild(Node.ELEMENT, e1);
							envelope.headerOut[0] = h;
							new AddMemberTask().execute(envelope);

						}
					}
				});

			break;
		// View Members inflates a new team_view each time, rebuilds groups with createData and
		// shows them in an expandable list. While this panel is addedV, onCreateOptionsMenu gives
		// it a search field.
		case "View Members":
			
			Animation bottomDown6 = AnimationUtils.loadAnimation(MapView.this,
					R.anim.lefttoright);
			RelativeLayout.LayoutParams layoutParamsViewmem = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layoutParamsViewmem.addRule(RelativeLayout.ABOVE,
					R.layout.loclistpanel);
			layoutParamsViewmem.addRule(RelativeLayout.CENTER_VERTICAL);
			layoutParamsViewmem.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			layoutParamsViewmem.setMargins(0, 0, 0, 0);
			loclistshow.setLayoutParams(layoutParamsViewmem);
			loclistshow.startAnimation(bottomDown6);
			loclistshow.setVisibility(View.INVISIBLE);
			loclistshow.setImageResource(R.drawable.lunshow);
			if(addedV != null){
				map.clear();
				root.removeView(addedV);
				viewMem = (ViewGroup) getLayoutInflater().inflate(
						R.layout.team_view, root, false);
				createData();

				ExpandableListView listView = (ExpandableListView) viewMem
						.getChildAt(0);
				// The adapter gets groups itself, the static tree that createData just filled.
				exp_adapter = new MyExpandableListAdapter(c, this, groups);
				listView.setAdapter(exp_adapter);
				root.addView(viewMem);
				addedV = viewMem;
				updown.setVisibility(View.INVISIBLE);
				updown.setClickable(false);
				RelativeLayout.LayoutParams layoutParamsViewmeminside = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				layoutParamsViewmeminside.addRule(
						RelativeLayout.ABOVE,R.layout.map_menu_panel);
				layoutParamsViewmeminside.addRule(RelativeLayout.CENTER_HORIZONTAL);
				layoutParamsViewmeminside.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				layoutParamsViewmeminside.setMargins(0, 0, 0, 0);
				updown.setLayoutParams(layoutParamsViewmeminside);
				updown.setImageResource(R.drawable.up);
				isPanelShown = false;
				
				
			}
			else{
				createData();
				map.clear();
				viewMem = (ViewGroup) getLayoutInflater().inflate(
						R.layout.team_view, root, false);
				ExpandableListView listView = (ExpandableListView) viewMem
						.getChildAt(0);
				exp_adapter = new MyExpandableListAdapter(c, this, groups);
				listView.setAdapter(exp_adapter);
				root.addView(viewMem);
				addedV = viewMem;
				updown.setVisibility(View.INVISIBLE);
				updown.setClickable(false);
				RelativeLayout.LayoutParams layoutParamsViewmeminside = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				layoutParamsViewmeminside.addRule(
						RelativeLayout.ABOVE,R.layout.map_menu_panel);
				layoutParamsViewmeminside.addRule(RelativeLayout.CENTER_HORIZONTAL);
				layoutParamsViewmeminside.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				layoutParamsViewmeminside.setMargins(0, 0, 0, 0);
				updown.setLayoutParams(layoutParamsViewmeminside);
				updown.setImageResource(R.drawable.up);
				isPanelShown = false;
			}
			
			break;

		// Check Locations reopens hiddenPanel in place of any overlay. It shows and enables updown
		// with the down icon and lifts it by hpheight so it sits on the panel.
		case "Check Locations":
			if (addedV != null) {
				map.clear();
				updown.setVisibility(View.VISIBLE);
				updown.setClickable(true);
				updown.setImageResource(R.drawable.down);
				root.removeView(addedV);
				root.addView(hiddenPanel);
				addedV = hiddenPanel;
				hiddenPanel.setVisibility(View.VISIBLE);
				Animation bottomUp = AnimationUtils.loadAnimation(MapView.this,
						R.anim.bottom_up);
				hiddenPanel.startAnimation(bottomUp);
				isPanelShown = true;
				RelativeLayout.LayoutParams layoutParamsCheckloc = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				layoutParamsCheckloc.addRule(
						RelativeLayout.ABOVE,R.layout.map_menu_panel);
				layoutParamsCheckloc.addRule(RelativeLayout.CENTER_HORIZONTAL);
				layoutParamsCheckloc.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				layoutParamsCheckloc.setMargins(0, 0, 0, hpheight);
				updown.setLayoutParams(layoutParamsCheckloc);
			} else {
				map.clear();
				updown.setVisibility(View.VISIBLE);
				updown.setClickable(true);
				updown.setImageResource(R.drawable.down);
				root.addView(hiddenPanel);
				addedV = hiddenPanel;
				hiddenPanel.setVisibility(View.VISIBLE);
				Animation bottomUp = AnimationUtils.loadAnimation(MapView.this,
						R.anim.bottom_up);
				hiddenPanel.startAnimation(bottomUp);
				isPanelShown = true;
				RelativeLayout.LayoutParams layoutParamsCheckloc = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				layoutParamsCheckloc.addRule(
						RelativeLayout.ABOVE,R.layout.map_menu_panel);
				layoutParamsCheckloc.addRule(RelativeLayout.CENTER_HORIZONTAL);
				layoutParamsCheckloc.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				layoutParamsCheckloc.setMargins(0, 0, 0, hpheight);
				updown.setLayoutParams(layoutParamsCheckloc);
			}
			break;
		
		// Geo Fence, like the other entries below that have no panel, collapses loclistshow and
		// opens the WorkinProgress screen.
		case "Geo Fence":

			loclistshow.setImageResource(R.drawable.lunshow);
			Animation bottomDownLive = AnimationUtils.loadAnimation(
					MapView.this, R.anim.lefttoright);
			RelativeLayout.LayoutParams layoutParamsLive = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParamsLive.addRule(RelativeLayout.ABOVE,
					R.layout.loclistpanel);
			layoutParamsLive.addRule(RelativeLayout.CENTER_VERTICAL);
			layoutParamsLive.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			layoutParamsLive.setMargins(0, 0, 0, 0);
			loclistshow.setLayoutParams(layoutParamsLive);
			loclistshow.startAnimation(bottomDownLive);
			
			loclistshow.setLayoutParams(layoutParamsLive);
			loclistshow.startAnimation(bottomDownLive);
			loclistshow.setVisibility(View.INVISIBLE);
			startActivity(new Intent(MapView.this, WorkinProgress.class));
			break;

		// Refills fm and swaps findmem in only when some overlay is already shown. When none is
		// shown, nothing is added.
		case "Real Time Tracking":

			loclistshow.setImageResource(R.drawable.lunshow);
			Animation bottomDownRtt = AnimationUtils.loadAnimation(
					MapView.this, R.anim.lefttoright);
			RelativeLayout.LayoutParams layoutParamsRtt = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParamsRtt.addRule(RelativeLayout.ABOVE,
					R.layout.loclistpanel);
			layoutParamsRtt.addRule(RelativeLayout.CENTER_VERTICAL);
			layoutParamsRtt.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			layoutParamsRtt.setMargins(0, 0, 0, 0);
			loclistshow.setLayoutParams(layoutParamsRtt);
			loclistshow.startAnimation(bottomDownRtt);
			
			loclistshow.setLayoutParams(layoutParamsRtt);
			loclistshow.startAnimation(bottomDownRtt);
			loclistshow.setVisibility(View.INVISIBLE);
			populateSpinner(fm);
			if (addedV != null) {
				root.removeView(addedV);
				addedV = findmem;
				root.addView(findmem);
				updown.setVisibility(View.INVISIBLE);
				updown.setClickable(false);
				RelativeLayout.LayoutParams layoutParamsRttabove = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				layoutParamsRttabove.addRule(RelativeLayout.ABOVE,
						R.layout.map_menu_panel);
				layoutParamsRttabove.addRule(RelativeLayout.CENTER_HORIZONTAL);
				layoutParamsRttabove.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				layoutParamsRttabove.setMargins(0, 0, 0, 0);
				updown.setLayoutParams(layoutParamsRttabove);
			}
			break;

		// Comment System inflates comments_act. Its date field, member spinner and submit button
		// request that member's comments on a date.
		case "Comment System":
			Animation bottomDowncmnt = AnimationUtils.loadAnimation(
					MapView.this, R.anim.lefttoright);
			RelativeLayout.LayoutParams layoutParamscmnt = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParamscmnt.addRule(RelativeLayout.ABOVE,
					R.layout.loclistpanel);
			layoutParamscmnt.addRule(RelativeLayout.CENTER_VERTICAL);
			layoutParamscmnt.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			layoutParamscmnt.setMargins(0, 0, 0, 0);
			loclistshow.setLayoutParams(layoutParamscmnt);
			loclistshow.startAnimation(bottomDowncmnt);
			loclistshow.setLayoutParams(layoutParamscmnt);
			loclistshow.startAnimation(bottomDowncmnt);
			loclistshow.setVisibility(View.INVISIBLE);
			loclistshow.setImageResource(R.drawable.lunshow);
			
			trackLog = (ViewGroup) getLayoutInflater().inflate(
					R.layout.comments_act, root, false);

			EditText etDateC = (EditText) trackLog.getChildAt(0);
			
		    LinearLayout llspmem = (LinearLayout) trackLog.getChildAt(1);
		    spMem = (Spinner) llspmem.getChildAt(0);
		
			// The button beside the member spinner opens a separate member search screen.
			Button searchbtn = (Button) llspmem.getChildAt(1);
			searchbtn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					startActivity(new Intent(c,SearchmemCS.class));
				}
			});
			populateSpinner(spMem);
			Button submit = (Button)trackLog.getChildAt(2);
			lvlog = (ListView) trackLog.getChildAt(4);
			checklog = (Button) trackLog.getChildAt(5);
			checklog.setVisibility(View.INVISIBLE);
			if (addedV == null) {
				root.addView(trackLog);
				addedV = trackLog;
				updown.setVisibility(View.INVISIBLE);
				updown.setClickable(false);
				RelativeLayout.LayoutParams layoutParamscomntcmnt = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				layoutParamscomntcmnt.addRule(
						RelativeLayout.ABOVE,R.layout.map_menu_panel);
				layoutParamscomntcmnt.addRule(RelativeLayout.CENTER_HORIZONTAL);
				layoutParamscomntcmnt.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				layoutParamscomntcmnt.setMargins(0, 0, 0, 0);
				updown.setLayoutParams(layoutParamscomntcmnt);
				updown.setImageResource(R.drawable.up);
				isPanelShown = false;      
			} else {
				root.removeView(addedV);
				root.addView(trackLog);
				addedV = trackLog;
				updown.setVisibility(View.INVISIBLE);
				updown.setClickable(false);
				RelativeLayout.LayoutParams layoutParamscomntcmntelse = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				layoutParamscomntcmntelse.addRule(
						RelativeLayout.ABOVE,R.layout.map_menu_panel);
				layoutParamscomntcmntelse.addRule(RelativeLayout.CENTER_HORIZONTAL);
				layoutParamscomntcmntelse.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				layoutParamscomntcmntelse.setMargins(0, 0, 0, 0);
				updown.setLayoutParams(layoutParamscomntcmntelse);
				updown.setImageResource(R.drawable.up);
				isPanelShown = false;    
			}

			etDateC.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Id 4 matches no request in show_calendar, so Done only closes the calendar,
					// after selected_date has already been set.
					show_calendar(etDateC, 4);
				}
			});
		
			submit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Position 0 of spMem is the 'Select Member' placeholder.
				if(spMem.getSelectedItemPosition() == 0){
					Toast.makeText(c, "Please select a member first!", Toast.LENGTH_SHORT).show();
				} else if(etDateC.getText().toString().equals("")){
					Toast.makeText(c, "Please select a Date!", Toast.LENGTH_SHORT).show();
					
				}
				else {
					
					FileOperations fop = new FileOperations();
					String token[] = fop.read("Token").split(";");

					SoapObject requestlist = new SoapObject(
							"http://schemas.xmlsoap.org/soap/encoding/",
							"ListAddonComments");
					PropertyInfo piAct = new PropertyInfo();
					piAct.setName("Application");
					piAct.setValue(4);
					requestlist.addProperty(piAct);

					// Mem_Name keeps the name part of the 'name;msisdn' label, and the Member
					// property gets the MSISDN part.
					Mem_Name = 	spMem.getSelectedItem().toString()
					.split(";")[0];
					
					PropertyInfo piAct2 = new PropertyInfo();
					piAct2.setName("Member");
					piAct2.setValue(spMem.getSelectedItem().toString()
							.split(";")[1]);
					requestlist.addProperty(piAct2);

					PropertyInfo piAct3 = new PropertyInfo();
					piAct3.setName("Date");
					// selected_date holds the date picked from etDateC, unless another calendar
					// was used since.
					piAct3.setValue(selected_date);
					requestlist.addProperty(piAct3);

					SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
							SoapSerializationEnvelope.VER11);
					envelope.setOutputSoapObject(requestlist);
					envelope.dotNet = false;
					envelope.implicitTypes = false;
					envelope.headerOut = new Element[1];
					Element h = new Element()
							.createElement(
									"http://schemas.xmlsoap.org/soap/encoding/",
									"AuthToken");
					Element e = new Element().createElement("", "Subscriber");
					e.addChild(Node.TEXT, token[1]);
					h.addChild(Node.ELEMENT, e);
					Element e1 = new Element().createElement("", "Token");
					e1.addChild(Node.TEXT, token[0]);
					h.addChild(Node.ELEMENT, e1);
					envelope.headerOut[0] = h;
					new getCommentTask().execute(envelope);
				}
				
			}
		});
			break;
		case "Route View":
			
			Animation bottomDown8 = AnimationUtils.loadAnimation(MapView.this,
					R.anim.lefttoright);
			RelativeLayout.LayoutParams layoutParamsRouteview = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layoutParamsRouteview.addRule(RelativeLayout.ABOVE,
					R.layout.loclistpanel);
			layoutParamsRouteview.addRule(RelativeLayout.CENTER_VERTICAL);
			layoutParamsRouteview.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			layoutParamsRouteview.setMargins(0, 0, 0, 0);
			loclistshow.setLayoutParams(layoutParamsRouteview);
			loclistshow.startAnimation(bottomDown8);
			
			loclistshow.setLayoutParams(layoutParamsRouteview);
			loclistshow.startAnimation(bottomDown8);
			loclistshow.setVisibility(View.INVISIBLE);
			loclistshow.setImageResource(R.drawable.lunshow);
			startActivity(new Intent(MapView.this, WorkinProgress.class));
			break;

		case "Team View":
			Animation bottomDown10 = AnimationUtils.loadAnimation(MapView.this,
					R.anim.lefttoright);
			RelativeLayout.LayoutParams layoutParamsTeamview = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layoutParamsTeamview.addRule(RelativeLayout.ABOVE,
					R.layout.loclistpanel);
			layoutParamsTeamview.addRule(RelativeLayout.CENTER_VERTICAL);
			layoutParamsTeamview.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			layoutParamsTeamview.setMargins(0, 0, 0, 0);
			loclistshow.setLayoutParams(layoutParamsTeamview);
			loclistshow.startAnimation(bottomDown10);
			loclistshow.setVisibility(View.INVISIBLE);
			loclistshow.setImageResource(R.drawable.lunshow);
			startActivity(new Intent(MapView.this, WorkinProgress.class));
			break;

		case "Schedulers":
			Animation bottomDown11 = AnimationUtils.loadAnimation(MapView.this,
					R.anim.lefttoright);
			RelativeLayout.LayoutParams layoutParamsSchedulers = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layoutParamsSchedulers.addRule(RelativeLayout.ABOVE,
					R.layout.loclistpanel);
			layoutParamsSchedulers.addRule(RelativeLayout.CENTER_VERTICAL);
			layoutParamsSchedulers.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			layoutParamsSchedulers.setMargins(0, 0, 0, 0);
			loclistshow.setLayoutParams(layoutParamsSchedulers);
			loclistshow.startAnimation(bottomDown11);
			
			loclistshow.setLayoutParams(layoutParamsSchedulers);
			loclistshow.startAnimation(bottomDown11);
			loclistshow.setVisibility(View.INVISIBLE);
			loclistshow.setImageResource(R.drawable.lunshow);
			startActivity(new Intent(MapView.this, WorkinProgress.class));
			break;

		case "Timers":
			Animation bottomDown12 = AnimationUtils.loadAnimation(MapView.this,
					R.anim.lefttoright);
			RelativeLayout.LayoutParams layoutParamsTimers = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layoutParamsTimers.addRule(RelativeLayout.ABOVE,
					R.layout.loclistpanel);
			layoutParamsTimers.addRule(RelativeLayout.CENTER_VERTICAL);
			layoutParamsTimers.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			layoutParamsTimers.setMargins(0, 0, 0, 0);
			loclistshow.setLayoutParams(layoutParamsTimers);
			loclistshow.startAnimation(bottomDown12);
			
			loclistshow.setLayoutParams(layoutParamsTimers);
			loclistshow.startAnimation(bottomDown12);
			loclistshow.setVisibility(View.INVISIBLE);
			loclistshow.setImageResource(R.drawable.lunshow);
			startActivity(new Intent(MapView.this, WorkinProgress.class));
			break;

		case "15 minutes Timer":
			Animation bottomDown13 = AnimationUtils.loadAnimation(MapView.this,
					R.anim.lefttoright);
			RelativeLayout.LayoutParams layoutParams15 = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams15.addRule(RelativeLayout.ABOVE, R.layout.loclistpanel);
			layoutParams15.addRule(RelativeLayout.CENTER_VERTICAL);
			layoutParams15.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			layoutParams15.setMargins(0, 0, 0, 0);
			loclistshow.setLayoutParams(layoutParams15);
			loclistshow.startAnimation(bottomDown13);
			
			loclistshow.setLayoutParams(layoutParams15);
			loclistshow.startAnimation(bottomDown13);
			loclistshow.setVisibility(View.INVISIBLE);
			loclistshow.setImageResource(R.drawable.lunshow);
			startActivity(new Intent(MapView.this, WorkinProgress.class));
			break;

		case "6 Hour Email List":
			Animation bottomDown14 = AnimationUtils.loadAnimation(MapView.this,
					R.anim.lefttoright);
			RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams6.addRule(RelativeLayout.ABOVE, R.layout.loclistpanel);
			layoutParams6.addRule(RelativeLayout.CENTER_VERTICAL);
			layoutParams6.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			layoutParams6.setMargins(0, 0, 0, 0);
			loclistshow.setLayoutParams(layoutParams6);
			loclistshow.startAnimation(bottomDown14);
			
			loclistshow.setLayoutParams(layoutParams6);
			loclistshow.startAnimation(bottomDown14);
			loclistshow.setVisibility(View.INVISIBLE);
			loclistshow.setImageResource(R.drawable.lunshow);
			startActivity(new Intent(MapView.this, WorkinProgress.class));

			break;

		case "Utrack API":
			Animation bottomDown15 = AnimationUtils.loadAnimation(MapView.this,
					R.anim.lefttoright);
			RelativeLayout.LayoutParams layoutParamsUtracAPI = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layoutParamsUtracAPI.addRule(RelativeLayout.ABOVE,
					R.layout.loclistpanel);
			layoutParamsUtracAPI.addRule(RelativeLayout.CENTER_VERTICAL);
			layoutParamsUtracAPI.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			layoutParamsUtracAPI.setMargins(0, 0, 0, 0);
			loclistshow.setLayoutParams(layoutParamsUtracAPI);
			loclistshow.startAnimation(bottomDown15);
			
			loclistshow.setLayoutParams(layoutParamsUtracAPI);
			loclistshow.startAnimation(bottomDown15);
			loclistshow.setVisibility(View.INVISIBLE);
			loclistshow.setImageResource(R.drawable.lunshow);
			startActivity(new Intent(MapView.this, WorkinProgress.class));
			break;
			
			// Help inflates a new help panel each time and shows it as the overlay, with updown
			// hidden.
			case "Help":
				Animation bottomDown17 = AnimationUtils.loadAnimation(MapView.this,
						R.anim.lefttoright);
				RelativeLayout.LayoutParams layoutParamsHelp = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				layoutParamsHelp.addRule(RelativeLayout.ABOVE,
						R.layout.loclistpanel);
				layoutParamsHelp.addRule(RelativeLayout.CENTER_VERTICAL);
				layoutParamsHelp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				layoutParamsHelp.setMargins(0, 0, 0, 0);
				loclistshow.setLayoutParams(layoutParamsHelp);
				loclistshow.startAnimation(bottomDown17);
				
				loclistshow.setLayoutParams(layoutParamsHelp);
				loclistshow.startAnimation(bottomDown17);
				loclistshow.setVisibility(View.INVISIBLE);
				loclistshow.setImageResource(R.drawable.lunshow);
				if(addedV != null){
					
					root.removeView(addedV);
					help = (ViewGroup) getLayoutInflater().inflate(
							R.layout.help, root, false);
					root.addView(help);
					addedV = help;
					updown.setVisibility(View.INVISIBLE);
					updown.setClickable(false);
					RelativeLayout.LayoutParams layoutParamshelpinside = new RelativeLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					layoutParamshelpinside.addRule(
							RelativeLayout.ABOVE,R.layout.map_menu_panel);
					layoutParamshelpinside.addRule(RelativeLayout.CENTER_HORIZONTAL);
					layoutParamshelpinside.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					layoutParamshelpinside.setMargins(0, 0, 0, 0);
					updown.setLayoutParams(layoutParamshelpinside);
					updown.setImageResource(R.drawable.up);
					isPanelShown = false;
					
					
				}
				else{
					help = (ViewGroup) getLayoutInflater().inflate(
							R.layout.help, root, false);
					root.addView(help);
					addedV = help;
					updown.setVisibility(View.INVISIBLE);
					updown.setClickable(false);
					RelativeLayout.LayoutParams layoutParamshelpinside = new RelativeLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					layoutParamshelpinside.addRule(
							RelativeLayout.ABOVE,R.layout.map_menu_panel);
					layoutParamshelpinside.addRule(RelativeLayout.CENTER_HORIZONTAL);
					layoutParamshelpinside.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					layoutParamshelpinside.setMargins(0, 0, 0, 0);
					updown.setLayoutParams(layoutParamshelpinside);
					updown.setImageResource(R.drawable.up);
					isPanelShown = false;
				}
				break;
				
				// Log out deletes the stored 'Token', opens MainActivity and finishes this
				// activity.
				case "Log out":
					loclistshow.setImageResource(R.drawable.lunshow);
					Animation bottomDown18 = AnimationUtils.loadAnimation(MapView.this,
							R.anim.lefttoright);
					RelativeLayout.LayoutParams layoutParamsLogout = new RelativeLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					layoutParamsLogout.addRule(RelativeLayout.ABOVE,
							R.layout.loclistpanel);
					layoutParamsLogout.addRule(RelativeLayout.CENTER_VERTICAL);
					layoutParamsLogout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					layoutParamsLogout.setMargins(0, 0, 0, 0);
					loclistshow.setLayoutParams(layoutParamsLogout);
					loclistshow.startAnimation(bottomDown18);
					loclistshow.setVisibility(View.INVISIBLE);
					
					Toast.makeText(MapView.this, "Successfully signout", Toast.LENGTH_LONG)
							.show();
					new FileOperations().delete("Token");
					startActivity(new Intent(MapView.this, MainActivity.class));
					finish();
					
				 break;
				 
	default:
		break;

		}
	
		
		// Runs after every case, Log out included, because finish does not stop the method.
		mDrawerLayout.closeDrawer(mDrawerList);

	}
	
	// Maps a drawer tap to SelectItem using the ItemName of the dataList entry at that position.
	// The names in dataList must therefore match the case labels in SelectItem exactly.
	private class DrawerItemClickListener implements
			ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			
			view.setBackgroundColor(Color.TRANSPARENT);
			SelectItem(dataList.get(position).ItemName);
		
		}
	}

	String body;

	String aTime = null;

	String selectedFromtime;

	String selectedTotime;

	// Dialog ids for showDialog: FROM_ID opens the start-time picker, and any other id opens the
	// end-time picker. TO_ID is also passed to show_calendar, where its value 1 selects the
	// tracking history request.
	final int TO_ID = 1;
	final int FROM_ID = 0;

	// showDialog uses the activity's managed dialogs. onCreateDialog builds the picker on the
	// first call for an id, and later calls show that same dialog again.
	@SuppressWarnings("deprecation")
	public void timepicker0(View view) {
		showDialog(FROM_ID);
	}

	@SuppressWarnings("deprecation")
	public void timepicker1(View view) {
		showDialog(TO_ID);
	}

	// The date last picked in any calendar, as year, month and day without zero padding; month
	// index 2 and day 7 give 'Y-3-7' for year Y. It is sent as the Date property of every
	// date-based request.
	String selected_date = "";

	// Shows a calendar popup bound to the EditText v, and sets both the field and selected_date to
	// today as soon as the popup is built. With id 10 the calendar is built but no dialog is
	// shown. For any other id the dialog opens, and Done closes it, sending TrackingHistoryonDate
	// when id is 1 and ActivityHistoryonDate when id is 2. Picking a day updates the field and
	// selected_date at once, before Done.
	public void show_calendar(View v, final int id) {

		// inflate the custom popup layout
		LayoutInflater inflater = (LayoutInflater) this
				.getApplicationContext().getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);

		final EditText dated = (EditText) v;
		LinearLayout LL = (LinearLayout) inflater.inflate(R.layout.calender,
				null, false);
		Button day = (Button) LL.getChildAt(0);
		TextView monthname = (TextView) LL.getChildAt(1);
		TextView daynum = (TextView) LL.getChildAt(2);
		TextView yearnum = (TextView) LL.getChildAt(3);
		final CalendarView cv = (CalendarView) LL.getChildAt(4);
		final Button done = (Button) LL.getChildAt(5);

		// Month and weekday names used for the header and for the text written into the field.
		final String[] months = new String[12];
		months[0] = "JANUARY";
		months[1] = "FEBRUARY";
		months[2] = "MARCH";
		months[3] = "APRIL";
		months[4] = "MAY";
		months[5] = "JUNE";
		months[6] = "JULY";
		months[7] = "AUGUST";
		months[8] = "SEPTEMBER";
		months[9] = "OCTOBER";
		months[10] = "NOVEMBER";
		months[11] = "DECEMBER";

		String[] days = new String[7];
		days[0] = "SUNDAY";
		days[1] = "MONDAY";
		days[2] = "TUESDAY";
		days[3] = "WEDNESDAY";
		days[4] = "THURSDAY";
		days[5] = "FRIDAY";
		days[6] = "SATURDAY";

		
		// recolor the calendar's month title via reflection
		try {
			// The month title is a private field of CalendarView, found by name. When the field is
			// missing, the exception is printed and only the recolouring is skipped.
			Class<?> cvClass = cv.getClass();
			Field field = cvClass.getDeclaredField("mMonthName");
			field.setAccessible(true);
			try {
				TextView tv = (TextView) field.get(cv);
				tv.setTextColor(getResources().getColor(R.color.ufone));
				
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}

		// getting todays date

		DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

		Calendar calen = Calendar.getInstance();
		// Today is formatted as 'yyyy/MM/dd HH:mm:ss' and split back into numbers. A date part
		// ending '/03/07' gives month 2 after subtracting one, which indexes months[2] 'MARCH' and
		// matches Calendar's zero-based months, and it gives day1 7.
		String dateTime = dateFormat.format(calen.getTime());
		String[] datePart = dateTime.split(" ")[0].split("/");
		final int year = Integer.parseInt(datePart[0]);
		final int month = Integer.parseInt(datePart[1]) - 1;
		final int day1 = Integer.parseInt(datePart[2]);

		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes days[].
		day.setText(days[calen.get(Calendar.DAY_OF_WEEK) - 1]);
		monthname.setText(months[month]);
		daynum.setText(day1 + "");
		yearnum.setText(year + "");

		// set current date to calendar view
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month);
		calendar.set(Calendar.DAY_OF_MONTH, day1);
		long milliTime = calendar.getTimeInMillis();
		// Shows today as selected; the two true flags ask the view to animate and to centre the
		// date.
		cv.setDate(milliTime, true, true);
		// The field reads day, month name and year, such as '7,MARCH,Y', while selected_date uses
		// the numeric month, giving 'Y-3-7'.
		dated.setText(day1 + "," + months[month] + "," + year);
		selected_date = year + "-" + (month + 1) + "-" + day1;

		cv.setOnDateChangeListener(new OnDateChangeListener() {
			@Override
			public void onSelectedDayChange(CalendarView view, int year,
					int month, int dayOfMonth) {

				dated.setTextColor(Color.parseColor("#000000"));
				// CalendarView reports months from 0, so 1 is added for selected_date, and the raw
				// value indexes months[].
				selected_date = year + "-" + (month + 1) + "-" + dayOfMonth;
				dated.setText(dayOfMonth + "," + months[month] + "," + year);
			}
		});

		// With id 10 no dialog is created, so the listener above never fires and only today's date
		// is set.
		if (id != 10) {
			final AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
			builder1.setView(LL);
			final AlertDialog dialog = builder1.create();
			dialog.show();

			done.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The dialog is dismissed before any request is built, so ids other than 1 and
					// 2 only close it.
					dialog.dismiss();
					if (id == 1) {
						FileOperations fop = new FileOperations();
						String token[] = fop.read("Token").split(";");

						SoapObject requestlist = new SoapObject(
								"http://schemas.xmlsoap.org/soap/encoding/",
								"TrackingHistoryonDate");
						PropertyInfo piAct = new PropertyInfo();
						piAct.setName("Application");
						piAct.setValue(4);
						requestlist.addProperty(piAct);

						PropertyInfo piAct3 = new PropertyInfo();
						piAct3.setName("Date");
						piAct3.setValue(selected_date);
						requestlist.addProperty(piAct3);

						SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
								SoapSerializationEnvelope.VER11);
						envelope.setOutputSoapObject(requestlist);
						envelope.dotNet = false;
						envelope.implicitTypes = false;
						envelope.headerOut = new Element[1];
						Element h = new Element()
								.createElement(
										"http://schemas.xmlsoap.org/soap/encoding/",
										"AuthToken");
						Element e = new Element()
								.createElement("", "Subscriber");
						e.addChild(Node.TEXT, token[1]);
						h.addChild(Node.ELEMENT, e);
						Element e1 = new Element().createElement("", "Token");
						e1.addChild(Node.TEXT, token[0]);
						h.addChild(Node.ELEMENT, e1);
						envelope.headerOut[0] = h;
						new ChecktracklogTask().execute(envelope);
					} else if (id == 2) {
						FileOperations fop = new FileOperations();
						String token[] = fop.read("Token").split(";");

						SoapObject requestlist = new SoapObject(
								"http://schemas.xmlsoap.org/soap/encoding/",
								"ActivityHistoryonDate");
						PropertyInfo piAct = new PropertyInfo();
						piAct.setName("Application");
						piAct.setValue(4);
						requestlist.addProperty(piAct);

						PropertyInfo piAct3 = new PropertyInfo();
						piAct3.setName("Date");
						piAct3.setValue(selected_date);
						requestlist.addProperty(piAct3);

						SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
								SoapSerializationEnvelope.VER11);
						envelope.setOutputSoapObject(requestlist);
						envelope.dotNet = false;
						envelope.implicitTypes = false;
						envelope.headerOut = new Element[1];
						Element h = new Element()
								.createElement(
										"http://schemas.xmlsoap.org/soap/encoding/",
										"AuthToken");
						Element e = new Element()
								.createElement("", "Subscriber");
						e.addChild(Node.TEXT, token[1]);
						h.addChild(Node.ELEMENT, e);
						Element e1 = new Element().createElement("", "Token");
						e1.addChild(Node.TEXT, token[0]);
						h.addChild(Node.ELEMENT, e1);
						envelope.headerOut[0] = h;
						new CheckActlogTask().execute(envelope);
					}
				}
			});
		}
	}


	// Builds the managed time-picker dialogs. FROM_ID gets startTimeSetListener, and every other
	// id gets endTimeSetListener. Each picker opens at the current hour and minute in 12-hour
	// mode.
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;

		if (id == FROM_ID) {
			Calendar cal = Calendar.getInstance();
			int hour = cal.get(Calendar.HOUR_OF_DAY);
			int min = cal.get(Calendar.MINUTE);

			// Set time picker current time
			dialog = new TimePickerDialog(MapView.this,
					startTimeSetListener, hour, min, false);

		} else {
			Calendar cal = Calendar.getInstance();
			int hour = cal.get(Calendar.HOUR_OF_DAY);
			int min = cal.get(Calendar.MINUTE);

			// Set time picker current time
			dialog = new TimePickerDialog(MapView.this, endTimeSetListener, hour,
					min, false);
		}
		return dialog;

	}

	// once user click selection done
	public TimePickerDialog.OnTimeSetListener startTimeSetListener = new TimePickerDialog.OnTimeSetListener() {

		// Records the picked start both as 24-hour startTime and as 12-hour text in timefrom. It
		// then clears the end, so the end has to be picked again against the new start.
		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int min) {

			
			// Zero-pads to 'HH:mm': 9:05 gives '09:05', 0:00 gives '00:00', and 14:30 gives
			// '14:30'.
			if (hourOfDay == 0) {
				startTime = "00:";

			} else if (hourOfDay < 10) {

				startTime = "0" + hourOfDay + ":";
			} else {
				startTime = hourOfDay + ":";
			}

			if (min == 0) {
				startTime += "00";
			} else if (min < 10) {

				startTime += "0" + min;
			} else {
				startTime += min;
			}

			int hours = hourOfDay;

			String timeSet;

			// Converts to the 12-hour form shown in the field. Hour 14 becomes 2 PM, 0 becomes 12
			// AM, 12 stays 12 PM, and 1 to 11 stay AM, so 14:30 is shown as '2:30 PM'.
			if (hours > 12) {
				hours -= 12;
				timeSet = "PM";
			} else if (hours == 0) {
				hours += 12;
				timeSet = "AM";
			} else if (hours == 12)
				timeSet = "PM";
			else
				timeSet = "AM";
			int mins = min;
			String minutes;
			if (mins < 10)
				minutes = "0" + mins;
			else
				minutes = String.valueOf(mins);

			// The end listener parses this exact 'h:mm AM/PM' text, so this format has to stay as
			// it is.
			timefrom.setText(hours + ":" + minutes + " " + timeSet);
			// Clearing timeto and endTime keeps an end chosen before this start from being sent
			// with it.
			timeto.setText("");
			endTime = "";

		}
	};
	/************************ End Time Selection **********************/

	public TimePickerDialog.OnTimeSetListener endTimeSetListener = new TimePickerDialog.OnTimeSetListener() {

		// Formats the picked end the same way as the start, then accepts it into timeto only if it
		// is later than the start shown in timefrom. A refused end leaves timeto unchanged and
		// shows a toast.
		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int min) {

			if (hourOfDay == 0) {
				endTime = "00:";

			} else if (hourOfDay < 10) {

				endTime = "0" + hourOfDay + ":";
			} else {
				endTime = hourOfDay + ":";
			}

			if (min == 0) {
				endTime += "00";
			} else if (min < 10) {

				endTime += "0" + min;
			} else {
				endTime += min;
			}
			int hours = hourOfDay;
			String timeSet, timeSetTemp;

			if (hours > 12) {
				hours -= 12;
				timeSet = "PM";
			} else if (hours == 0) {
				hours += 12;
				timeSet = "AM";
			} else if (hours == 12)
				timeSet = "PM";
			else
				timeSet = "AM";
			int mins = min;
			String minutes;
			if (mins < 10)
				minutes = "0" + mins;
			else
				minutes = String.valueOf(mins);

			// Compares against the shown start text "h:mm AM/PM", so the start time must be picked
			// first; without one the end time is refused.
			String st = timefrom.getText().toString();
			if (st.equals("")) {
				Toast.makeText(c, "Please select the start time first!",
						Toast.LENGTH_LONG).show();
				return;
			}
			// The half of the day of the start, 'AM' or 'PM', taken from the text after the space
			// in timefrom.
			timeSetTemp = st.split(" ")[1];

			// For a morning start, an end also in the morning needs a later hour, or the same hour
			// and more minutes. A 12 AM end is refused, because its shown hour 12 would otherwise
			// compare as the largest. An afternoon end is accepted.
			if (timeSetTemp.equalsIgnoreCase("AM")) {
				if (timeSetTemp.equalsIgnoreCase(timeSet)) {

					if (hours == 12) {
						Toast.makeText(c,
								"End time should be greater than Start!",
								Toast.LENGTH_LONG).show();

					}

					else if (hours > Integer.parseInt(st.split(":")[0])) {
						timeto.setText(hours + ":" + minutes + " " + timeSet);
					}

					else if (hours == Integer.parseInt(st.split(":")[0])) {

						// On the same hour the minutes decide. Start '9:15 AM' with end '9:40 AM'
						// is accepted because 40 is more than 15, and equal minutes are refused.
						if (Integer.parseInt(minutes) > Integer.parseInt(st
								.split(":")[1].split(" ")[0])) {
							timeto.setText(hours + ":" + minutes + " " + timeSet);
						}

						else {
							Toast.makeText(c,
									"End time should be greater than Start!",
									Toast.LENGTH_LONG).show();
						}

					}

					else {
						Toast.makeText(c,
								"End time should be greater than Start!",
								Toast.LENGTH_LONG).show();
					}

				} else {
					timeto.setText(hours + ":" + minutes + " " + timeSet);
				}
			} else {

				// For an afternoon start with an afternoon end, the hours are compared modulo 12,
				// then the minutes on a tie.
				if (timeSetTemp.equalsIgnoreCase(timeSet)) {

					// In the PM half the shown hour 12 is noon, the earliest hour.
					if (hours % 12 > Integer.parseInt(st.split(":")[0]) % 12) {
						// Start '12:30 PM' with end '1:15 PM' gives 1 % 12, which is 1, against 12
						// % 12, which is 0, so the end is accepted.
						timeto.setText(hours + ":" + minutes + " " + timeSet);
					}

					else if (hours % 12 == Integer.parseInt(st.split(":")[0]) % 12 && Integer.parseInt(minutes) > Integer.parseInt(st
							.split(":")[1].split(" ")[0])) {
						timeto.setText(hours + ":" + minutes + " " + timeSet);
					}
					
					else {
						Toast.makeText(c,
								"End time should be greater than Start!",
								Toast.LENGTH_LONG).show();
					}

				}

				else {
					// When the end falls in the other half of the day from the start, no
					// comparison is made and the end is accepted.
					timeto.setText(hours + ":" + minutes + " " + timeSet);
				}

			}

		}
	};

	// The MSISDN in a parent label "name (msisdn)"; "Company" stays as it is.
	static String parentMsisdn(String parent) {
		return parent.contains("(") ? parent.substring(parent.indexOf("(") + 1, parent.indexOf(")")) : parent;
	}

	// Fills spinner v with 'Select Member' at position 0, followed by every level-1, then level-2,
	// then level-3 member as 'name;msisdn'. Callers treat position 0 as no choice and split a
	// label on ';' to get the MSISDN at index 1. It uses the static c, so onCreate must have run
	// first.
	public static void populateSpinner(View v) {
		lables = new ArrayList<String>();
        
		Spinner s = (Spinner) v;
		
		lables.add("Select Member");
		for (int i = 0; i < MainActivity.memlist_l1.size(); i++) {
			lables.add(MainActivity.memlist_l1.get(i).getname() + ";"
					+ MainActivity.memlist_l1.get(i).getmsisdn());
		}
		for (int i = 0; i < MainActivity.memlist_l2.size(); i++) {
			lables.add(MainActivity.memlist_l2.get(i).getname() + ";"
					+ MainActivity.memlist_l2.get(i).getmsisdn());

		}
		for (int i = 0; i < MainActivity.memlist_l3.size(); i++) {
			lables.add(MainActivity.memlist_l3.get(i).getname() + ";"
					+ MainActivity.memlist_l3.get(i).getmsisdn());

		}

		// Creating adapter for spinner
		ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(c,
				android.R.layout.simple_spinner_item, lables);
		// Drop down layout style - list view with radio button
		spinnerAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		s.setAdapter(spinnerAdapter);

	}

	@Override
	protected void onDestroy() {
		// Stops the location updates that onCreate asked for.
		((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
		super.onDestroy();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		mDrawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	
		// Pass any configuration change to the drawer toggle
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	// Chooses the menu from the current overlay: the team view gets the member-list menu with a
	// search field, and anything else gets the main menu. Only the main branch stores the menu in
	// menu1, which onKeyDown clears and rebuilds.
	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
        if(addedV == viewMem && addedV != null){
    			getMenuInflater().inflate(R.menu.memlist, menu);
            	SearchManager searchManager = (SearchManager)getSystemService(Context.SEARCH_SERVICE);
                final  SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();

                  searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
                  // Each change of the search text filters the team list through exp_adapter, and
                  // clearing the text also removes the txt_search1 item. Returning false leaves
                  // the default handling in place.
                  searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

                      @Override
                      public boolean onQueryTextSubmit(String s) {
                          return false;
                      }

                      @Override
                      public boolean onQueryTextChange(String s) {

                          System.out.println("Text [" + s + "]");
                          if(s.equals("")){
                          	menu.removeItem(R.id.txt_search1);
                              exp_adapter.filterData(s.toString());
                          }else{
                        	  exp_adapter.filterData(s.toString());
                          }
                          
                          return false;
                      }
                  });
        }
        else {
        	
			menu1 = menu;
			getMenuInflater().inflate(R.menu.main, menu);
		}
		return true;
		}

	// The drawer toggle sees the item first, so a tap on the drawer icon goes no further. Sign out
	// deletes the token and returns to MainActivity. My Profile inflates a new profile layout,
	// points the static text views at its cells and sends viewProfile. About opens its own screen.
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (mDrawerToggle.onOptionsItemSelected(item))
	      	 	{
	      	 		return false;
	      	 		
	      	 	}
      else if (id == R.id.signout) {

			Toast.makeText(this, "Successfully signout", Toast.LENGTH_LONG)
					.show();
			new FileOperations().delete("Token");
			startActivity(new Intent(MapView.this, MainActivity.class));
			finish();
			return true;
		} 
		else
			if (id == R.id.myprof) {

			myProf = (ViewGroup) getLayoutInflater().inflate(
					R.layout.user_profile, root, false);

			// Cells are taken by child position in user_profile. The first table holds the company
			// and contact rows, the second holds the last bill row, and the package, money and
			// bundle texts are direct children at positions 7, 9 and 11.
			TableLayout t1 = (TableLayout) myProf.getChildAt(1);
			TableRow tr11 = (TableRow) t1.getChildAt(0);
			cmpnyname =  (TextView) tr11.getChildAt(1);

			TableRow tr12 = (TableRow) t1.getChildAt(1);
			cmpny_email1 =  (TextView) tr12.getChildAt(1);

			TableRow tr13 = (TableRow) t1.getChildAt(2);
			cntct_person =  (TextView) tr13.getChildAt(1);

			TableRow tr14 = (TableRow) t1.getChildAt(3);
			person_email =  (TextView) tr14.getChildAt(1);


			TableRow tr15 = (TableRow) t1.getChildAt(4);
			cntct_Mobile =  (TextView) tr15.getChildAt(1);

			TableLayout t2 = (TableLayout) myProf.getChildAt(3);

			TableRow tr21 = (TableRow) t2.getChildAt(0);

			last_bill =  (TextView) tr21.getChildAt(1);

			pkg =  (TextView) myProf.getChildAt(7);
						
			Money_txt =  (TextView) myProf.getChildAt(9);
			bndle_track =  (TextView) myProf.getChildAt(11);
			FileOperations fop = new FileOperations();
			String token[] = fop.read("Token").split(";");
			SoapObject requestlist = new SoapObject(
					"http://schemas.xmlsoap.org/soap/encoding/",
					"viewProfile");

			PropertyInfo piAct = new PropertyInfo();
			piAct.setName("Application");
			piAct.setValue(4);
			requestlist.addProperty(piAct);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapSerializationEnvelope.VER11);
			envelope.setOutputSoapObject(requestlist);
			envelope.dotNet = false;
			envelope.implicitTypes = false;
			envelope.headerOut = new Element[1];
			Element h = new Element()
					.createElement(
							"http://schemas.xmlsoap.org/soap/encoding/",
							"AuthToken");
			Element e = new Element().createElement("", "Subscriber");
			e.addChild(Node.TEXT, token[1]);
			h.addChild(Node.ELEMENT, e);
			Element e1 = new Element().createElement("", "Token");
			e1.addChild(Node.TEXT, token[0]);
			h.addChild(Node.ELEMENT, e1);
			envelope.headerOut[0] = h;
			new MyProfTask().execute(envelope);
			return true;
		} else if (id == R.id.about) {
			startActivity(new Intent(this, About.class));


		}
		return super.onOptionsItemSelected(item);
	}
	// Back closes the shown overlay rather than the screen. The map is cleared, updown is restored
	// at the bottom and made clickable, and the options menu in menu1 is rebuilt to match the now
	// empty addedV. With no overlay shown, Back finishes the activity.
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)  {
		boolean keyReturn = false;

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if(addedV != null){
				
			map.clear();
			root.removeView(addedV);
			addedV = null;
			updown.setVisibility(View.VISIBLE);
			updown.setClickable(true);
			
			RelativeLayout.LayoutParams layoutParamsViewmeminside1 = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layoutParamsViewmeminside1.addRule(
					RelativeLayout.ABOVE,R.layout.map_menu_panel);
			layoutParamsViewmeminside1.addRule(RelativeLayout.CENTER_HORIZONTAL);
			layoutParamsViewmeminside1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			layoutParamsViewmeminside1.setMargins(0, 0, 0, 0);
			updown.setLayoutParams(layoutParamsViewmeminside1);
			updown.setImageResource(R.drawable.up);
			isPanelShown = false;
			// addedV is now null, so onCreateOptionsMenu takes its main-menu branch.
			menu1.clear();
			onPrepareOptionsMenu(menu1);
			onCreateOptionsMenu(menu1);
			

			} else {
				
				finish();
				
				
			}
			keyReturn = false;

		}
		

		else {

			keyReturn = super.onKeyDown(keyCode, event);
		}

		return keyReturn;
	}

	// Builds groups, the team tree, from MainActivity's three member lists. Level-1 members become
	// top groups. A level-2 member is either a top group of its own or is added to its parent's
	// childrenParents. A level-3 member is a top group, a leaf under a top group, or a leaf under
	// a level-2 member found inside one of the groups.
	public static void createData() {
		
		for (int i = 0; i < MainActivity.memlist_l1.size(); i++) {
			// The key drops the MSISDN's first three characters and parses the rest as an int, so
			// '123456789' is keyed as 456789. A remainder above 2147483647, or one with
			// non-digits, makes parseInt throw.
			int key = Integer.parseInt(MainActivity.memlist_l1.get(i).getmsisdn().substring(3));
			Team a = new Team(
					MainActivity.memlist_l1.get(i));
			groups.append(key, a);

		}

		for (int i = 0; i < MainActivity.memlist_l2.size(); i++) {
			if (MainActivity.memlist_l2.get(i).getchildOf() == "") {

				Team a = new Team(
						MainActivity.memlist_l2.get(i));
				groups.append(Integer.parseInt(MainActivity.memlist_l2.get(i)
						.getmsisdn().substring(3)), a);
			} else {

				Team a = new Team(MainActivity.memlist_l2.get(i));

				// The parent is found by the same key built from its own MSISDN, so it must
				// already be in groups; a parent that is missing gives null here.
				groups.get(
						Integer.parseInt(MainActivity.memlist_l2.get(i)
								.getchildOf().substring(3))).childrenParents
						.append(Integer.parseInt(MainActivity.memlist_l2.get(i)
								.getmsisdn().substring(3)), a);

			}
		}
		for (int i = 0; i < MainActivity.memlist_l3.size(); i++) {
			if (MainActivity.memlist_l3.get(i).getchildOf() == "") {

				Team a = new Team(
						MainActivity.memlist_l3.get(i));
				groups.append(Integer.parseInt(MainActivity.memlist_l3.get(i)
						.getmsisdn().substring(3)), a);
			} else {
				
                  // A level-3 member's parent is either a top group or a level-2 member nested
                  // inside one. A null lookup means the second case.
                  if (groups.get(
						Integer.parseInt(MainActivity.memlist_l3.get(i)
								.getchildOf().substring(3))) == (null))
                  {
                	  // parent is a level-2 member: find the group that holds it
                	  for(int j=0 ; j <groups.size() ; j++){
                		  // Scans the top groups for the one whose childrenParents holds the
                		  // parent key, and stops at the first match. If no group holds that key,
                		  // the member is not filed anywhere.
                		  if(groups.valueAt(j).childrenParents.get(Integer.parseInt(MainActivity.memlist_l3.get(i)
									.getchildOf().substring(3))) != null){
                			  
                			  groups.valueAt(j).childrenParents.get(Integer.parseInt(MainActivity.memlist_l3.get(i)
										.getchildOf().substring(3))).childrenNotParents.add(MainActivity.memlist_l3.get(i));
                			  break;
                			 
                		  }
                		  
                	  }
                	  	
                  }else{
				
                  
				groups.get(
						Integer.parseInt(MainActivity.memlist_l3.get(i)
								.getchildOf().substring(3))).childrenNotParents
						.add(MainActivity.memlist_l3.get(i));
              }
			}
		}
	
	}
	
    static  boolean first;
	// Returns true when there is an active network that is connected or connecting. It returns
	// false otherwise, including when there is no active network at all.
	public static boolean internet_notifier(Context c) {
		ConnectivityManager cm = (ConnectivityManager) c
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		boolean isConnected = activeNetwork != null
				&& activeNetwork.isConnectedOrConnecting();
		if (isConnected) {
			boolean isWiFi = activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;
			boolean mobile3g = activeNetwork.getType() == ConnectivityManager.TYPE_WIMAX;
			boolean mobile2g = activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE;
			WifiManager wifiMgr = (WifiManager) c
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = null;
			if (null != wifiMgr) {
				wifiInfo = wifiMgr.getConnectionInfo();
			}
			String name = null;
			if (null != wifiInfo) {
				name = wifiInfo.getSSID();
			}
			return true;
		} else {
			return false;
		}

	}
	@Override
	public void onLocationChanged(android.location.Location location) {
		
	}
	@Override
	public void onProviderDisabled(String provider) {
		
	}
	@Override
	public void onProviderEnabled(String provider) {
		
	}
	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
	}
}
