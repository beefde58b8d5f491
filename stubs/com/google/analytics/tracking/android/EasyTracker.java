package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the Google Analytics v2 SDK's EasyTracker (an analytics service: nothing is sent).
 */
public class EasyTracker {

	private static EasyTracker sInstance;

	public static synchronized EasyTracker getInstance(final Context pContext) {
		if (sInstance == null) {
			sInstance = new EasyTracker();
		}
		return sInstance;
	}

	public void activityStart(final Activity pActivity) {
	}

	public void activityStop(final Activity pActivity) {
	}
}
