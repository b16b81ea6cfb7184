/*
 * Login entry screen. If a stored "Token" file exists and a network is up, it sends an
 * authenticated ListMembers request through MemListTask and opens MapView at once; if the token
 * exists without a network it opens Nointernet. Otherwise the sign-in form is shown, and the
 * button validates the fields and sends a Signin request through SigninTask behind a progress
 * dialog. Static fields share the context, dialog, status text and the three level-sorted member
 * lists with the tasks that fill them.
 */
package com.vallavik.telenortracklive;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileWriter;
import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;

public class MainActivity extends ActionBarActivity {
public	static EditText num;
public	static EditText pass;

public	static EditText company;
	private static String NAMESPACE="http://schemas.xmlsoap.org/soap/encoding/";
	private static String METHOD_NAME_list="MemberList";
	private static String METHOD_NAME_Signin="Signin";
public static	ProgressDialog pd;
/**
 * Holds this activity so other classes, such as MemListTask, can reach it statically and cast it
 * back to call openThisActivity.
 */
public static	Context c;
	Button signin;
public static FileWriter fw;

	/**
	 * Filled by MemListHandler from the StatusDesc element of the member list reply.
	 */
	public static String status="";
	public static SoapPrimitive result=null;
	/**
	 * Replaced by MemListTask with MemListHandler's level 1, level 2 and other-level lists.
	 */
	public static ArrayList<Member> memlist_l1=new ArrayList<Member>();
	public static ArrayList<Member> memlist_l2=new ArrayList<Member>();
	public static ArrayList<Member> memlist_l3=new ArrayList<Member>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		c = this;
		// Auto-login needs both a live network and a saved token.
		if (internet_notifier(c) && new FileOperations().isFile("Token")) {
			FileOperations fop=new FileOperations();

			 // The file holds the token and the subscriber separated by ';', so token[0] fills the
			 // Token element and token[1] the Subscriber element. Content without ';' yields one
			 // element, and reading token[1] then throws ArrayIndexOutOfBoundsException.
			 String token[]=fop.read("Token").split(";");
			 SoapObject requestlist = new SoapObject(
						"http://schemas.xmlsoap.org/soap/encoding/", "ListMembers");
			 PropertyInfo piAct = new PropertyInfo();
				piAct.setName("Application");
				piAct.setValue(4);
				requestlist.addProperty(piAct);
				
			 SoapSerializationEnvelope	envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
				envelope.setOutputSoapObject(requestlist);

				// With implicitTypes off, ksoap2 writes a type attribute on each property.
				envelope.dotNet = false;
				envelope.implicitTypes = false;
				// One header element, AuthToken, carries the Subscriber and Token children built
				// below.
				envelope.headerOut = new Element[1];
				Element header = new Element().createElement(
						"http://schemas.xmlsoap.org/soap/encoding/", "AuthToken");
				Element email = new Element().createElement("", "Subscriber");
				email.addChild(Node.TEXT, token[1]);
				header.addChild(Node.ELEMENT, email);
				Element oAuth = new Element().createElement("", "Token");
				oAuth.addChild(Node.TEXT, token[0]);
				header.addChild(Node.ELEMENT, oAuth);
				envelope.headerOut[0] = header;
				// MapView opens without waiting; MemListTask.loading tells other code when the
				// member lists are in place.
				new MemListTask().execute(envelope);
				startActivity(new Intent(c,MapView.class));
				finish();
		}else if(new FileOperations().isFile("Token")){
			startActivity(new Intent(c,Nointernet.class));
			finish();
			
		}
		ActionBar	actionbar = getSupportActionBar();
		actionbar.setTitle("tracklive");
		actionbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FF8C00")));
		// The action bar is styled and then hidden on this screen.
		actionbar.hide();
		setContentView(R.layout.activity_main);

		TextView sup = (TextView) findViewById(R.id.sup);
		SpannableString content = new SpannableString("Subscribe to TrackLive");
		// The underline spans the whole text so the label looks like a link.
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		sup.setText(content);
		num = (EditText) findViewById(R.id.etNum);
		company = (EditText) findViewById(R.id.etComp);
		pass = (EditText) findViewById(R.id.etPass);
		signin = (Button) findViewById(R.id.btSign);
		// The company field stays hidden and is not read by the sign-in request.
		company.setVisibility(View.INVISIBLE);
		Intent p = new Intent(this, MapView.class);
		
		sup.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW,
						  Uri.parse("http://www.operator.example/business-utility/order-your-required-solution"));
						c.startActivity(Intent.createChooser(intent, "Chose browser"));
							
			}
		});
signin.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The network is checked again at tap time, not only when the screen opens.
				if (internet_notifier(c)) {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(company.getWindowToken(), 0);
					imm.hideSoftInputFromWindow(num.getWindowToken(), 0);
					imm.hideSoftInputFromWindow(pass.getWindowToken(), 0);
					// Only exactly empty input is rejected; whitespace-only input passes.
					if (num.getText().toString().equals("")) {
						Toast.makeText(c, "Number is required!",
								Toast.LENGTH_SHORT).show();
						num.requestFocus();
					} else if (pass.getText().toString().equals("")) {
						Toast.makeText(c, "Password is required!",
								Toast.LENGTH_SHORT).show();
						pass.requestFocus();
					}
					else {
						
						// The outer request wraps a nested object of the same name that carries
						// Subscriber, Passcode and Application.
						SoapObject requestsign = new SoapObject(NAMESPACE,
								METHOD_NAME_Signin);
						
						SoapObject parameters1=new SoapObject(NAMESPACE,
								METHOD_NAME_Signin);
						
						parameters1.addProperty("Subscriber",num.getText().toString());
						parameters1.addProperty("Passcode",pass.getText().toString());
						parameters1.addProperty("Application", 4);
						requestsign.addProperty(METHOD_NAME_Signin,parameters1);
						SoapSerializationEnvelope envelope1 = new SoapSerializationEnvelope(
								SoapEnvelope.VER11);
						envelope1.setOutputSoapObject(requestsign);
					
						new SigninTask().execute(envelope1);
						// The dialog is kept in the static pd field so it can be reached from
						// outside this activity.
						pd = ProgressDialog
								.show(MainActivity.this, "",
										"Authenticating, Please wait...", true);
						
					}
				} else {

					Toast.makeText(c, "internet not available",
							Toast.LENGTH_LONG).show();
				}

			
			}

		});




	}
	/**
	 * Returns true only when an active network exists and is connected or connecting; a null
	 * active network gives false. The type checks and SSID read below do not change the result.
	 */
	public static boolean internet_notifier(Context c) {
		boolean isConnected = false;

		ConnectivityManager cm = (ConnectivityManager) c
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		if (activeNetwork != null) {
			if (activeNetwork.isConnectedOrConnecting()) {
				isConnected = true;

			} else {
				isConnected = false;
			}
		} else {

			isConnected = false;
		}

		if (isConnected) {
			if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
			}
			if (activeNetwork.getType() == ConnectivityManager.TYPE_WIMAX) {
			}
			if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
			}
			WifiManager wifiMgr = (WifiManager) (c)
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = null;
			if (wifiMgr != null) {
				wifiInfo = wifiMgr.getConnectionInfo();
			}
			if (null != wifiInfo) {
				String SSID = wifiInfo.getSSID();
			}
		} else {

			isConnected = false;
		}

		return isConnected;
	}
	/**
	 * Finishing after starting MapView keeps Back from returning to the login screen.
	 */
	public void openActivity(){
		
		c.startActivity(new Intent(c,MapView.class));
		finish();
	}
	/**
	 * Starts a fresh login screen through the static context; MemListTask calls this after
	 * deleting the stored token.
	 */
	public void openThisActivity(){
		
		c.startActivity(new Intent(c,MainActivity.class));
	
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.subscribe, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// The subscribe item opens the order page in a browser chooser; the about item starts
		// About and then falls through to the superclass.
		if (id == R.id.sub) {
			Intent intent = new Intent(Intent.ACTION_VIEW,
			  Uri.parse("http://www.operator.example/business-utility/order-your-required-solution"));
			c.startActivity(Intent.createChooser(intent, "Chose browser"));
			return true;
		}else if (id == R.id.about) {
			startActivity(new Intent(this, About.class));
		}

		return super.onOptionsItemSelected(item);
	}

}
