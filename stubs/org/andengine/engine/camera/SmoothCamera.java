package org.andengine.engine.camera;

import org.andengine.entity.IEntity;

/**
 * Stand-in for AndEngine's SmoothCamera: it follows a chased entity, moving towards its centre at
 * most at the camera's maximum speeds in pixels a second.
 */
public class SmoothCamera extends BoundCamera {

	private final float mMaxVelocityX, mMaxVelocityY;
	private IEntity mChaseEntity;
	private float mTargetCenterX, mTargetCenterY;

	/**
	 * Zoom limit ignored, unlike AndEngine, which eases zoom by it.
	 */
	public SmoothCamera(final float pX, final float pY, final float pWidth, final float pHeight,
			final float pMaxVelocityX, final float pMaxVelocityY, final float pMaxZoomFactorChange) {
		super(pX, pY, pWidth, pHeight);
		mMaxVelocityX = pMaxVelocityX;
		mMaxVelocityY = pMaxVelocityY;
		mTargetCenterX = getCenterX();
		mTargetCenterY = getCenterY();
	}

	public void setChaseEntity(final IEntity pChaseEntity) { mChaseEntity = pChaseEntity; }

	public void updateChaseEntity() {
		if (mChaseEntity != null) {
			final float[] center = mChaseEntity.getSceneCenterCoordinates();
			mTargetCenterX = center[0];
			mTargetCenterY = center[1];
		}
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		// Outside calls to setCenter jump here; AndEngine's SmoothCamera only retargets them.
		final float dX = mTargetCenterX - getCenterX(), dY = mTargetCenterY - getCenterY();
		final float stepX = mMaxVelocityX * pSecondsElapsed, stepY = mMaxVelocityY * pSecondsElapsed;
		setCenter(getCenterX() + Math.max(-stepX, Math.min(stepX, dX)),
				getCenterY() + Math.max(-stepY, Math.min(stepY, dY)));
		super.onUpdate(pSecondsElapsed);
	}
}
