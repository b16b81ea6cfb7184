/*
 * SAX handler that turns an activity-history reply into a list of ActLogitem records. startElement
 * clears the text buffer and opens a new record on each item element. characters fills the buffer,
 * and endElement copies it into the matching field of the open record. When the item closes,
 * endElement appends the record to the list that gettrack returns once parsing is done.
 */
package com.vallavik.telenortracklive;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the ActivityHistoryonDate reply: one ActLogitem per item element.
 */
public class ActlogParser extends DefaultHandler {
	private ArrayList<ActLogitem> trc = new ArrayList<ActLogitem>();
	private ActLogitem current;
	private String currentNodeText;

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes)
			throws SAXException {
		currentNodeText = "";
		if (localName.equalsIgnoreCase("item")) {
			current = new ActLogitem();
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		// Appends rather than assigns because SAX may hand one element's text over in several
		// calls, for example around an entity such as &amp;.
		currentNodeText += new String(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		if (localName.equalsIgnoreCase("Subscriber")) {
			current.subscriber = currentNodeText;
		} else if (localName.equalsIgnoreCase("Description")) {
			current.description = currentNodeText;
		} else if (localName.equalsIgnoreCase("IPAddress")) {
			current.ipaddress = currentNodeText;
		} else if (localName.equalsIgnoreCase("DateTime")) {
			current.time = currentNodeText;
		} else if (localName.equalsIgnoreCase("Type")) {
			current.type = currentNodeText;
		} else if (localName.equalsIgnoreCase("item")) {
			trc.add(current);
		}
	}

	public ArrayList<ActLogitem> gettrack() {
		return trc;
	}
}
