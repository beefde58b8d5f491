package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;

/**
 * Stand-in for AndEngine's Camera: the part of the scene in view, and the HUD fixed over it.
 */
public class Camera {

	protected float mXMin, mYMin;
	protected final float mWidth, mHeight;
	private HUD mHUD;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		mXMin = pX;
		mYMin = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getXMin() { return mXMin; }

	public float getYMin() { return mYMin; }

	public float getWidth() { return mWidth; }

	public float getHeight() { return mHeight; }

	public float getCenterX() { return mXMin + mWidth / 2; }

	public float getCenterY() { return mYMin + mHeight / 2; }

	public void setCenter(final float pCenterX, final float pCenterY) {
		mXMin = pCenterX - mWidth / 2;
		mYMin = pCenterY - mHeight / 2;
	}

	public HUD getHUD() { return mHUD; }

	public void setHUD(final HUD pHUD) {
		mHUD = pHUD;
		if (pHUD != null) {
			pHUD.setCamera(this);
		}
	}

	/**
	 * Only the HUD is updated; AndEngine's Camera also recentres on its chased entity each update.
	 */
	public void onUpdate(final float pSecondsElapsed) {
		if (mHUD != null) {
			mHUD.onUpdate(pSecondsElapsed);
		}
	}
}
