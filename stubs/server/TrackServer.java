/*
 * Stand-in for the team-tracking SOAP service, which can't be had here. JDK only. It does the
 * service's work on the plain data file beside it (data.txt): accounts, members, positions and
 * comments; it issues tokens at Signin, checks the AuthToken header of every other call, adds
 * members, and records what each account does (sign-ins, members added) and every tracking
 * request, for the two history calls. The operation is told apart by the request body's element.
 *
 * Run: java stubs/server/TrackServer.java [port] [data file]   (defaults: 8085, stubs/server/data.txt)
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Loads every record of the data file into in-memory maps and lists once at start, then handles
 * each request by parsing the SOAP body, taking the body's first child element as the operation
 * and wrapping answer's XML fragment in an <operation>Response envelope. Any exception along that
 * path, such as a malformed request, a bad date or an unknown operation, becomes a SOAP Client
 * fault sent with HTTP 500. Signin is the one call answered without a header; every other call
 * needs a header Token that maps to the same subscriber the header's Subscriber field names.
 * answer is synchronized over the shared accounts, members and logs, and LiveTrack and the
 * location-history calls append to the account's tracking log even when they find nothing. Nothing
 * is written back to the file, so tokens, log entries and added members last only while the
 * process runs.
 */
public class TrackServer {
	static class Account {
		String subscriber, passcode;
		String[] profile; // the nine fields viewProfile gives, in its order
		List<String> addons;
		final List<String[]> log = new ArrayList<>(); // time, description, ip, type
		final List<String[]> trackings = new ArrayList<>(); // time, count, usage type, description
	}

	static class Member {
		String account, msisdn, name, parent;
		int level;
	}

	static final String[] PROFILE = { "CompanyName", "CompanyEmail", "ContactPerson", "ContactPersonEmail",
			"ContactPersonNumber", "PackageRegistered", "PackageLineRent", "PackageTrackingRate",
			"PackageTrackingBought" };
	static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

	final Map<String, Account> accounts = new LinkedHashMap<>();
	final Map<String, Member> members = new LinkedHashMap<>();
	final List<String[]> positions = new ArrayList<>(); // member, date, time, place, city, lat, lng
	final List<String[]> comments = new ArrayList<>(); // member, date, time, comment, lat, lng, place
	final Map<String, String> tokens = new ConcurrentHashMap<>(); // token -> subscriber

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8085;
		Path data = Paths.get(args.length > 1 ? args[1] : "stubs/server/data.txt");
		start(port, data);
		System.out.println("Tracking service stand-in on http://127.0.0.1:" + port + "/");
	}

	public static HttpServer start(int port, Path data) throws IOException {
		TrackServer service = new TrackServer();
		service.load(data);
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", service::handle);
		http.start();
		return http;
	}

	void load(Path data) throws IOException {
		for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
			if (line.isBlank() || line.startsWith("#")) {
				continue;
			}
			String[] f = line.split("\\|", -1);
			switch (f[0]) {
			case "account":
				Account a = new Account();
				a.subscriber = f[1];
				a.passcode = f[2];
				a.profile = Arrays.copyOfRange(f, 3, 12);
				a.addons = f[12].isEmpty() ? List.of() : Arrays.asList(f[12].split(","));
				accounts.put(a.subscriber, a);
				break;
			case "member":
				addMember(f[1], f[2], f[3], Integer.parseInt(f[4]), f[5]);
				break;
			case "position":
				f[2] = date(f[2]);
				positions.add(Arrays.copyOfRange(f, 1, 8));
				break;
			case "comment":
				f[2] = date(f[2]);
				comments.add(Arrays.copyOfRange(f, 1, 8));
				break;
			default:
				throw new IOException("unknown record: " + line);
			}
		}
	}

	static String date(String d) {
		if (!d.startsWith("today")) {
			return d;
		}
		return LocalDate.now().minusDays(d.length() > 5 ? Integer.parseInt(d.substring(6)) : 0).toString();
	}

	Member addMember(String account, String msisdn, String name, int level, String parent) {
		Member m = new Member();
		m.account = account;
		m.msisdn = msisdn;
		m.name = name;
		m.level = level;
		m.parent = parent;
		members.put(msisdn, m);
		return m;
	}

	void handle(HttpExchange ex) throws IOException {
		String reply;
		int code = 200;
		try {
			Document doc = parse(ex.getRequestBody().readAllBytes());
			Element body = (Element) doc.getElementsByTagNameNS("*", "Body").item(0);
			Element call = firstElement(body);
			NodeList headers = doc.getElementsByTagNameNS("*", "Header");
			Element header = headers.getLength() > 0 ? (Element) headers.item(0) : null;
			String ip = ex.getRemoteAddress().getAddress().getHostAddress();
			reply = envelope(call.getLocalName(), answer(call.getLocalName(), call, header, ip));
		} catch (Exception e) {
			code = 500;
			reply = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><SOAP-ENV:Envelope xmlns:SOAP-ENV=\""
					+ "http://schemas.xmlsoap.org/soap/envelope/\"><SOAP-ENV:Body><SOAP-ENV:Fault>"
					+ "<faultcode>SOAP-ENV:Client</faultcode><faultstring>" + esc(String.valueOf(e))
					+ "</faultstring></SOAP-ENV:Fault></SOAP-ENV:Body></SOAP-ENV:Envelope>";
		}
		byte[] out = reply.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		ex.sendResponseHeaders(code, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	synchronized String answer(String op, Element call, Element header, String ip) {
		if (op.equals("Signin")) {
			Account a = accounts.get(param(call, "Subscriber"));
			if (a == null || !a.passcode.equals(param(call, "Passcode"))) {
				return "<status>5001</status><message>Authentication failed</message>";
			}
			String token = UUID.randomUUID().toString().replace("-", "");
			tokens.put(token, a.subscriber);
			a.log.add(new String[] { now(), "Signed in", ip, "Sign in" });
			return "<status>5000</status><message>Success</message><Token>" + token + "</Token>";
		}
		Account a = header == null ? null : accounts.get(tokens.get(String.valueOf(param(header, "Token"))));
		boolean allowed = a != null && a.subscriber.equals(param(header, "Subscriber"));
		switch (op) {
		case "ListMembers":
			return "<Members>" + (allowed ? "<status>5000</status><StatusDesc>Success</StatusDesc>" + memberItems(a)
					: denied()) + "</Members>";
		case "SubscriberActiveAddons":
			return allowed ? "<status>5000</status><Addons>" + addonItems(a) + "</Addons>" : denied();
		case "viewProfile":
			return allowed ? "<status>5000</status><Profile>" + profile(a) + "</Profile>" : denied();
		case "ActivityHistoryonDate":
			return allowed ? "<status>5000</status>" + activity(a, param(call, "Date")) : denied();
		case "TrackingHistoryonDate":
			return allowed ? "<status>5000</status>" + trackings(a, param(call, "Date")) : denied();
		}
		if (!allowed) {
			return denied();
		}
		if (op.equals("AddMember")) {
			return addMember(a, call, ip);
		}
		Member m = members.get(param(call, "Member"));
		if (m == null || !m.account.equals(a.subscriber)) {
			return "<status>5002</status><StatusDesc>No such member</StatusDesc>";
		}
		switch (op) {
		case "LiveTrack":
			return liveTrack(a, m);
		case "LocationHistroyByMember":
		case "LocationHistoryByMember":
		case "LocationHistoryByMemberWithTime":
			return history(a, m, param(call, "Date"), param(call, "StartTime"), param(call, "EndTime"));
		case "ListAddonComments":
			return commentItems(m, param(call, "Date"));
		default:
			throw new IllegalArgumentException("unknown operation " + op);
		}
	}

	static String denied() {
		return "<status>5001</status><StatusDesc>Invalid token</StatusDesc>";
	}

	String memberItems(Account a) {
		StringBuilder s = new StringBuilder();
		for (Member m : members.values()) {
			if (m.account.equals(a.subscriber)) {
				Member p = members.get(m.parent);
				s.append("<item>").append(tag("MSISDN", m.msisdn)).append(tag("Name", m.name))
						.append(tag("Level", "" + m.level))
						.append(tag("Parent", p == null ? "Company" : p.name + " (" + p.msisdn + ")"))
						.append("</item>");
			}
		}
		return s.toString();
	}

	static String addonItems(Account a) {
		StringBuilder s = new StringBuilder();
		for (String title : a.addons) {
			s.append("<item>").append(tag("Title", title)).append("</item>");
		}
		return s.toString();
	}

	static String profile(Account a) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < PROFILE.length; i++) {
			s.append(tag(PROFILE[i], a.profile[i]));
		}
		return s.toString();
	}

	static String activity(Account a, String date) {
		StringBuilder s = new StringBuilder("<Activities>");
		for (String[] e : a.log) {
			if (sameDay(e[0], date)) {
				s.append("<item>").append(tag("Subscriber", a.subscriber)).append(tag("Description", e[1]))
						.append(tag("IPAddress", e[2])).append(tag("DateTime", e[0])).append(tag("Type", e[3]))
						.append("</item>");
			}
		}
		return s.append("</Activities>").toString();
	}

	static String trackings(Account a, String date) {
		StringBuilder s = new StringBuilder("<Trackings>");
		for (String[] e : a.trackings) {
			if (sameDay(e[0], date)) {
				s.append("<item>").append(tag("Trackings", e[1])).append(tag("DateTime", e[0]))
						.append(tag("UsageType", e[2])).append(tag("Description", e[3])).append("</item>");
			}
		}
		return s.append("</Trackings>").toString();
	}

	String addMember(Account a, Element call, String ip) {
		String msisdn = param(call, "MSISDN"), name = param(call, "Name"), parent = param(call, "ParentMSISDN");
		int level;
		try {
			level = Integer.parseInt(param(call, "Level"));
		} catch (NumberFormatException e) {
			level = 0;
		}
		Member p = members.get(parent);
		String refusal = null;
		if (msisdn == null || msisdn.isEmpty() || name == null || name.isEmpty()) {
			refusal = "Name and MSISDN are required";
		} else if (level < 1 || level > 3) {
			refusal = "Level must be 1, 2 or 3";
		} else if (members.containsKey(msisdn)) {
			refusal = "MSISDN already registered";
		} else if (!"Company".equals(parent) && (level == 1 || p == null || !p.account.equals(a.subscriber)
				|| p.level >= level)) {
			refusal = "Parent must be Company or a member of a level above";
		}
		if (refusal != null) {
			return "<status>1001</status><message>" + esc(refusal) + "</message>";
		}
		addMember(a.subscriber, msisdn, name, level, parent);
		a.log.add(new String[] { now(), "Added member " + name + " (" + msisdn + ")", ip, "Add Member" });
		return "<status>1000</status><message>Member added</message>";
	}

	String liveTrack(Account a, Member m) {
		String[] last = null;
		for (String[] p : positions) {
			if (p[0].equals(m.msisdn) && (last == null || (p[1] + p[2]).compareTo(last[1] + last[2]) > 0)) {
				last = p;
			}
		}
		a.trackings.add(new String[] { now(), last == null ? "0" : "1", "Live Track",
				"Live track of " + m.name + " (" + m.msisdn + ")" });
		if (last == null) {
			return "<status>5002</status><StatusDesc>Location unavailable</StatusDesc>";
		}
		return "<status>5000</status>" + tag("DateTime", last[1] + " " + last[2]) + tag("Location", last[4])
				+ tag("Latitude", last[5]) + tag("Longitude", last[6]);
	}

	String history(Account a, Member m, String date, String from, String to) {
		LocalDate day = day(date);
		boolean ranged = from != null && to != null;
		StringBuilder s = new StringBuilder();
		int n = 0;
		for (String[] p : positions) {
			if (p[0].equals(m.msisdn) && LocalDate.parse(p[1]).equals(day)
					&& (!ranged || (!LocalTime.parse(p[2]).isBefore(LocalTime.parse(from))
							&& !LocalTime.parse(p[2]).isAfter(LocalTime.parse(to))))) {
				n++;
				s.append("<item>").append(tag("DateTime", p[1] + " " + p[2])).append(tag("Location", p[3]))
						.append(tag("City", p[4])).append(tag("Latitude", p[5])).append(tag("Longitude", p[6]))
						.append("</item>");
			}
		}
		a.trackings.add(new String[] { now(), "" + n, ranged ? "Location History with Time" : "Location History",
				"Locations of " + m.name + " (" + m.msisdn + ") on " + day + (ranged ? " " + from + "-" + to : "") });
		return "<Locations><StatusDesc>" + (n > 0 ? "Success" : "No location found") + "</StatusDesc>" + s
				+ "</Locations>";
	}

	String commentItems(Member m, String date) {
		LocalDate day = day(date);
		StringBuilder s = new StringBuilder("<status>5000</status><Comments>");
		for (String[] c : comments) {
			if (c[0].equals(m.msisdn) && LocalDate.parse(c[1]).equals(day)) {
				s.append("<item>").append(tag("Member", c[0])).append(tag("Comment", c[3]))
						.append(tag("Latitude", c[4])).append(tag("Longitude", c[5])).append(tag("Location", c[6]))
						.append(tag("CommentOn", c[1] + " " + c[2])).append("</item>");
			}
		}
		return s.append("</Comments>").toString();
	}

	/** The app sends dates as yyyy-M-d, without zero padding. */
	static LocalDate day(String date) {
		String[] f = date.split("-");
		return LocalDate.of(Integer.parseInt(f[0]), Integer.parseInt(f[1]), Integer.parseInt(f[2]));
	}

	static boolean sameDay(String stamp, String date) {
		return LocalDate.parse(stamp.substring(0, 10)).equals(day(date));
	}

	static String now() {
		return LocalDateTime.now().format(STAMP);
	}

	static String envelope(String op, String content) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><SOAP-ENV:Envelope xmlns:SOAP-ENV="
				+ "\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ns1=\"urn:SyntracXMobile\"><SOAP-ENV:Body>"
				+ "<ns1:" + op + "Response><return>" + content + "</return></ns1:" + op + "Response>"
				+ "</SOAP-ENV:Body></SOAP-ENV:Envelope>";
	}

	static Document parse(byte[] xml) throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		return f.newDocumentBuilder().parse(new ByteArrayInputStream(xml));
	}

	static Element firstElement(Element e) {
		for (org.w3c.dom.Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) {
			if (c instanceof Element) {
				return (Element) c;
			}
		}
		throw new IllegalArgumentException("empty " + e.getLocalName());
	}

	/** The text of the first element of that name below e; null when it is missing or nil. */
	static String param(Element e, String name) {
		NodeList l = e.getElementsByTagNameNS("*", name);
		if (l.getLength() == 0 || "true".equals(((Element) l.item(0)).getAttributeNS(
				"http://www.w3.org/2001/XMLSchema-instance", "nil"))) {
			return null;
		}
		return l.item(0).getTextContent();
	}

	static String tag(String name, String value) {
		return "<" + name + ">" + esc(value) + "</" + name + ">";
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
