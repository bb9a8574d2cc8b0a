/*
 * Static wrapper over one private SharedPreferences file named after the app's package. init must
 * run before any get or put, or the static field is still null; puts use apply, which writes to
 * disk in the background.
 */
package com.dalteza;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePrefUtils {
	private static SharedPreferences mSharedPreferences;

	public static void init(Context context) {
		mSharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
	}

	public static boolean getBoolean(String key, boolean defValue) {
		return mSharedPreferences.getBoolean(key, defValue);
	}

	public static void putBoolean(String key, boolean value) {
		mSharedPreferences.edit().putBoolean(key, value).apply();
	}

	public static int getInt(String key, int defValue) {
		return mSharedPreferences.getInt(key, defValue);
	}

	public static void putInt(String key, int value) {
		mSharedPreferences.edit().putInt(key, value).apply();
	}
}
