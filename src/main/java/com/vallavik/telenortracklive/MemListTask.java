/*
 * Sends the ListMembers SOAP envelope, cuts the Members element out of the raw reply, saves that
 * XML to a "result" file and SAX-parses it with MemListHandler. The handler's three lists then
 * replace MainActivity's static member lists. The loading flag brackets each run, and the status
 * set during parsing is checked back on the UI thread.
 */
package com.vallavik.telenortracklive;

import android.os.AsyncTask;

import java.io.StringReader;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class MemListTask extends
		AsyncTask<SoapSerializationEnvelope, String, SoapObject> {
	static public int status;
	// True from the start of a run until its lists are in place; MapView waits on it.
	static volatile boolean loading;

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

	/**
	 * Incremented by MemListHandler for each item element and printed after parsing.
	 */
	static int counter = 0;

	protected SoapObject postData(SoapSerializationEnvelope envelope)
			throws SAXException, SoapFault {
		MemListHandler memListParser = new MemListHandler();
		final String SOAP_ACTION = "urn:SyntracXMobile#ListMembers";
		HttpTransportSE androidHttpTransport = new HttpTransportSE(System.getProperty("tracklive.url", "https://tracking.example/apiv2/?wsdl"));
		SoapObject result = null;
		try {
			androidHttpTransport.debug = true;
			androidHttpTransport.call(SOAP_ACTION, envelope);
			System.out.print(androidHttpTransport.responseDump);
			// Example: a dump holding "<Members><item>…</item></Members>" splits into "…<",
			// "<item>…</item></", "…"; trimming two characters drops the "</", and the rest is
			// rewrapped as a Members element. A reply without "Members>" throws when splitxml[1]
			// is read, and the outer catch takes it.
			String[] splitxml = androidHttpTransport.responseDump
					.split("Members>");
			
			splitxml[1] = splitxml[1].substring(0, splitxml[1].length() - 2);
			String xml = "<Members>" + splitxml[1] + "</Members>";
			new FileOperations().write("result", xml);
			try {

				SAXParserFactory spf = SAXParserFactory.newInstance();
				SAXParser sp = spf.newSAXParser();
				XMLReader xr = sp.getXMLReader();
				xr.setContentHandler(memListParser);
				InputSource is = new InputSource(new StringReader(xml));
				xr.parse(is);
			} catch (Exception e) {
				System.out.println("XML Pasing Excpetion = " + e);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// These run even after a failure, so a failed call replaces the lists with empty or partly
		// filled ones.
		MainActivity.memlist_l1 = memListParser.getL1Members();
		MainActivity.memlist_l2 = memListParser.getL2Members();
		MainActivity.memlist_l3 = memListParser.getL3Members();
		// Cleared on the background thread after the lists are assigned; volatile makes the change
		// visible to other threads.
		loading = false;
		System.out.print(counter);
		return result;
	}

	@Override
	protected void onPreExecute() {
		// Set on the UI thread before doInBackground starts.
		loading = true;
	}

	@Override
	protected void onPostExecute(SoapObject result) {
		// MemListHandler sets status from the reply. At 5001 the token is deleted and the login
		// screen opens again.
		if (status == 5001) {
			new FileOperations().delete("Token");
			((MainActivity) MainActivity.c).openThisActivity();
		}
	}

}
