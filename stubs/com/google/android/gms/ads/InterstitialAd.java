// Stand-in for Google Mobile Ads' InterstitialAd. There is no ad server: loadAd fills it at once, on the
// main thread; show() opens it and the user closes it, after which it is not loaded until the next loadAd.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
	private AdListener mAdListener;
	private boolean mLoaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		mAdListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		mLoaded = true;
		if (mAdListener != null) {
			mAdListener.onAdLoaded();
		}
	}

	public boolean isLoaded() {
		return mLoaded;
	}

	public void show() {
		if (!mLoaded) {
			return;
		}
		mLoaded = false;
		if (mAdListener != null) {
			// Closes at once, not when the user does.
			mAdListener.onAdOpened();
			mAdListener.onAdClosed();
		}
	}
}
