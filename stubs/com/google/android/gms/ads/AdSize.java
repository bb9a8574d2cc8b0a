// Stand-in for Google Mobile Ads' AdSize: there is no ad server; the sizes are the banner's in dp.
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);
	public static final AdSize SMART_BANNER = new AdSize(-1, -2);
	public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

	private final int mWidth;
	private final int mHeight;

	public AdSize(int width, int height) {
		mWidth = width;
		mHeight = height;
	}
}
