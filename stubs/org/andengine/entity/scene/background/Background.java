package org.andengine.entity.scene.background;

/**
 * Stand-in for AndEngine's Background: a plain colour behind a scene; nothing is drawn.
 */
public class Background {

	protected final float mRed, mGreen, mBlue;

	public Background(final float pRed, final float pGreen, final float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public void onUpdate(final float pSecondsElapsed) {
	}
}
