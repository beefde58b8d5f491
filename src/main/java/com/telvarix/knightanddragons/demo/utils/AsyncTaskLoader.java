package com.telvarix.knightanddragons.demo.utils;

import android.os.AsyncTask;

/**
 * Runs each callback's workToDo on a background thread, then its onComplete on the UI thread.
 */
public class AsyncTaskLoader extends AsyncTask<AsyncTaskLoader.IAsyncCallback, Integer, Boolean> {

	public interface IAsyncCallback {
		void workToDo();

		void onComplete();
	}

	private IAsyncCallback[] callbacks;

	@Override
	protected Boolean doInBackground(IAsyncCallback... params) {
		// The array is kept so onPostExecute, on the UI thread, can run every onComplete in the
		// same order once all workToDo calls are done.
		callbacks = params;
		for (IAsyncCallback callback : params) {
			callback.workToDo();
		}
		// The result is always true; onPostExecute ignores it.
		return true;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		for (IAsyncCallback callback : callbacks) {
			callback.onComplete();
		}
	}
}
