package com.dalteza.util;

import android.app.Dialog;
import android.view.Window;

import com.dalteza.R;

public class UtilDialog {
	/**
	 * Setting Dialog trong suot voi background
	 * 
	 * @param mDialog
	 */
	public static void setBackGroundTras(Dialog mDialog) {
		// bo title
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		mDialog.getWindow().setBackgroundDrawableResource(R.drawable.mylib_bg_null);
		mDialog.setCancelable(false);
	}
}
