/*
 * Fetches the activity history for a date over SOAP and shows it in MapView's log list.
 * onPreExecute opens a progress dialog. doInBackground posts the first envelope and runs the raw
 * response through ActlogParser, whose list is stored in MapView.ai. onPostExecute then binds
 * MapView.ai to lvlog through a new MyCustomAdapter2, sets checklog's visibility from whether the
 * list is empty, and closes the dialog.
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

public class CheckActlogTask extends AsyncTask<SoapSerializationEnvelope, String, SoapObject> {
	
	 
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
		 ActlogParser ltParser = new ActlogParser();  
		 SoapObject result=null;
		 
		 final String URL=System.getProperty("tracklive.url", "https://api.example/apiv2/?wsdl");
		 final String SOAP_ACTION="urn:SyntracXMobile#ActivityHistoryonDate";
		 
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
		
		 // This sits outside the try, so MapView.ai is replaced even when the call or the parse
		 // failed, with whatever the parser had collected by then.
		 MapView.ai=ltParser.gettrack();
		 
		
		 
		 return result;
	     
	 }

	@Override
	protected void onPreExecute() {
		// The dialog is kept in MapView.pd so onPostExecute can cancel it; MapView.c must hold a
		// usable context before execute.
		MapView.pd = ProgressDialog.show(MapView.c, "","Obtaining Activity Logs! Please wait...");
	}

	/** The system calls this to perform work in the UI thread and delivers
	* the result from doInBackground() */
	@Override
	    protected void onPostExecute(SoapObject result) {
				
		// Both branches install a new adapter, so an empty result also clears the previously shown
		// rows; checklog is visible only when the list is empty.
		if(MapView.ai.size()!=0)
		{
	    MapView.dataAdapter2 = new MyCustomAdapter2(MapView.c,R.layout.logtrackrep,MapView.ai);

		MapView.lvlog.setAdapter(MapView.dataAdapter2);
		MapView.checklog.setVisibility(View.INVISIBLE);
		}

		else{
		MapView.dataAdapter2 = new MyCustomAdapter2(MapView.c,R.layout.logtrackrep,MapView.ai);
		MapView.lvlog.setAdapter(MapView.dataAdapter2);
		MapView.checklog.setVisibility(View.VISIBLE);
		}

		
	
		// Cancelled only after the list is bound, so the dialog covers the whole update.
		MapView.pd.cancel();
	    }

}
