/*
 * Logs a message at error level under the given tag.
 */
package com.dalteza;

import android.util.Log;

public class L {
	public static void e(String tag, String message) {
		Log.e(tag, message);
	}
}
