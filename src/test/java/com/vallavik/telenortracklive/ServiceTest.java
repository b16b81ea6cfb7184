/*
 * Base class for every test that talks to the service. A fresh server and Host come with each
 * test, so no state from the server or screens carries over between tests. Subclasses use signIn
 * to reach the map screen, tokenFile to check the stored token, and lastSeen for the latest toast
 * or event that Host recorded.
 */
package com.vallavik.telenortracklive;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;
import server.TrackServer;

/**
 * Starts the tracking service stand-in for each test, points the app at it, and signs in as a
 * user does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServiceTest {
	HttpServer server;
	final Host host = new Host();

	@Before
	public void startService() throws IOException {
		// Port 0 lets the system pick a free port, which getAddress reports back for the URL.
		server = TrackServer.start(0, Paths.get("stubs/server/data.txt"));
		System.setProperty("tracklive.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}

	@After
	public void stopService() {
		server.stop(0);
	}

	MapView signIn() {
		host.launch(MainActivity.class);
		host.step("type etNum=923001234567");
		host.step("type etPass=track123");
		host.step("click Sign in");
		return (MapView) host.top();
	}

	File tokenFile() {
		return new File(host.app().getExternalFilesDir(null), ".Token");
	}

	String lastSeen() {
		// Throws if Host has recorded nothing yet.
		return host.seen.get(host.seen.size() - 1);
	}
}
