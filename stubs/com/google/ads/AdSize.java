package com.google.ads;

/**
 * Stand-in for the old AdMob SDK's AdSize (an ad service: nothing is fetched).
 */
public class AdSize {

	public static final AdSize SMART_BANNER = new AdSize(-1, -2);

	private final int mWidth, mHeight;

	public AdSize(final int pWidth, final int pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}
}
