package org.andengine.audio.sound;

import android.util.Log;

/**
 * Stand-in for AndEngine's Sound: no audio comes out; each play and stop is logged under the tag
 * "Sound" with the sound's asset path.
 */
public class Sound {

	private final String mAssetPath;
	private float mVolume = 1;

	Sound(final String pAssetPath) {
		mAssetPath = pAssetPath;
	}

	public void setVolume(final float pVolume) { mVolume = pVolume; }

	public void play() { Log.i("Sound", "play " + mAssetPath); }

	public void stop() { Log.i("Sound", "stop " + mAssetPath); }
}
