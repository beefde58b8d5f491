package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;

/**
 * Stand-in for AndEngine's DurationEntityModifier: a modifier that runs for a set time and is
 * handed its progress, from 0 to 1, before and after each step.
 */
public abstract class DurationEntityModifier implements IEntityModifier {

	protected final float mDuration;
	private float mSecondsElapsed;

	public DurationEntityModifier(final float pDuration) {
		mDuration = pDuration;
	}

	protected abstract void onModify(Entity pEntity, float pProgressBefore, float pProgress);

	public void onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		if (isFinished()) {
			return;
		}
		final float before = mDuration > 0 ? mSecondsElapsed / mDuration : 0;
		mSecondsElapsed = Math.min(mDuration, mSecondsElapsed + pSecondsElapsed);
		onModify((Entity) pEntity, before, mDuration > 0 ? mSecondsElapsed / mDuration : 1);
	}

	public boolean isFinished() { return mSecondsElapsed >= mDuration; }

	public void reset() { mSecondsElapsed = 0; }
}
