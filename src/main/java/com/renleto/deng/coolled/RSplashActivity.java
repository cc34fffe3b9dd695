package com.renleto.deng.coolled;

import android.app.Activity;

/**
 * Holds the two flags that keep the banner away. Both start false and nothing in the app sets
 * them.
 */
public class RSplashActivity extends Activity {

	static boolean ifclear = false;
	static boolean if3clear = false;

	public static boolean getifclear() {
		return ifclear;
	}

	public static boolean getif3clear() {
		return if3clear;
	}
}
