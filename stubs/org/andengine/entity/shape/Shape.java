package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

/**
 * Stand-in for AndEngine's Shape: collision is the overlap of the scaled boxes (rotation left
 * aside), and a touch area contains the points of that box. Nothing is drawn.
 */
public class Shape extends Entity implements IShape {

	protected int mBlendFunctionSource, mBlendFunctionDestination;

	public Shape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	public void setBlendFunction(final int pSource, final int pDestination) {
		mBlendFunctionSource = pSource;
		mBlendFunctionDestination = pDestination;
	}

	/** As in AndEngine, rotated boxes collide, and boxes that only touch collide too. */
	public boolean collidesWith(final IShape pOtherShape) {
		if (pOtherShape == null) {
			return false;
		}
		final float[] a = getSceneCorners();
		final float[] b = ((Shape) pOtherShape).getSceneCorners();
		return !separates(a, a, b) && !separates(b, a, b);
	}

	/** Whether one of the edge directions of the box pEdges (a box's edges are each other's normals) keeps the boxes apart. */
	private static boolean separates(final float[] pEdges, final float[] pA, final float[] pB) {
		for (int i = 0; i < 2; i++) {
			final float axisX = pEdges[2 * i + 2] - pEdges[2 * i], axisY = pEdges[2 * i + 3] - pEdges[2 * i + 1];
			float minA = Float.MAX_VALUE, maxA = -Float.MAX_VALUE, minB = Float.MAX_VALUE, maxB = -Float.MAX_VALUE;
			for (int k = 0; k < 8; k += 2) {
				final float projectionA = pA[k] * axisX + pA[k + 1] * axisY;
				final float projectionB = pB[k] * axisX + pB[k + 1] * axisY;
				minA = Math.min(minA, projectionA);
				maxA = Math.max(maxA, projectionA);
				minB = Math.min(minB, projectionB);
				maxB = Math.max(maxB, projectionB);
			}
			if (maxA < minB || maxB < minA) {
				return true;
			}
		}
		return false;
	}

	/** The scaled box's corners in scene coordinates, turned by the rotation about the centre. */
	public float[] getSceneCorners() {
		final float[] bounds = getSceneBounds();
		final float[] center = getSceneCenterCoordinates();
		final double angle = Math.toRadians(mRotation);
		final float cos = (float) Math.cos(angle), sin = (float) Math.sin(angle);
		final float[] corners = { bounds[0], bounds[1], bounds[2], bounds[1], bounds[2], bounds[3], bounds[0], bounds[3] };
		for (int k = 0; k < 8; k += 2) {
			final float dX = corners[k] - center[0], dY = corners[k + 1] - center[1];
			corners[k] = center[0] + dX * cos - dY * sin;
			corners[k + 1] = center[1] + dX * sin + dY * cos;
		}
		return corners;
	}

	public boolean contains(final float pX, final float pY) {
		// Rotation is ignored here, whereas in AndEngine the point must fall inside the turned
		// box.
		final float[] bounds = getSceneBounds();
		return pX >= bounds[0] && pX <= bounds[2] && pY >= bounds[1] && pY <= bounds[3];
	}

	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		return false;
	}
}
