/*
 * SAX handler for the sign-in reply that hands results to the rest of the app through shared state
 * rather than return values. A status element's text goes into MainActivity.status, which
 * SigninTask.onPostExecute reads once parsing is finished. A Token element's text is joined with
 * the number in MainActivity.num by ';' and written to a file named "Token", and a toast reports
 * whether the write succeeded. message elements are matched but nothing is stored.
 */
package com.vallavik.telenortracklive;

import android.app.Activity;
import android.widget.Toast;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SigninParser extends DefaultHandler {
	
	private final String STATUS = "status";
	private final String MESSAGE = "message";
	private final String TOKEN = "Token";
	private String currentNodeText;

	public SigninParser() {

	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes atts) throws SAXException {

		// Reset per start tag so each end tag sees only the text gathered since the last element
		// opened.
		currentNodeText = "";

	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {

		currentNodeText += new String(ch, start, length);

	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if (localName.equalsIgnoreCase(STATUS)) {
			// Set on the background thread during parsing; SigninTask reads it in onPostExecute,
			// which runs after doInBackground returns.
			MainActivity.status=currentNodeText;

		} else if (localName.equalsIgnoreCase(MESSAGE)) {
			
		}

		else if (localName.equalsIgnoreCase(TOKEN)) {
			// The stored content is "token;number"; SigninTask splits it on ';', taking index 0 as
			// the token and index 1 as the subscriber.
			String filename="Token";
			String filecontent= currentNodeText;
			FileOperations fop=new FileOperations();
			// The parser runs in the background task, so its toasts are shown on the UI thread.
			if(fop.write(filename, filecontent+ ";"+MainActivity.num.getText().toString()))
			{
				((Activity) MainActivity.c).runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(MainActivity.c, filename+".txt created", Toast.LENGTH_SHORT).show();
					}
				});
			}
			else
			{
				((Activity) MainActivity.c).runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(MainActivity.c,"I/O error", Toast.LENGTH_SHORT).show();
					}
				});
			}
		}
	}
}
