/*
 * Fetches one member's location history over SOAP and draws it as markers on the shared map.
 * onPreExecute moves MapView.updown to the bottom center, marks the panel hidden and opens a
 * progress dialog. doInBackground parses the raw response with GetlocParser into the static
 * MapView.loc_array. onPostExecute clears the map, adds a marker per point and centers the camera.
 * It then closes the dialog and writes the static locations text to a file named after the member.
 * Data moves through MapView statics rather than through the task's result.
 */
package com.vallavik.telenortracklive;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Xml;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xml.sax.SAXException;

//get a member's location history and show it on the map
public class getlocTask extends
		AsyncTask<SoapSerializationEnvelope, String, SoapObject> {
	static String status = "";
	/**
	 * Static, so text left here by other code is kept until onPostExecute writes it to the
	 * member's file and empties it.
	 */
	public static String locations="";
	FileOperations fo= new FileOperations();
	@Override
	protected SoapObject doInBackground( SoapSerializationEnvelope... params) {
		SoapObject res = null;
		try {
			res = postData(params[0]);
		} catch (SoapFault e) {
			
			e.printStackTrace();
		} catch (SAXException e) {
		
			e.printStackTrace();
		}
		return res;
	}

	protected SoapObject postData(SoapSerializationEnvelope envelope)
	
	throws SAXException, SoapFault {
		GetlocParser glParser = new GetlocParser();
		SoapObject result = null;
		String xml = "";
		HttpTransportSE androidHttpTransport = new HttpTransportSE(
				System.getProperty("tracklive.url", "https://api.example/apiv2/?wsdl"));
		try {
			// ksoap2 keeps the raw response in responseDump only while debug is on, and that dump
			// is what the parser reads.
			androidHttpTransport.debug = true;

			androidHttpTransport
					.call("urn:SyntracXMobile#LocationHistroyByMember", envelope);

			xml = androidHttpTransport.responseDump;
			Xml.parse(xml, glParser);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Replaced even when the call fails, so the map shows whatever the parser collected.
		MapView.loc_array = glParser.getlocarray();

		// Always null here; onPostExecute ignores its argument and reads MapView.loc_array
		// instead.
		return result;
	}

	@Override
	protected void onPostExecute(SoapObject extras) {
		
			ArrayList<MarkerOptions> mMarkers;
			mMarkers=new ArrayList<MarkerOptions>();
			
			// The location list control appears only for two or more points; with a single point
			// it keeps its current visibility.
			if(MapView.loc_array.size()>1){
			MapView.loclistshow.setVisibility(View.VISIBLE);
		
			}
			for(int i=0;i<MapView.loc_array.size();i++){
				// The map is cleared only when at least one point arrived, so an empty result
				// leaves the earlier markers in place.
				if(i==0){
					MapView.map.clear();
				}
				// Coordinates arrive as text, and a value that is not a number makes parseDouble
				// throw on the UI thread.
				Double lat= Double.parseDouble(MapView.loc_array.get(i).getlat().toString());
				Double log= Double.parseDouble(MapView.loc_array.get(i).getlog().toString());
				LatLng loc= new LatLng(lat,log);
		
				
			
				mMarkers.add(new MarkerOptions()
		        .position(loc)
		        .title(MapView.loc_array.get(i).getdatetime())
		        .snippet(MapView.loc_array.get(i).getlocation()));
				MapView.map.addMarker(mMarkers.get(i));
				
				// The same adapter is set again on every pass. Its info window shows the marker's
				// title (date and time) and snippet (location) in the custominfowindow layout.
				MapView.map.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

				    // Use default InfoWindow frame
				    @Override
				    public View getInfoWindow(Marker arg0) {
				        return null;
				    }

				    // Defines the contents of the InfoWindow
				    @Override
				    public View getInfoContents(Marker arg0) {

				        // Getting view from the layout file custominfowindow
				        View v = ((Activity) MapView.c).getLayoutInflater()
				                .inflate(R.layout.custominfowindow, null);

				        // Getting reference to the TextView showing the date and time
				        TextView tvLat = (TextView) v.findViewById(R.id.tv_lat);

				        // Getting reference to the TextView showing the location
				        TextView tvLng = (TextView) v.findViewById(R.id.tv_lng);

				        // Setting the date and time
				        tvLat.setText(arg0.getTitle());

				        // Setting the location
				        tvLng.setText(arg0.getSnippet());

				        // Returning the view containing InfoWindow contents
				        return v;

				    }
				});
				
										
				// Each point jumps the camera to zoom 15 and starts a 2000 ms zoom-out to 10, so
				// after the loop the view rests on the last point in the list.
				MapView.map
						.moveCamera(CameraUpdateFactory.newLatLngZoom(loc, 15));
				// Zoom out, animating the camera.
				MapView.map.animateCamera(CameraUpdateFactory.zoomTo(10), 2000, null);
		}
			MapView.pd.cancel();
			// The file is named after the member: a member name of member42 gives member42.txt.
			fo.write(MapView.getlocmemname+".txt", locations);
			locations="";
			
	}
		
	

	@Override
	protected void onPreExecute() {
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
	            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	        lp.addRule(RelativeLayout.ABOVE, R.layout.map_menu_panel);
	        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
	        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	        lp.setMargins(0, 0, 0, 0);
	        MapView.updown.setLayoutParams(lp);
	        
	
		MapView.updown.setImageResource(R.drawable.up);
		// Kept in step with the up arrow image set just above.
		MapView.isPanelShown = false;
		MapView.pd=ProgressDialog.show(MapView.c, "", "Obtaining Location! Please wait...");
		
	}

}
