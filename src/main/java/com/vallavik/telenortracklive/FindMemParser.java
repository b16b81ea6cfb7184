/*
 * Parses a live-track response and writes the values straight into FindMemTask's static fields
 * instead of returning an object. When a DateTime, Location, Latitude, Longitude or status element
 * closes, its text is copied into the matching static field. Element names are compared
 * case-insensitively, so if an element repeats, its last occurrence wins.
 */
package com.vallavik.telenortracklive;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class FindMemParser extends DefaultHandler{
 
	Location currentLoc;
	private String currentNodeText;
	
	private final String DATETIME="DateTime";
	private final String STATUS="status";
	private final String CITY="Location";
	private final String LAT="Latitude";
	private final String LOG="Longitude";
	
	public FindMemParser()
	{
	}
	 
	@Override
	public void startElement (String uri, String localName, String qName, Attributes attributes) throws SAXException {
	currentNodeText = "";
	if(localName.equalsIgnoreCase(DATETIME))
	{
		currentLoc= new Location();
	}
	
	}
	 
	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
	 
	
	currentNodeText+=new String(ch,start,length);
	}
	 
	 
	@Override
	public void endElement(String uri, String localName, String qName)
	throws SAXException {
		if(localName.equalsIgnoreCase(DATETIME)){
			FindMemTask.dt = currentNodeText;
			}
		else if(localName.equalsIgnoreCase(CITY)){
			// The constant CITY holds "Location", so the Location element's text goes into
			// FindMemTask.city, which the info window later shows.
			FindMemTask.city = currentNodeText;
		}
		else if(localName.equalsIgnoreCase(LAT)){
			// Empty or non-numeric text throws NumberFormatException; postData's catch-all absorbs
			// it, the parse stops there, and later elements stay unset.
			FindMemTask.lat = Double.parseDouble(currentNodeText);
		}
		else if(localName.equalsIgnoreCase(LOG)){
			FindMemTask.log = Double.parseDouble(currentNodeText);
		}
		else if(localName.equalsIgnoreCase(STATUS)){
			FindMemTask.status = currentNodeText;
		}
	}		
	 
		
}
