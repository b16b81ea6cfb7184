/*
 * Holds one activity-log row as five public string fields and has no behaviour.
 */
package com.vallavik.telenortracklive;

public class ActLogitem {
	public String subscriber;
	public String description;
    public String ipaddress;
    public String time;
    public String type;
}
