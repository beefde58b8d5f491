package org.andengine.entity.primitive;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for the polygon shape of AndEngine's primitive extension: vertices relative to its
 * position, which is also its centre (it has no box of its own).
 */
public class Polygon extends Shape {

	protected final float[] mVertexX, mVertexY;

	public Polygon(final float pX, final float pY, final float[] pVertexX, final float[] pVertexY,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0);
		mVertexX = pVertexX;
		mVertexY = pVertexY;
	}
}
