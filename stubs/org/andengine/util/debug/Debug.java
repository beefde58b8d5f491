package org.andengine.util.debug;

import android.util.Log;

/**
 * Stand-in for AndEngine's Debug: logs under the tag "AndEngine".
 */
public class Debug {

	/**
	 * Always logs, while AndEngine first checks its debug level.
	 */
	public static void d(final String pMessage) {
		Log.d("AndEngine", pMessage);
	}

	public static void e(final Throwable pThrowable) {
		Log.e("AndEngine", pThrowable.getMessage(), pThrowable);
	}
}
