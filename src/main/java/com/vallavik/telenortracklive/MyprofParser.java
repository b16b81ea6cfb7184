/*
 * A SAX handler that gathers the text of nine profile elements into a list in the order their end
 * tags appear. Text is buffered per element: startElement clears the buffer, characters appends to
 * it, and endElement stores it when the name matches. The list is created when a CompanyName
 * element starts, so getinfo returns null until one has been seen.
 */
package com.vallavik.telenortracklive;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class MyprofParser extends DefaultHandler {

    private ArrayList<String> profinfo;

    private String currentNodeText;

    public MyprofParser() {

    }

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes atts) throws SAXException {
        // Cleared on every start tag, so at a leaf's end tag the buffer holds that element's whole
        // text even when characters delivers it in several chunks.
        currentNodeText = "";

        if (localName.equalsIgnoreCase("CompanyName")) {
            // Each CompanyName start replaces the list, keeping only values collected from the
            // latest CompanyName onward.
            profinfo = new ArrayList<String>();
        }

    }

    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {
        currentNodeText += new String(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {


        // Names match case-insensitively on localName, and every branch adds the same buffer, so
        // list order follows document order rather than fixed slots per field.
        if (localName.equalsIgnoreCase("CompanyName")) {
            profinfo.add(currentNodeText);
        } else
        if (localName.equalsIgnoreCase("CompanyEmail")) {
            profinfo.add(currentNodeText);
        } else
        if (localName.equalsIgnoreCase("ContactPerson")) {
            profinfo.add(currentNodeText);
        } else
        if (localName.equalsIgnoreCase("ContactPersonEmail")) {
            profinfo.add(currentNodeText);
        } else
        if (localName.equalsIgnoreCase("ContactPersonNumber")) {
            profinfo.add(currentNodeText);
        } else
        if (localName.equalsIgnoreCase("PackageRegistered")) {
            profinfo.add(currentNodeText);
        } else
        if (localName.equalsIgnoreCase("PackageLineRent")) {
            profinfo.add(currentNodeText);
        } else
        if (localName.equalsIgnoreCase("PackageTrackingRate")) {
            profinfo.add(currentNodeText);
        } else
        if (localName.equalsIgnoreCase("PackageTrackingBought")) {
            profinfo.add(currentNodeText);
        }
    }

    public ArrayList<String> getinfo() {
        return profinfo;
    }
}
