package org.andengine.opengl.texture.bitmap;

/**
 * Stand-in for AndEngine's BitmapTextureFormat.
 */
public enum BitmapTextureFormat {
	RGBA_8888, RGBA_4444
}
