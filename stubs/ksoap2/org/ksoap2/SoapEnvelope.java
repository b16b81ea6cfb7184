/*
 * Stand-in for ksoap2's SoapEnvelope, which no registry serves here: the SOAP 1.1 envelope with
 * its headers and body. Only the members that the app calls.
 */
package org.ksoap2;

import org.kxml2.kdom.Element;

public class SoapEnvelope {
	public static final int VER11 = 110;
	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	public int version;
	public Element[] headerOut;
	public Object bodyOut;
	public Object bodyIn;

	public SoapEnvelope(int version) {
		this.version = version;
	}
}
