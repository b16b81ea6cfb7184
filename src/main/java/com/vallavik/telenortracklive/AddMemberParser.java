/*
 * SAX handler for the add-member reply: it buffers each element's text and parses the text of the
 * status element into the static AddMemberTask.status, where the caller reads it after the parse.
 */
package com.vallavik.telenortracklive;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the AddMember reply's status into AddMemberTask.status.
 */
public class AddMemberParser extends DefaultHandler {
	private String currentNodeText;

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes)
			throws SAXException {
		currentNodeText = "";
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		currentNodeText += new String(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		if (localName.equalsIgnoreCase("status")) {
			// Text that is not an integer makes parseInt throw NumberFormatException out of the
			// parse, and AddMemberTask.status keeps its earlier value.
			AddMemberTask.status = Integer.parseInt(currentNodeText);
		}
	}
}
