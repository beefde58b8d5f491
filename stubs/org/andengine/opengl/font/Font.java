package org.andengine.opengl.font;

import android.graphics.Typeface;

/**
 * Stand-in for AndEngine's Font: a typeface at a size and colour.
 */
public class Font {

	private final Typeface mTypeface;
	private final float mSize;
	private final boolean mAntiAlias;
	private final int mColorARGBPackedInt;
	private boolean mLoaded;

	public Font(final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColorARGBPackedInt) {
		mTypeface = pTypeface;
		mSize = pSize;
		mAntiAlias = pAntiAlias;
		mColorARGBPackedInt = pColorARGBPackedInt;
	}

	/**
	 * This only sets a flag; AndEngine also loads the font's texture.
	 */
	public void load() { mLoaded = true; }
}
