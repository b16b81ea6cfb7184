/*
 * Value object for one team member: MSISDN, name, level, and the MSISDN of the member it reports
 * to (childOf).
 */
package com.vallavik.telenortracklive;

public class Member {

	public String msisdn, name;
	public int level;
	public String childOf;

	/**
	 * Level -1 marks "not set"; MemListHandler sorts such members into its third list.
	 */
	Member() {
		msisdn = "";
		name = "";
		level = -1;
		childOf = "";
	}

	/**
	 * Unlike the no-argument constructor, this one leaves level at the int default 0.
	 */
	Member(String msisdn, String name) {
		this.msisdn = msisdn;
		this.name = name;
		childOf = "";
	}

	Member(String msisdn, String name, int level) {
		this.msisdn = msisdn;
		this.name = name;
		this.level = level;
		childOf = "";
	}

	Member(String msisdn, String name, int level, String childOf) {
		this.msisdn = msisdn;
		this.name = name;
		this.level = level;
		this.childOf = childOf;
	}

	public void setname(String name) {
		this.name = name;
	}

	public void setmsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public void setlevel(int level) {
		this.level = level;
	}

	public void setchildOf(String childOf) {
		this.childOf = childOf;
	}

	String getname() {
		return name;
	}

	String getmsisdn() {
		return msisdn;
	}

	String getchildOf() {
		return childOf;
	}

	int getlevel() {
		return level;
	}

}
