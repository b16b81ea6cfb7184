/*
 * Collects a list of locations from an XML response. A DateTime start tag begins a new Location.
 * The end tags of DateTime, Location, City, Latitude and Longitude fill it through its setters.
 * Each item end tag appends it to the list that getlocarray returns. The StatusDesc text goes to
 * getlocTaskwithTime.status. The handler relies on DateTime coming first in every item.
 */
package com.vallavik.telenortracklive;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class GetLocParserWithTime extends DefaultHandler{
 
	Location currentLoc;
	private String currentNodeText;
	
	private final String DATETIME="DateTime";
	private final String LOCATION="Location";
	private final String CITY="City";
	private final String LAT="Latitude";
	private final String LOG="Longitude";
	
	ArrayList<Location> loc=new ArrayList<Location> ();
	public GetLocParserWithTime()
	{
	}
	 
	@Override
	public void startElement (String uri, String localName, String qName, Attributes attributes) throws SAXException {
	currentNodeText = "";
	if(localName.equalsIgnoreCase(DATETIME))
	{
		// Only a DateTime start tag creates an object; fields of an item without one are written
		// onto the previous object, and before any DateTime the setters are called on null.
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
			currentLoc.setdatetime(currentNodeText);
			}
		else if(localName.equalsIgnoreCase(LOCATION)){
			currentLoc.setlocation(currentNodeText);
		}
		else if(localName.equalsIgnoreCase(CITY)){
			currentLoc.setcity(currentNodeText);
		}
		else if(localName.equalsIgnoreCase(LAT)){
			currentLoc.setlat(currentNodeText);
		}
		else if(localName.equalsIgnoreCase(LOG)){
			currentLoc.setlog(currentNodeText);
		}
		else if(localName.equalsIgnoreCase("item")){
			// The object itself is added, not a copy, so setter calls made before the next
			// DateTime also change the listed entry.
			loc.add(currentLoc);
		}
		else if(localName.equalsIgnoreCase("StatusDesc")){
			getlocTaskwithTime.status = currentNodeText;
		}
	}		
	 
	/**
	 * Returns the live list rather than a copy; it is empty if no item element ever closed.
	 */
	public ArrayList<Location> getlocarray()
	{
		return loc;
		
	}	
}
