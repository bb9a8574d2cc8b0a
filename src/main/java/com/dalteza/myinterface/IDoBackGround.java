/*
 * Declares a background step told whether it was cancelled, plus a completion callback.
 */
package com.dalteza.myinterface;

public interface IDoBackGround {
	void onDoBackGround(boolean isCancel);

	void onCompleted();

}
