/*
 * Stand-in for ksoap2's HttpTransportSE: POSTs the envelope with its SOAPAction to the URL, keeps
 * the reply text in responseDump when debug is set, and hands the reply to the envelope.
 */
package org.ksoap2.transport;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class HttpTransportSE {
	public final String url;
	public boolean debug;
	public String requestDump;
	public String responseDump;

	public HttpTransportSE(String url) {
		this.url = url;
	}

	public void call(String soapAction, SoapEnvelope envelope) throws IOException {
		SoapSerializationEnvelope env = (SoapSerializationEnvelope) envelope;
		byte[] request = env.write();
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		con.setRequestMethod("POST");
		con.setDoOutput(true);
		con.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
		con.setRequestProperty("SOAPAction", soapAction);
		try (OutputStream out = con.getOutputStream()) {
			out.write(request);
		}
		InputStream in = con.getResponseCode() >= 400 ? con.getErrorStream() : con.getInputStream();
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		in.transferTo(buf);
		in.close();
		String reply = buf.toString("UTF-8");
		if (debug) {
			requestDump = new String(request, "UTF-8");
			responseDump = reply;
		}
		env.parse(reply);
	}
}
