package org.andengine.audio.music;

/**
 * Stand-in for AndEngine's Music: no audio comes out; it knows whether it plays.
 */
public class Music {

	private final String mAssetPath;
	private boolean mPlaying, mLooping;
	private float mVolume = 1;

	Music(final String pAssetPath) {
		mAssetPath = pAssetPath;
	}

	public void play() { mPlaying = true; }

	public void stop() { mPlaying = false; }

	public boolean isPlaying() { return mPlaying; }

	public void setLooping(final boolean pLooping) { mLooping = pLooping; }

	public void setVolume(final float pVolume) { mVolume = pVolume; }
}
