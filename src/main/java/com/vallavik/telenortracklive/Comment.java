/*
 * Holds one comment record as seven public string fields with no behaviour.
 */
package com.vallavik.telenortracklive;

public class Comment {
	public String lat;
	public String log;
	public  String datetime;
	 public String msisdn;
	 public String loc;
	 public String name;
	 public String comment;
	
	
}
