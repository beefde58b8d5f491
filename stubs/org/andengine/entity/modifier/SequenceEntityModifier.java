package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Stand-in for AndEngine's SequenceEntityModifier: runs its modifiers one after another.
 */
public class SequenceEntityModifier implements IEntityModifier {

	private final IEntityModifier[] mModifiers;
	private int mCurrent;

	public SequenceEntityModifier(final IEntityModifier... pModifiers) {
		mModifiers = pModifiers;
	}

	public void onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		if (!isFinished()) {
			// Time left over at a modifier's end is dropped, whereas AndEngine passes it on.
			mModifiers[mCurrent].onUpdate(pSecondsElapsed, pEntity);
			if (mModifiers[mCurrent].isFinished()) {
				mCurrent++;
			}
		}
	}

	public boolean isFinished() { return mCurrent >= mModifiers.length; }

	public void reset() {
		mCurrent = 0;
		for (final IEntityModifier modifier : mModifiers) {
			modifier.reset();
		}
	}
}
