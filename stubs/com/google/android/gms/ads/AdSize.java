// Stand-in for Google Mobile Ads' AdSize: there is no ad server to size an ad for.
package com.google.android.gms.ads;

public final class AdSize {
	/**
	 * Sizes hold no width or height, unlike the real AdSize.
	 */
	public static final AdSize BANNER = new AdSize();
	public static final AdSize SMART_BANNER = new AdSize();
	public static final AdSize MEDIUM_RECTANGLE = new AdSize();

	private AdSize() {
	}
}
