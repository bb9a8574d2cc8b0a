/*
 * Formats a count of seconds as a zero-padded clock string, giving mm:ss under one hour and
 * hh:mm:ss otherwise.
 */
package com.dalteza.util;

public class UtilFormat {
	public static String getTime(int totalSecond) {
		int s = totalSecond;
		// For example, 3725 gives h=1, p=2 and s=5, which returns 01:02:05, while 125 returns
		// 02:05.
		int h = s / 3600;
		s = s % 3600;
		int p = s / 60;
		s = s % 60;

		String gio = "";
		String phut = "";
		String giay = "";

		// Pads a single digit to two digits, while values of 100 or more stay unpadded.
		if ((String.valueOf(h)).length() < 2) {
			gio = "0" + String.valueOf(h);
		} else {
			gio = String.valueOf(h);
		}

		if ((String.valueOf(p)).length() < 2) {
			phut = "0" + String.valueOf(p);
		} else {
			phut = String.valueOf(p);
		}

		if ((String.valueOf(s)).length() < 2) {
			giay = "0" + String.valueOf(s);
		} else {
			giay = String.valueOf(s);
		}

		if (h == 0) {
			giay = phut + ":" + giay;
		} else if ((p != 0) || (h != 0)) {
			if (gio.equals("00")) {
				giay = phut + ":" + giay;
			} else {
				giay = gio + ":" + phut + ":" + giay;

			}

		}
		return giay;
	}
}
