/*
 * Posts a prebuilt SOAP envelope for the subscriber's active add-ons on a background thread and
 * parses the raw reply with AddonListParser. It returns the envelope's response object, or null if
 * the call or parse fails. On the UI thread it then appends a "Log out" item to MapView's shared
 * drawer list and rebuilds the drawer adapter.
 */
package com.vallavik.telenortracklive;

import android.os.AsyncTask;
import android.util.Log;
import android.util.Xml;

import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xml.sax.SAXException;

public class ListAddontask extends AsyncTask<SoapSerializationEnvelope, String, SoapObject> {
	@Override
	protected SoapObject doInBackground(SoapSerializationEnvelope... params) {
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
	protected SoapObject postData(SoapSerializationEnvelope envelope) throws SAXException,
			SoapFault {
		final String SOAP_ACTION = "urn:SyntracXMobile#SubscriberActiveAddons";
		AddonListParser addonListParser = new AddonListParser();
		// The endpoint comes from the tracklive.url system property, with a built-in default when
		// it is unset.
		HttpTransportSE androidHttpTransport = new HttpTransportSE(System.getProperty("tracklive.url", "https://tracking.example/apiv2/?wsdl"));
		SoapObject result = null;
		try {
			// ksoap2 fills responseDump only while debug is on; the parse below reads that dump.
			androidHttpTransport.debug = true;
			androidHttpTransport.call(SOAP_ACTION, envelope);
			String xml = androidHttpTransport.responseDump;
			
				Xml.parse(xml, addonListParser);
				result = (SoapObject) envelope.getResponse();
				Log.d("Result", result.toString());
			}catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
	
	

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected void onPostExecute(SoapObject result) {
		
				// Runs on the UI thread, which is required because it replaces the adapter of
				// MapView's drawer ListView.
				MapView.dataList.add(new DrawerItem("Log out", R.drawable.help,1));

			MapView.adapter=new CustomDrawerAdapter(MapView.c,R.layout.custom_drawer_item, MapView.dataList);
			MapView.mDrawerList.setAdapter(MapView.adapter);
}
}
