/*
 * SAX handler that turns a tracking-history reply into Logitem records. An item element opens a
 * record. The closing tags of Trackings, DateTime, UsageType and Description fill its fields from
 * the buffered text. The item's own closing tag appends the record to the list that gettrack
 * returns.
 */
package com.vallavik.telenortracklive;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the TrackingHistoryonDate reply: one Logitem per item element.
 */
public class LogtrackParser extends DefaultHandler {
	private ArrayList<Logitem> trc = new ArrayList<Logitem>();
	private Logitem current;
	private String currentNodeText;

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes)
			throws SAXException {
		// Each element start clears the buffer, so a field gets only the text collected since its
		// own opening tag.
		currentNodeText = "";
		if (localName.equalsIgnoreCase("item")) {
			current = new Logitem();
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		currentNodeText += new String(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		if (current == null) {
			return; // outside an item, e.g. the reply's Trackings wrapper
		} else if (localName.equalsIgnoreCase("Trackings")) {
			current.trackings = currentNodeText;
		} else if (localName.equalsIgnoreCase("DateTime")) {
			current.time = currentNodeText;
		} else if (localName.equalsIgnoreCase("UsageType")) {
			current.usage = currentNodeText;
		} else if (localName.equalsIgnoreCase("Description")) {
			current.desc = currentNodeText;
		} else if (localName.equalsIgnoreCase("item")) {
			trc.add(current);
			// Clearing the record sends later closing tags outside any item into the null check
			// above, instead of writing them into a record already in the list.
			current = null;
		}
	}

	public ArrayList<Logitem> gettrack() {
		return trc;
	}
}
