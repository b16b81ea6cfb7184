/*
 * Stand-in for ksoap2's SoapSerializationEnvelope: writes the request (headers through kxml2's
 * Element, the body object with its properties, typed unless implicitTypes) and reads the reply
 * body back into SoapObjects, or a SoapFault.
 */
package org.ksoap2.serialization;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.kxml2.io.KXmlSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xmlpull.v1.XmlSerializer;

public class SoapSerializationEnvelope extends SoapEnvelope {
	static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
	static final String XSD = "http://www.w3.org/2001/XMLSchema";

	/**
	 * Stored but never read here, unlike ksoap2, where it changes how the body's elements are
	 * named.
	 */
	public boolean dotNet;
	public boolean implicitTypes;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}

	public byte[] write() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		XmlSerializer w = new KXmlSerializer();
		w.setOutput(out, "UTF-8");
		w.startDocument("UTF-8", null);
		w.setPrefix("i", XSI);
		w.setPrefix("d", XSD);
		w.setPrefix("v", ENV);
		w.startTag(ENV, "Envelope");
		w.startTag(ENV, "Header");
		if (headerOut != null) {
			for (org.kxml2.kdom.Element h : headerOut) {
				h.write(w);
			}
		}
		w.endTag(ENV, "Header");
		w.startTag(ENV, "Body");
		SoapObject body = (SoapObject) bodyOut;
		w.setPrefix("n0", body.namespace);
		w.startTag(body.namespace, body.name);
		writeProperties(w, body);
		w.endTag(body.namespace, body.name);
		w.endTag(ENV, "Body");
		w.endTag(ENV, "Envelope");
		w.endDocument();
		return out.toByteArray();
	}

	private void writeProperties(XmlSerializer w, SoapObject o) throws IOException {
		for (PropertyInfo p : o.properties) {
			w.startTag("", p.name);
			if (p.value == null) {
				w.attribute(XSI, "nil", "true");
			} else if (p.value instanceof SoapObject) {
				writeProperties(w, (SoapObject) p.value);
			} else {
				if (!implicitTypes) {
					// Only an Integer is typed d:int and any other value, a Boolean too, d:string,
					// while ksoap2 gives each its own schema type.
					w.attribute(XSI, "type", p.value instanceof Integer ? "d:int" : "d:string");
				}
				w.text(p.value.toString());
			}
			w.endTag("", p.name);
		}
	}

	public void parse(String reply) throws IOException {
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			Document doc = f.newDocumentBuilder().parse(new InputSource(new StringReader(reply)));
			Node body = doc.getElementsByTagNameNS(ENV, "Body").item(0);
			Node first = firstElement(body);
			if (first != null && "Fault".equals(first.getLocalName())) {
				bodyIn = new SoapFault(text(first, "faultcode"), text(first, "faultstring"));
			} else {
				bodyIn = first == null ? null : read(first);
			}
		} catch (Exception e) {
			throw new IOException(e);
		}
	}

	public Object getResponse() throws SoapFault {
		if (bodyIn instanceof SoapFault) {
			throw (SoapFault) bodyIn;
		}
		SoapObject in = (SoapObject) bodyIn;
		// Only the first property is returned, while ksoap2 returns a Vector of them all when
		// there is more than one.
		return in == null || in.properties.isEmpty() ? null : in.properties.get(0).value;
	}

	private static Object read(Node e) {
		if (firstElement(e) == null) {
			return new SoapPrimitive(e.getNamespaceURI(), e.getLocalName(), e.getTextContent());
		}
		SoapObject o = new SoapObject(e.getNamespaceURI(), e.getLocalName());
		for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) {
			if (c.getNodeType() == Node.ELEMENT_NODE) {
				o.addProperty(c.getLocalName(), read(c));
			}
		}
		return o;
	}

	private static Node firstElement(Node e) {
		for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) {
			if (c.getNodeType() == Node.ELEMENT_NODE) {
				return c;
			}
		}
		return null;
	}

	private static String text(Node e, String child) {
		for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) {
			if (child.equals(c.getLocalName())) {
				return c.getTextContent();
			}
		}
		return null;
	}
}
