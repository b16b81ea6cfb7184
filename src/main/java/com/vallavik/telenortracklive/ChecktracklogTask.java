/*
 * Fetches the tracking history for a date over SOAP and lists it in MapView's log view. A progress
 * dialog opens before the request. In the background, the first envelope is posted, and
 * LogtrackParser's collected entries from the raw response become MapView.li. On the UI thread,
 * MapView.li is wrapped in a fresh MyCustomAdapter on lvlog, checklog is shown only for an empty
 * result, and the dialog is closed.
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

public class ChecktracklogTask extends AsyncTask<SoapSerializationEnvelope, String, SoapObject> {
	
	 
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
		 LogtrackParser ltParser = new LogtrackParser();  
		 SoapObject result=null;
		 
		 final String URL=System.getProperty("tracklive.url", "https://api.example/apiv2/?wsdl");
		 final String SOAP_ACTION="urn:SyntracXMobile#TrackingHistoryonDate";
		 
		HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);		        
		 try {
		        // debug mode keeps the response dump for the SAX parser
		        androidHttpTransport.debug = true;
			androidHttpTransport.call(SOAP_ACTION, envelope);
		
			String xml = androidHttpTransport.responseDump;
		   Xml.parse(xml,ltParser);

		   result=(SoapObject)envelope.getResponse();

		       } catch (Exception e) {
		        
		        e.printStackTrace();
		    } 
		
		 // This assignment follows the try block, so a failed request or parse still overwrites
		 // MapView.li with the parser's current contents.
		 MapView.li=ltParser.gettrack();
		 
		 
		 
		 return result;
	     
	 }

	@Override
	protected void onPreExecute() {
		// The dialog is stored in the shared MapView.pd field for onPostExecute to dismiss; it
		// needs MapView.c to be set.
		MapView.pd = ProgressDialog.show(MapView.c, "","Obtaining Tracks! Please wait...");
	}

	/** The system calls this to perform work in the UI thread and delivers
	* the result from doInBackground() */
	@Override
	    protected void onPostExecute(SoapObject result) {
		
			
		// Both branches rebuild the adapter, so an empty reply also clears the old rows; the only
		// difference is whether the checklog view is visible.
		if(MapView.li.size()!=0)
		{
	    MapView.dataAdapter = new MyCustomAdapter(MapView.c,R.layout.logtrackrep,MapView.li);

		MapView.lvlog.setAdapter(MapView.dataAdapter);
		MapView.checklog.setVisibility(View.INVISIBLE);
		}
		else{
		MapView.dataAdapter = new MyCustomAdapter(MapView.c,R.layout.logtrackrep,MapView.li);
		MapView.lvlog.setAdapter(MapView.dataAdapter);
		MapView.checklog.setVisibility(View.VISIBLE);
		}

		// Closed last, once lvlog already holds the new adapter.
		MapView.pd.cancel();
	    }

	}
