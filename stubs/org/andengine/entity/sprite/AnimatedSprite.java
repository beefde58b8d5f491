package org.andengine.entity.sprite;

import java.util.Arrays;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for AndEngine's AnimatedSprite: steps through the tiles of its region, each for its
 * duration in milliseconds; a looping animation runs until stopped, another ends on its last
 * frame once its durations have passed.
 */
public class AnimatedSprite extends Sprite {

	private long[] mFrameDurations;
	private int mFirstTileIndex, mCurrentTileIndex;
	private boolean mLoop, mAnimationRunning;
	private long mAnimationProgress;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight,
			final TiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public void animate(final long pFrameDurationEach) {
		final long[] durations = new long[((TiledTextureRegion) mTextureRegion).getTileCount()];
		Arrays.fill(durations, pFrameDurationEach);
		animate(durations, 0, durations.length - 1, true);
	}

	/**
	 * pLastTileIndex is ignored, so the frame count comes from the durations array alone, whereas
	 * AndEngine checks that the two agree.
	 */
	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex,
			final boolean pLoop) {
		mFrameDurations = pFrameDurations;
		mFirstTileIndex = pFirstTileIndex;
		mCurrentTileIndex = pFirstTileIndex;
		mLoop = pLoop;
		mAnimationProgress = 0;
		mAnimationRunning = true;
	}

	public void stopAnimation() { mAnimationRunning = false; }

	public boolean isAnimationRunning() { return mAnimationRunning; }

	public int getCurrentTileIndex() { return mCurrentTileIndex; }

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (mAnimationRunning) {
			// Progress is kept in whole milliseconds, so each step drops its fraction of a
			// millisecond, whereas AndEngine counts nanoseconds.
			mAnimationProgress += (long) (pSecondsElapsed * 1000);
			long total = 0;
			for (final long duration : mFrameDurations) {
				total += duration;
			}
			if (!mLoop && mAnimationProgress >= total) {
				mCurrentTileIndex = mFirstTileIndex + mFrameDurations.length - 1;
				mAnimationRunning = false;
			} else {
				long time = mAnimationProgress % total;
				int frame = 0;
				while (time >= mFrameDurations[frame]) {
					time -= mFrameDurations[frame++];
				}
				mCurrentTileIndex = mFirstTileIndex + frame;
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
