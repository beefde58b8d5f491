package org.andengine.engine.camera;

/**
 * Stand-in for AndEngine's BoundCamera: when bounds are on, the view stays inside them.
 */
public class BoundCamera extends Camera {

	private boolean mBoundsEnabled;
	private float mBoundsXMin, mBoundsYMin, mBoundsXMax, mBoundsYMax;

	public BoundCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	public void setBoundsEnabled(final boolean pBoundsEnabled) { mBoundsEnabled = pBoundsEnabled; }

	public void setBounds(final float pXMin, final float pYMin, final float pXMax, final float pYMax) {
		mBoundsXMin = pXMin;
		mBoundsYMin = pYMin;
		mBoundsXMax = pXMax;
		mBoundsYMax = pYMax;
	}

	@Override
	public void setCenter(final float pCenterX, final float pCenterY) {
		super.setCenter(pCenterX, pCenterY);
		if (mBoundsEnabled) {
			// Bounds narrower than the view pin its edge here; AndEngine centres the view on them
			// instead.
			mXMin = Math.max(mBoundsXMin, Math.min(mXMin, mBoundsXMax - mWidth));
			mYMin = Math.max(mBoundsYMin, Math.min(mYMin, mBoundsYMax - mHeight));
		}
	}
}
