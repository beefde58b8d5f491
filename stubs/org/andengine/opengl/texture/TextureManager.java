package org.andengine.opengl.texture;

import java.util.ArrayList;

/**
 * Stand-in for AndEngine's TextureManager: keeps the textures that were loaded (nothing is sent to
 * a GPU).
 */
public class TextureManager {

	private final ArrayList<ITexture> mTexturesLoaded = new ArrayList<ITexture>();

	public synchronized void loadTexture(final ITexture pTexture) {
		// Repeats are added here; AndEngine skips a texture it already manages.
		mTexturesLoaded.add(pTexture);
	}
}
