/*
 * Lazily created single instance of app helpers: running IHandler work on the main thread, random
 * ranges, a loading dialog, share and Play Store intents, bitmap scaling and a network check. The
 * handler, random source and current dialog live on that one instance, so showLoading and
 * hideLoading pair up through mProgressDialog.
 */
package com.dalteza.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.dalteza.myinterface.IHandler;

import java.io.File;
import java.util.Random;

public class UtilLib {
	private static UtilLib utilLib;
	/**
	 * Bound to the main looper, so posted work runs on the UI thread whichever thread posts it.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Random mRandom = new Random();
	private ProgressDialog mProgressDialog;

	public static UtilLib getInstance() {
		if (utilLib == null) {
			utilLib = new UtilLib();
		}
		return utilLib;
	}

	/**
	 * Runs doWork on the main thread after timeDelay ms
	 */
	public void handlerDelay(final IHandler iHandler, int timeDelay) {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				iHandler.doWork();
			}
		}, timeDelay);
	}

	/**
	 * Runs doWork on the main thread
	 */
	public void handlerDoWork(IHandler iHandler) {
		handlerDelay(iHandler, 0);
	}

	/**
	 * A random whole number from min to max
	 */
	public int getRandomIndex(int min, int max) {
		// nextInt's bound is exclusive, so the +1 makes max reachable: min 2 and max 5 give 2 +
		// nextInt(4), from 2 to 5. With max below min the bound is zero or negative and nextInt
		// throws.
		return min + mRandom.nextInt(max - min + 1);
	}

	public void showLoading(Activity mActivity) {
		// Indeterminate dialog with no title; a second call overwrites the reference, so
		// hideLoading then dismisses only the latest one.
		mProgressDialog = ProgressDialog.show(mActivity, null, "Loading...", true);
	}

	public void hideLoading() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			// Clearing the field makes a repeated hideLoading do nothing.
			mProgressDialog = null;
		}
	}

	public void shareImageAndText(Activity mActivity, String pathImage, String packageName, String text) {
		Intent mIntent = new Intent(Intent.ACTION_SEND);
		mIntent.setType("image/png");
		mIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(pathImage)));
		mIntent.putExtra(Intent.EXTRA_TEXT, text);
		mActivity.startActivity(Intent.createChooser(mIntent, "Share"));
	}

	/**
	 * Opens the app's page on Google Play
	 */
	public void showDetailApp(Context mContext, String packageName) {
		mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
	}

	/**
	 * Opens the developer's apps on Google Play
	 */
	public void nextMyListAppOnGooglePlay(Activity mActivity, String developer) {
		// Uri.encode escapes the developer name so spaces and symbols survive in the query.
		mActivity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://search?q=pub:" + Uri.encode(developer))));
	}

	public Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {
		// The parameters take height before width, while createScaledBitmap takes width first;
		// filtering is on.
		return Bitmap.createScaledBitmap(bm, newWidth, newHeight, true);
	}

	public boolean haveNetworkConnection(Context mContext) {
		ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo gives null when no network is active, which counts as not
		// connected.
		return networkInfo != null && networkInfo.isConnected();
	}
}
