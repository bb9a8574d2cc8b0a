/*
 * Declares a loader's work step plus its completion and cancellation callbacks.
 */
package com.dalteza.myinterface;

public interface IAsyncLoaderCallBack {

	void workToDo();

	void onCompleted();

	void onCancelled();

	void onCancelled(boolean result);
}
