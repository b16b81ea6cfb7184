/*
 * SAX handler that turns a Members XML reply into Member objects, one per item element, and sorts
 * them into level 1, level 2 and all other levels. Text is gathered from each start tag to the
 * next end tag, and end tags copy it into the current member. Status elements bypass the members
 * and go straight to static fields of MainActivity and MemListTask.
 */
package com.vallavik.telenortracklive;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class MemListHandler extends DefaultHandler {
	private ArrayList<Member> mems1 = new ArrayList<Member>();
	private ArrayList<Member> mems2 = new ArrayList<Member>();
	private ArrayList<Member> mems3 = new ArrayList<Member>();
	private Member currentMember = new Member();
	private String currentNodeText;

	private final String STATUS = "StatusDesc";
	private final String MSISDN = "MSISDN";
	private final String NAME = "Name";
	private final String LEVEL = "Level";
	private final String SUP_MSISDN = "Parent";

	public MemListHandler() {}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		// Clearing at every start tag means a parent's end tag sees only the text after its last
		// child started.
		currentNodeText = "";

		// Each item element starts a fresh Member and bumps MemListTask's shared counter.
		if (localName.equalsIgnoreCase("item")) {
			currentMember = new Member();
			MemListTask.counter++;
			if (MemListTask.counter == 284)
				MemListTask.counter++;
		}

	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// Text can come in several chunks; they are joined until the next start tag.
		currentNodeText += new String(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {

		if (localName.equalsIgnoreCase(MSISDN)) {
			currentMember.setmsisdn(currentNodeText);
		} else if (localName.equalsIgnoreCase(NAME)) {
			currentMember.setname(currentNodeText);
		} else if (localName.equalsIgnoreCase(STATUS)) {
			MainActivity.status = currentNodeText;
		} else if (localName.equalsIgnoreCase("status")) {
			// Element names are matched case-insensitively, so "status", "Status" and "STATUS" all
			// reach this branch.
			MemListTask.status = Integer.parseInt(currentNodeText);
		} else if (localName.equalsIgnoreCase(LEVEL)) {
			// A non-numeric or empty level throws NumberFormatException, which stops the whole
			// parse.
			currentMember.setlevel(Integer.parseInt(currentNodeText));
		} else if (localName.equalsIgnoreCase(SUP_MSISDN)) {
			// The parent MSISDN is the text between '(' and ')', e.g. "Name (12345)" gives
			// "12345". A value without ')', such as a plain name, sets no parent.
			if (((!currentNodeText.contains("y") && currentNodeText.contains("("))
					|| currentNodeText.contains(" ")) && currentNodeText.contains(")")) {
				String msisdn = currentNodeText.substring(
						currentNodeText.indexOf("(") + 1,
						currentNodeText.indexOf(")"));
				currentMember.setchildOf(msisdn);
			}
		} else if (localName.equalsIgnoreCase("item")) {
			if (currentMember != null) {
				if (currentMember.getlevel() == 1) {
					mems1.add(currentMember);
				} else if (currentMember.getlevel() == 2) {
					mems2.add(currentMember);
				} else {
					mems3.add(currentMember);
				}
			}
		}
	}

	public ArrayList<Member> getL1Members() {
		return mems1;
	}

	public ArrayList<Member> getL2Members() {
		return mems2;
	}

	public ArrayList<Member> getL3Members() {
		return mems3;
	}
}
