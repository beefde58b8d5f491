package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

/**
 * Stand-in for AndEngine's RotationModifier: rotates from one angle to another.
 */
public class RotationModifier extends DurationEntityModifier {

	private final float mFrom, mTo;

	public RotationModifier(final float pDuration, final float pFrom, final float pTo) {
		super(pDuration);
		mFrom = pFrom;
		mTo = pTo;
	}

	@Override
	protected void onModify(final Entity pEntity, final float pProgressBefore, final float pProgress) {
		pEntity.setRotation(mFrom + (mTo - mFrom) * pProgress);
	}
}
