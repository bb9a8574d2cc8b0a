/*
 * Declares one onBack callback with no arguments and no result.
 */
package com.dalteza.myinterface;

public interface IOnBackLoading {
	public void onBack();
}
