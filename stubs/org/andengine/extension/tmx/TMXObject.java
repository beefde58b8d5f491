package org.andengine.extension.tmx;

/**
 * Stand-in for AndEngine's TMXObject: an object of a group, with its polygon's points relative to
 * its position.
 */
public class TMXObject {

	private final int mX, mY, mWidth, mHeight;
	private final float[][] mPolygonPoints;

	public TMXObject(final int pX, final int pY, final int pWidth, final int pHeight, final float[][] pPolygonPoints) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
		mPolygonPoints = pPolygonPoints;
	}

	public int getX() { return mX; }

	public int getY() { return mY; }

	public int getWidth() { return mWidth; }

	public int getHeight() { return mHeight; }

	public float[][] getPolygonPoints() { return mPolygonPoints; }
}
