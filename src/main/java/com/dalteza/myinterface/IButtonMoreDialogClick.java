/*
 * Declares yes, rate and no handlers, each given the clicked View.
 */
package com.dalteza.myinterface;

import android.view.View;

public interface IButtonMoreDialogClick {
	void onclickYes(View v);

	void onclickRate(View v);

	void onclickNo(View v);
}
