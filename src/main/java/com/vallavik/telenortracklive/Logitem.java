/*
 * Public-field record for one log row drawn by MyCustomAdapter.
 */
package com.vallavik.telenortracklive;

public class Logitem {
	public String time;
public String trackings;
public String usage;
public String desc;
}
