package org.andengine.extension.tmx;

import org.andengine.entity.Entity;

/**
 * Stand-in for AndEngine's TMXLayer: a tile layer, as big as its tiles; its tiles are not drawn.
 */
public class TMXLayer extends Entity {

	private final TMXProperties mTMXLayerProperties;

	public TMXLayer(final float pWidth, final float pHeight, final TMXProperties pTMXLayerProperties) {
		super(0, 0, pWidth, pHeight);
		mTMXLayerProperties = pTMXLayerProperties;
	}

	public TMXProperties getTMXLayerProperties() { return mTMXLayerProperties; }
}
