package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

/**
 * Stand-in for AndEngine's SingleValueSpanEntityModifier: moves one value of the entity from a
 * start to an end over the duration.
 */
public abstract class SingleValueSpanEntityModifier extends DurationEntityModifier {

	private final float mFromValue, mToValue;

	public SingleValueSpanEntityModifier(final float pDuration, final float pFromValue, final float pToValue) {
		super(pDuration);
		mFromValue = pFromValue;
		mToValue = pToValue;
	}

	protected abstract void onSetValue(Entity pEntity, float pValue);

	@Override
	protected void onModify(final Entity pEntity, final float pProgressBefore, final float pProgress) {
		onSetValue(pEntity, mFromValue + (mToValue - mFromValue) * pProgress);
	}
}
