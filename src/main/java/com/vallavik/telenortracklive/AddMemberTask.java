/*
 * Sends an add-member SOAP request off the UI thread and, on success, clears the new-member form
 * in MapView. doInBackground passes only the first envelope to postData. postData posts it to the
 * configured endpoint, feeds the raw response XML to AddMemberParser, and returns the envelope's
 * response object. It returns null if any step fails. onPostExecute does not look at that returned
 * object; it acts only on the shared static status code.
 */
package com.vallavik.telenortracklive;

import android.os.AsyncTask;
import android.util.Xml;

import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xml.sax.SAXException;

public class AddMemberTask extends AsyncTask<SoapSerializationEnvelope, String, SoapObject> {
	
	/**
	 * Shared result code across all instances; onPostExecute treats only the value 1000 as
	 * success.
	 */
	public static int status;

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
		 AddMemberParser addMemberParser = new AddMemberParser();  
		 SoapObject result=null;
		 
		 // The endpoint comes from the tracklive.url system property, with the given default used
		 // when the property is unset.
		 final String URL=System.getProperty("tracklive.url", "https://api.example/apiv2/?wsdl");
		 final String SOAP_ACTION="urn:SyntracXMobile#AddMember";
		 
	
		HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);		        
		 try {
			 
		        // debug mode keeps the response dump for the SAX parser
		        androidHttpTransport.debug = true;
			androidHttpTransport.call(SOAP_ACTION, envelope);
		
			String xml = androidHttpTransport.responseDump;

	       // The dump is parsed before getResponse, so a parse error jumps to the catch-all and
	       // skips getResponse, leaving result null.
	       Xml.parse(xml,addMemberParser);

	       result=(SoapObject)envelope.getResponse();
		

		    } catch (Exception e) {
		        
		        e.printStackTrace();
		     
		    } 
		 
		 return result;
	     
	 }

	@Override
	protected void onPreExecute() {
		
		
	}

	/** The system calls this to perform work in the UI thread and delivers
	* the result from doInBackground() */
	@Override
	    protected void onPostExecute(SoapObject result) 
	{
		// Only code 1000 clears the four form fields; any other value leaves the user's input in
		// place for another try.
		if(status==1000){
			MapView.newMemConfirmPass.setText("");
			 MapView.newMemPass.setText("");
			 MapView.newMemname.setText("");
			 MapView.newMemnum.setText("");
			  
		}
		
	}
	

}
