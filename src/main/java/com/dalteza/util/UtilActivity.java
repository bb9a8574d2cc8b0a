package com.dalteza.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

public class UtilActivity {

	/**
	 * Chỉnh lại window ko có tieu de
	 * 
	 * @param ac
	 */
	public static void requestWindowFeature(Activity ac) {

		ac.requestWindowFeature(Window.FEATURE_NO_TITLE);

		ac.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/**
	 * Goi activity
	 * 
	 * @param mActivity
	 * @param isFinish
	 *            co xoa activity hien tai hay ko
	 */
	public static void nextActivity(Activity mActivity,boolean isFinish,Class<?> cls) {
		try {
			Intent mIntent = new Intent(mActivity, cls);
			mActivity.startActivity(mIntent);
			if (isFinish) {
				mActivity.finish();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Lay chieu cao man hinh
	 * 
	 * @param mActivity
	 */
	@SuppressWarnings("deprecation")
	public static int getHeightScreen(Activity mActivity) {

		WindowManager wm = (WindowManager) mActivity.getSystemService(
				Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);

		return metrics.heightPixels;
	}

	/**
	 * Lay chieu rong man hinh
	 * 
	 * @param mActivity
	 */
	@SuppressWarnings("deprecation")
	public static int getWidthScreen(Activity mActivity) {

		WindowManager wm = (WindowManager) mActivity.getSystemService(
				Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);

		return metrics.widthPixels;
	}

}
