package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

/**
 * Stand-in for AndEngine's RotationByModifier: rotates by an angle from wherever the entity stands.
 */
public class RotationByModifier extends DurationEntityModifier {

	private final float mAngle;

	public RotationByModifier(final float pDuration, final float pAngle) {
		super(pDuration);
		mAngle = pAngle;
	}

	@Override
	protected void onModify(final Entity pEntity, final float pProgressBefore, final float pProgress) {
		pEntity.setRotation(pEntity.getRotation() + mAngle * (pProgress - pProgressBefore));
	}
}
