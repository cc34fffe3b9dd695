package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Umeng's analytics SDK, which no registry serves. The online configuration is read
 * from the app's own SharedPreferences file "umeng_online_config", and each session is recorded as
 * a log line naming the activity.
 */
public class MobclickAgent {

	private static final String TAG = "MobclickAgent";

	/**
	 * The online configuration value of key, or "" when it is absent.
	 */
	public static String getConfigParams(Context context, String key) {
		return context.getSharedPreferences("umeng_online_config", Context.MODE_PRIVATE)
				.getString(key, "");
	}

	public static void onResume(Context context) {
		Log.i(TAG, "session start: " + context.getClass().getName());
	}

	public static void onPause(Context context) {
		Log.i(TAG, "session end: " + context.getClass().getName());
	}
}
