/*
 * Holds one location record as strings: date-time, place text, city, latitude and longitude, all
 * empty until set. setlog and getlog hold the longitude.
 */
package com.vallavik.telenortracklive;

public class Location {
	String dateTime = "";
	String location = "";
	String city = "";
	String longitude = "";
	String latitude = "";

	Location() {

	}

	void setdatetime(String dt) {
		dateTime = dt;
	}

	String getdatetime() {
		return dateTime;
	}

	void setlocation(String loc) {
		location = loc;
	}

	String getlocation() {
		return location;
	}

	void setcity(String ct) {
		city = ct;
	}

	String getcity() {
		return city;
	}

	void setlat(String lat) {
		latitude = lat;
	}

	String getlat() {
		return latitude;
	}

	void setlog(String log) {
		longitude = log;
	}

	String getlog() {
		return longitude;
	}
}
