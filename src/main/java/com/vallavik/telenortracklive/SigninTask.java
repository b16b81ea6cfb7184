/*
 * Runs the sign-in SOAP call off the UI thread and then chooses what to do from the status
 * SigninParser stored. doInBackground posts the first envelope and parses the raw response text
 * with SigninParser, which sets MainActivity.status and writes the Token file. onPostExecute
 * ignores the returned SoapObject and branches on MainActivity.status: "5000" builds a ListMembers
 * request carrying an AuthToken header from the Token file, starts MemListTask and opens the next
 * activity. "5001" shows an authentication failure, and any other value a generic error.
 * MainActivity.pd is cancelled on every path.
 */
package com.vallavik.telenortracklive;

import android.os.AsyncTask;
import android.util.Xml;
import android.widget.Toast;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;
import org.xml.sax.SAXException;

public class SigninTask extends AsyncTask<SoapSerializationEnvelope, String, SoapObject>{

	@Override
	protected SoapObject doInBackground(SoapSerializationEnvelope... params) {
		
		SoapObject res=null;
		try {
			// Only the first envelope is used; faults are logged and the null result passes
			// through, since onPostExecute relies on the status field instead.
			res = postData(params[0]);
		} catch (SoapFault e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}
		
		return res;
	}
	
	protected SoapObject postData(SoapSerializationEnvelope envelope) throws SAXException, SoapFault
	{
		SigninParser signinParser = new SigninParser();
		SoapObject result = null;

		// The endpoint comes from the tracklive.url system property when set, otherwise the
		// built-in default.
		HttpTransportSE androidHttpTransport = new HttpTransportSE(
				System.getProperty("tracklive.url", "https://service.example/apiv2/?wsdl"));

		try 
		{
			// With debug on, HttpTransportSE keeps the raw reply in responseDump, which the parser
			// below needs.
			androidHttpTransport.debug = true;
			androidHttpTransport.call("http://schemas.xmlsoap.org/soap/http",
					envelope);

			String xml = androidHttpTransport.responseDump;
			// Parsing comes before getResponse, so status and token are already stored even if
			// getResponse then throws; any exception here is logged and result stays null.
			Xml.parse(xml, signinParser);
			result= (SoapObject) envelope.getResponse();
		} catch (Exception e) {
			e.printStackTrace();
		}

		       

		return result;
	}
	@Override
	protected void onPostExecute(SoapObject result) {

		if(MainActivity.status.equalsIgnoreCase("5000"))
		 {
				MainActivity.pd.cancel();
				FileOperations fo=new FileOperations(); 
				String content=fo.read("Token");
				// tok[0] is the token and tok[1] the subscriber number, in the order SigninParser
				// wrote them.
				String tok[]=content.split(";");
				
				 //=========================================================================================================
					//---------------------------------List Members Request Packet Creation---------------------------------//
					//=========================================================================================================
					
				 
				SoapObject requestlist = new SoapObject("http://schemas.xmlsoap.org/soap/encoding/", "ListMembers");
				PropertyInfo piAct = new PropertyInfo();
				piAct.setName("Application");
				piAct.setValue(4);
				requestlist.addProperty(piAct);
				SoapSerializationEnvelope envelope =  new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.setOutputSoapObject(requestlist); 
				envelope.dotNet = false;
				envelope.implicitTypes = false;
				
				// The header holds one AuthToken element with Subscriber and Token children that
				// carry no namespace.
				envelope.headerOut = new Element[1];
				
				Element authHeader=new Element().createElement("http://schemas.xmlsoap.org/soap/encoding/", "AuthToken");
				Element subscriber=new Element().createElement("", "Subscriber");
				subscriber.addChild(Node.TEXT, tok[1]);
				authHeader.addChild(Node.ELEMENT, subscriber);
				Element Token=new Element().createElement("", "Token");
				Token.addChild(Node.TEXT, tok[0]);
				authHeader.addChild(Node.ELEMENT, Token);
				
				
				envelope.headerOut[0]=authHeader;
				
				// The member list loads on its own task while the next activity opens without
				// waiting for it.
				new MemListTask().execute(envelope);
				
				((MainActivity)MainActivity.c).openActivity();
				
		 }
		 else
		 if (MainActivity.status.equalsIgnoreCase("5001"))
		 {
				MainActivity.pd.cancel();
				Toast.makeText(MainActivity.c, "Authentication failed!", Toast.LENGTH_LONG).show();
		 }
		 else
		 {
				MainActivity.pd.cancel();
				Toast.makeText(MainActivity.c, "unknown error bad internet signals!", Toast.LENGTH_LONG).show();
		 }
	}

	@Override
	protected void onPreExecute() {
	}

}
