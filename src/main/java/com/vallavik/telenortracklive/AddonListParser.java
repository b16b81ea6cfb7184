/*
 * Builds drawer menu entries from an add-on list XML. Each Title element's text is collected, and
 * if it matches one of two known titles, a DrawerItem with the matching icon is appended to the
 * shared MapView.dataList. The match ignores case. Titles that match neither are skipped, and a
 * repeated title adds a second entry.
 */
package com.vallavik.telenortracklive;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class AddonListParser extends DefaultHandler{
 
	private String currentNodeText;
	
	public AddonListParser()
	{
	}
	 
	@Override
	public void startElement (String uri, String localName, String qName, Attributes attributes) throws SAXException {
	// Reset on every start tag, so each Title is compared only against text collected since its
	// own start.
	currentNodeText = "";
	if(localName.equalsIgnoreCase("Title"))
	{
		
	}
	
	}
	 
	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
	 
	
	// The chunks since the last start tag are joined, and endElement compares against them.
	currentNodeText+=new String(ch,start,length);
	}
	 
	 
	@Override
	public void endElement(String uri, String localName, String qName)
	throws SAXException {
		
		if(localName.equalsIgnoreCase("Title"))
		{
			// Only case is ignored, so leading or trailing whitespace in the element text prevents
			// a match.
			if(currentNodeText.equalsIgnoreCase("Real Time Tracking"))
			{
				
				MapView.dataList.add(new DrawerItem(currentNodeText,R.drawable.livetrack,1));
			}
			else if(currentNodeText.equalsIgnoreCase("Comment System"))
			{
				MapView.dataList.add(new DrawerItem(currentNodeText,R.drawable.comments,1));
				
			}
		}
	
	
	}		
	 
		
}
