/*
 * Runs each callback's workToDo in order on the background thread, then reports completion or
 * cancellation to those same callbacks.
 */
package com.dalteza.myinterface;

import android.os.AsyncTask;

public class AsyncTaskLoader extends AsyncTask<AsyncCallBack, Integer, Boolean> {

	AsyncCallBack[] _params = new AsyncCallBack[0];

	@Override
	protected Boolean doInBackground(AsyncCallBack... params) {
		// Kept so onPostExecute and both onCancelled overloads reach the same callbacks; before
		// this runs the array is empty and those loops do nothing.
		_params = params;
		for (AsyncCallBack asyncCallBack : params) {
			asyncCallBack.workToDo();
		}
		return true;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		for (AsyncCallBack asyncCallBack : _params) {
			asyncCallBack.onCompleted();
		}

	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		for (AsyncCallBack asyncCallBack : _params) {
			asyncCallBack.onCancelled();
		}
	}

	@Override
	protected void onCancelled(Boolean result) {
		super.onCancelled(result);
		for (AsyncCallBack asyncCallBack : _params) {
			asyncCallBack.onCancelled(result);
		}
	}
}
