package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

/**
 * Stand-in for AndEngine's ScaleModifier: scales from one value to another.
 */
public class ScaleModifier extends DurationEntityModifier {

	private final float mFrom, mTo;

	public ScaleModifier(final float pDuration, final float pFrom, final float pTo) {
		super(pDuration);
		mFrom = pFrom;
		mTo = pTo;
	}

	@Override
	protected void onModify(final Entity pEntity, final float pProgressBefore, final float pProgress) {
		pEntity.setScale(mFrom + (mTo - mFrom) * pProgress);
	}
}
