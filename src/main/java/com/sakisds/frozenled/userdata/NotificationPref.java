/*
 * Carries one entry's values to DataManager.addNotification as package-private fields; the
 * constructor copies each argument as given, with no checks.
 */
package com.sakisds.frozenled.userdata;

/**
 * One display entry as the editor saves it. DataManager reads the fields.
 */
public class NotificationPref {

	/**
	 * Null means no effect of this kind, and DataManager.putType then removes the key instead of
	 * storing a name.
	 */
	NotificationType mutype;
	NotificationType bgtype;
	boolean biankuang;
	int gundongsudu;
	int biansesudu;
	int zicolor;
	int bgcolor;
	String text;
	int textsize;
	int bgcolorcount;
	/**
	 * Becomes the "_" suffix of every key and the stored "_currentIndex".
	 */
	int index;

	public NotificationPref(NotificationType mutype, NotificationType bgtype, boolean biankuang,
			int gundongsudu, int biansesudu, int zicolor, int bgcolor, String text, int textsize,
			int bgcolorcount, int index) {
		this.mutype = mutype;
		this.bgtype = bgtype;
		this.biankuang = biankuang;
		this.gundongsudu = gundongsudu;
		this.biansesudu = biansesudu;
		this.zicolor = zicolor;
		this.bgcolor = bgcolor;
		this.text = text;
		this.textsize = textsize;
		this.bgcolorcount = bgcolorcount;
		this.index = index;
	}
}
