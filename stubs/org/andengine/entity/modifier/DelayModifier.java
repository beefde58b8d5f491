package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

/**
 * Stand-in for AndEngine's DelayModifier: a pause in a sequence.
 */
public class DelayModifier extends DurationEntityModifier {

	public DelayModifier(final float pDuration) {
		super(pDuration);
	}

	@Override
	protected void onModify(final Entity pEntity, final float pProgressBefore, final float pProgress) {

	}
}
