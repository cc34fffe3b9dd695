package com.sakisds.frozenled.userdata;

import android.content.SharedPreferences;

/**
 * Stores display entries in SharedPreferences. Each value goes under its name followed by "_" and
 * the entry's index, and "_currentIndex" holds the index of the newest entry.
 */
public class DataManager {

	public static void addNotification(SharedPreferences preferences, NotificationPref pref) {
		String i = "_" + pref.index;
		SharedPreferences.Editor editor = preferences.edit();
		putType(editor, "mutype" + i, pref.mutype);
		putType(editor, "bgtype" + i, pref.bgtype);
		editor.putBoolean("biankuang" + i, pref.biankuang);
		editor.putInt("gundongsudu" + i, pref.gundongsudu);
		editor.putInt("biansesudu" + i, pref.biansesudu);
		editor.putInt("zicolor" + i, pref.zicolor);
		editor.putInt("bgcolor" + i, pref.bgcolor);
		editor.putString("text" + i, pref.text);
		editor.putInt("textsize" + i, pref.textsize);
		editor.putInt("bgcolorcount" + i, pref.bgcolorcount);
		editor.putInt("_currentIndex", pref.index);
		editor.apply();
	}

	// 没有效果时不保存
	private static void putType(SharedPreferences.Editor editor, String key, NotificationType type) {
		if (type == null) {
			editor.remove(key);
		} else {
			editor.putString(key, type.name());
		}
	}
}
