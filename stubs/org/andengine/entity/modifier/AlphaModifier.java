package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

/**
 * Stand-in for AndEngine's AlphaModifier: fades the alpha from one value to another.
 */
public class AlphaModifier extends DurationEntityModifier {

	private final float mFrom, mTo;

	public AlphaModifier(final float pDuration, final float pFrom, final float pTo) {
		super(pDuration);
		mFrom = pFrom;
		mTo = pTo;
	}

	@Override
	protected void onModify(final Entity pEntity, final float pProgressBefore, final float pProgress) {
		pEntity.setAlpha(mFrom + (mTo - mFrom) * pProgress);
	}
}
