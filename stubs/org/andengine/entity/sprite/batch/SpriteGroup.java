package org.andengine.entity.sprite.batch;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for AndEngine's SpriteGroup: its sprites are children drawn in one batch from one
 * texture; here they are plain children.
 */
public class SpriteGroup extends Shape {

	protected final ITexture mTexture;
	protected final int mCapacity;

	public SpriteGroup(final ITexture pTexture, final int pCapacity,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(0, 0, 0, 0);
		mTexture = pTexture;
		mCapacity = pCapacity;
	}
}
