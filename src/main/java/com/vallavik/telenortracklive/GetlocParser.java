/*
 * Builds a list of Location objects from an XML response. A new Location is started at each
 * DateTime opening tag. The DateTime, Location, City, Latitude and Longitude end tags store their
 * text through its setters, and the object is appended when an item element closes. The StatusDesc
 * text is copied into getlocTask.status. Items are expected to open with DateTime.
 */
package com.vallavik.telenortracklive;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class GetlocParser extends DefaultHandler{
 
	Location currentLoc;
	private String currentNodeText;
	
	private final String DATETIME="DateTime";
	private final String LOCATION="Location";
	private final String CITY="City";
	private final String LAT="Latitude";
	private final String LOG="Longitude";
	
	ArrayList<Location> loc=new ArrayList<Location> ();
	public GetlocParser()
	{
	}
	 
	@Override
	public void startElement (String uri, String localName, String qName, Attributes attributes) throws SAXException {
	currentNodeText = "";
	if(localName.equalsIgnoreCase(DATETIME))
	{
		// This is the only place a Location is created; an item lacking DateTime has its fields
		// written onto the previous one, and fields before the first DateTime go to a null object.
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
			// The same instance is added, so any setter call before the next DateTime start tag
			// alters the entry already in the list.
			loc.add(currentLoc);
		}
		else if(localName.equalsIgnoreCase("StatusDesc")){
			getlocTask.status = currentNodeText;
		}
	}		
	 
	/**
	 * Hands out the internal list itself, which stays empty when no item was closed.
	 */
	public ArrayList<Location> getlocarray()
	{
		return loc;
		
	}	
}
