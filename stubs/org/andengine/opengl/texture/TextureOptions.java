package org.andengine.opengl.texture;

/**
 * Stand-in for AndEngine's TextureOptions: the filtering and alpha of a texture.
 */
public class TextureOptions {

	public static final TextureOptions BILINEAR = new TextureOptions(true, false);
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions(true, true);
	public static final TextureOptions NEAREST_PREMULTIPLYALPHA = new TextureOptions(false, true);

	private final boolean mBilinear, mPreMultiplyAlpha;

	public TextureOptions(final boolean pBilinear, final boolean pPreMultiplyAlpha) {
		mBilinear = pBilinear;
		mPreMultiplyAlpha = pPreMultiplyAlpha;
	}
}
