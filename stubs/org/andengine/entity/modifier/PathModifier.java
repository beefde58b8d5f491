package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

/**
 * Stand-in for AndEngine's PathModifier: moves the entity along the points of a path at an even
 * speed over the duration.
 */
public class PathModifier extends DurationEntityModifier {

	private final Path mPath;

	/**
	 * A path of fewer than two points moves nothing here, whereas AndEngine's PathModifier throws
	 * IllegalArgumentException for it.
	 */
	public PathModifier(final float pDuration, final Path pPath) {
		super(pDuration);
		mPath = pPath;
	}

	@Override
	protected void onModify(final Entity pEntity, final float pProgressBefore, final float pProgress) {
		float distance = mPath.getLength() * pProgress;
		for (int i = 1; i < mPath.mCount; i++) {
			final float segment = mPath.getSegmentLength(i);
			if (distance <= segment || i == mPath.mCount - 1) {
				final float t = segment > 0 ? Math.min(1, distance / segment) : 1;
				pEntity.setPosition(mPath.mX[i - 1] + (mPath.mX[i] - mPath.mX[i - 1]) * t,
						mPath.mY[i - 1] + (mPath.mY[i] - mPath.mY[i - 1]) * t);
				return;
			}
			distance -= segment;
		}
	}

	public static class Path {

		private final float[] mX, mY;
		private int mCount;

		public Path(final int pLength) {
			mX = new float[pLength];
			mY = new float[pLength];
		}

		public Path to(final float pX, final float pY) {
			mX[mCount] = pX;
			mY[mCount++] = pY;
			return this;
		}

		float getSegmentLength(final int pIndex) {
			return (float) Math.hypot(mX[pIndex] - mX[pIndex - 1], mY[pIndex] - mY[pIndex - 1]);
		}

		float getLength() {
			float length = 0;
			for (int i = 1; i < mCount; i++) {
				length += getSegmentLength(i);
			}
			return length;
		}
	}
}
