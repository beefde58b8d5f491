package org.andengine.audio.music;

import java.io.IOException;

import android.content.Context;

/**
 * Stand-in for AndEngine's MusicFactory: music from the assets; a missing one throws IOException.
 */
public class MusicFactory {

	public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext,
			final String pAssetPath) throws IOException {
		pContext.getAssets().open(pAssetPath).close();
		return new Music(pAssetPath);
	}
}
