/*
 * Looks up one member's live position over SOAP and marks it on MapView's map. postData posts the
 * first envelope and passes the raw response to FindMemParser, which fills this class's static
 * fields. onPostExecute reads those statics on the UI thread and clears the map. It then either
 * places a marker with a custom info window and zooms in, or shows a toast saying the position is
 * unavailable. The statics outlive each run; lat and log are reset after a shown marker, but dt
 * and city keep their earlier values.
 */
package com.vallavik.telenortracklive;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Xml;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xml.sax.SAXException;

public class FindMemTask extends AsyncTask<SoapSerializationEnvelope, String, SoapObject> {
	/**
	 * These are written by FindMemParser during parsing and read in onPostExecute; lat and log
	 * start at 0, so a response with no coordinates counts as unavailable.
	 */
	static String status="";
	static double lat=0;
	static double log=0;
	static String city="";
	static String dt="";
	@Override
	protected SoapObject doInBackground(SoapSerializationEnvelope... urls) {
		
		SoapObject res = null;
		try {
			res = postData(urls[0]);
		} catch (SoapFault e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}
		return res;
	}
	 protected SoapObject postData(SoapSerializationEnvelope envelope) throws SAXException, SoapFault 
		 {
		 FindMemParser flParser = new FindMemParser();  
		 SoapObject result=null;
		 
		 final String URL=System.getProperty("tracklive.url", "https://api.example/apiv2/?wsdl");
		 final String SOAP_ACTION="urn:SyntracXMobile#LiveTrack";
		 
		HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);		        
		 try {
		        // debug mode keeps the response dump for the SAX parser
		        androidHttpTransport.debug = true;
			androidHttpTransport.call(SOAP_ACTION, envelope);
			
			String xml = androidHttpTransport.responseDump;
		   Xml.parse(xml,flParser);

		   result=(SoapObject)envelope.getResponse();

		       } catch (Exception e) {
		        
		        e.printStackTrace();
		    } 
		 
		 return result;
	     
	 }

	@Override
	protected void onPreExecute() {
		MapView.pd = ProgressDialog.show(MapView.c, "","Obtaining Location! Please wait...");
	}

	/** The system calls this to perform work in the UI thread and delivers
	* the result from doInBackground() */
	@Override
	    protected void onPostExecute(SoapObject result) {
		
		
		
		// Built before the range check, because the click listener below captures this local
		// rather than the statics.
		LatLng loc =new LatLng(lat, log);
		// Cleared first, so a failed lookup also removes the previous marker.
		MapView.map.clear();
		// 91/181 and 0/0 mark a missing position
		if(lat!=91 && log!=181 && lat!=0 && log!=0)
		{
			// This runs only if all four tests pass, so a real position with latitude exactly 0 or
			// longitude exactly 0 is also reported as unavailable.
			MapView.map.addMarker(new MarkerOptions()
		    .position(loc));
			
			MapView.map.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter()
			{

				@Override
				public View getInfoWindow(Marker marker) {
				// Returning null here keeps the default window frame and lets getInfoContents
				// supply only the body.
				return null;
				}

				@Override
				public View getInfoContents(Marker marker)
				{
					View v = ((Activity) MapView.c).getLayoutInflater().inflate(R.layout.custominfowindow, null);  
					
					TextView tvLat = (TextView)v.findViewById(R.id.tv_lat);
					TextView tvLng = (TextView)v.findViewById(R.id.tv_lng);

					// The tv_lat view shows the timestamp and tv_lng the location text, not
					// coordinates; both are read when the window opens, so they show the statics'
					// values at that moment.
					tvLat.setText(dt);
					tvLng.setText("Location:"+city);
					  
					return v;
				}
				});
			
			// Each tap anywhere on the map adds one more marker at the found position and opens
			// its window, so repeated taps stack markers.
			MapView.map.setOnMapClickListener(new GoogleMap.OnMapClickListener(){
			    @Override
			    public void onMapClick(LatLng latLng){
			        MarkerOptions markerOptions = new MarkerOptions ();
			        markerOptions.position(loc);
			        
			        MapView.map.animateCamera(CameraUpdateFactory.newLatLng(loc));
			        Marker marker = MapView.map.addMarker(markerOptions);
			        marker.showInfoWindow();

			    }
			});
			// Jumps straight to zoom 15 on the position, then animates out to zoom 10 over 2000
			// ms.
			MapView.map.moveCamera(CameraUpdateFactory.newLatLngZoom(loc,15));
			MapView.map.animateCamera(CameraUpdateFactory.zoomTo(10),2000,null);
			
			

			// Reset so the next run reports unavailable unless the parser supplies fresh
			// coordinates; the listeners are unaffected because they hold loc.
			lat=0;
			log=0;
		}
		else
		{
			Toast.makeText(MapView.c, "Location Temporary Unavailable!", Toast.LENGTH_LONG).show();
		}
		
		
		
		// Reached from both branches, so the dialog always closes once onPostExecute runs.
		MapView.pd.cancel();
	    }

}
