/*
 * Fetches the comment log over SOAP off the UI thread and shows it in MapView's list. onPreExecute
 * opens a progress dialog. doInBackground sends the envelope and parses the raw response with
 * getCommentParser into the static MapView.ci. onPostExecute binds that list to MapView.lvlog and
 * closes the dialog.
 */
package com.vallavik.telenortracklive;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Xml;
import android.view.View;

import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xml.sax.SAXException;

//get comment logs
public class getCommentTask extends AsyncTask<SoapSerializationEnvelope , String, SoapObject> {

	@Override
	protected SoapObject doInBackground(SoapSerializationEnvelope... params) {
		SoapObject res = null;
		try {
			// Only the first envelope passed to execute is used.
			res = postData(params[0]);
		} catch (SoapFault e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}
		return res;
	}
	protected SoapObject postData(SoapSerializationEnvelope envelope) throws SAXException, SoapFault{
		getCommentParser ltParser= new getCommentParser();
		SoapObject result = null;
	String xml = "";	
		HttpTransportSE androidHttpTransport = new HttpTransportSE(
				System.getProperty("tracklive.url", "https://api.example/apiv2/?wsdl"));
		try {
			// ksoap2 fills responseDump only when debug is on, and that raw XML is what gets
			// parsed.
			androidHttpTransport.debug = true;
			androidHttpTransport
					.call("urn:SyntracXMobile#ListAddonComments", envelope);
			xml = androidHttpTransport.responseDump;
			Xml.parse(xml, ltParser);
			result = (SoapObject) envelope.getResponse();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Set even when the call failed; in that case ci holds whatever was parsed, which may be
		// an empty list.
		MapView.ci= ltParser.gettrack();
		return  result;
	}
	@Override
	protected void onPostExecute(SoapObject extras) {
		// Both branches bind the same adapter, and checklog is shown only when the list is empty.
		if(MapView.ci.size()!=0){
			MapView.dataAdapterComment = new MyCustomAdapterComment(MapView.c, R.layout.comments_act, MapView.ci);
			MapView.lvlog.setAdapter(MapView.dataAdapterComment);
			MapView.checklog.setVisibility(View.INVISIBLE);
		}
		else{
			MapView.dataAdapterComment = new MyCustomAdapterComment(MapView.c, R.layout.comments_act, MapView.ci);
			MapView.lvlog.setAdapter(MapView.dataAdapterComment);
			MapView.checklog.setVisibility(View.VISIBLE);
		}
		MapView.pd.cancel();
	}


	@Override
	protected void onPreExecute() {
	  
	    MapView.pd=ProgressDialog.show(MapView.c, "", "Obtaining Comment Logs! Please wait...");
	    
	}

}
