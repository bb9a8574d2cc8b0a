/*
 * Holds app-wide static settings: preference key names for score and sound, the default sound
 * flag, a developer name and ad key strings.
 */
package com.dalrarel.eighthnote;

public class Config {
	public static String DEVELOPER = "Sample Studio";

	public static final String KEY_SCORE = "KEY_SCORE";

	public static final String KEY_SOUND = "KEY_SOUND";

	public static boolean DEFAULT_SOUND = true;

	public static String keyAdmob = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

	public static String keyAdmobFullBanner = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

}
