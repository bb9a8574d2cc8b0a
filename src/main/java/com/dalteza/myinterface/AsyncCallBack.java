/*
 * Implements IAsyncLoaderCallBack with empty methods and keeps an object passed to the
 * constructor, so a subclass overrides only the callbacks it needs.
 */
package com.dalteza.myinterface;

public class AsyncCallBack implements IAsyncLoaderCallBack {

	Object object;

	public AsyncCallBack(Object object) {
		this.object = object;
	}

	@Override
	public void workToDo() {

	}

	@Override
	public void onCompleted() {

	}

	@Override
	public void onCancelled() {

	}

	@Override
	public void onCancelled(boolean result) {

	}
}
