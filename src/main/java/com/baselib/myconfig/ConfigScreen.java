/*
 * Static screen settings shared across the app; nothing here sets them, so they start at 0 or
 * null.
 */
package com.baselib.myconfig;

import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

public class ConfigScreen {
	public static int SCREENWIDTH;
	public static int SCREENHEIGHT;
	public static RatioResolutionPolicy mRatioResolutionPolicy;
	public static ScreenOrientation mScreenOrientation;
}
