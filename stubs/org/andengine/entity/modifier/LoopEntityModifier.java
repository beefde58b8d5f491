package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Stand-in for AndEngine's LoopEntityModifier: starts its modifier again each time it ends, for
 * ever.
 */
public class LoopEntityModifier implements IEntityModifier {

	private final IEntityModifier mModifier;

	public LoopEntityModifier(final IEntityModifier pModifier) {
		mModifier = pModifier;
	}

	public void onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		mModifier.onUpdate(pSecondsElapsed, pEntity);
		if (mModifier.isFinished()) {
			mModifier.reset();
		}
	}

	public boolean isFinished() { return false; }

	public void reset() { mModifier.reset(); }
}
