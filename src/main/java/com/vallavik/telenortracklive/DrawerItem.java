package com.vallavik.telenortracklive;

/**
 * One row of MapView's drawer. Made with a name and 0 it is a section title; otherwise an item
 * with its icon. MapView.SelectItem matches rows by ItemName.
 */
public class DrawerItem {
	String ItemName;
	int imgResID;
	boolean isTitle;

	public DrawerItem(String title, int imgResID) {
		this.ItemName = title;
		this.imgResID = imgResID;
		this.isTitle = true;
	}

	public DrawerItem(String itemName, int imgResID, int item) {
		this.ItemName = itemName;
		this.imgResID = imgResID;
	}
}
