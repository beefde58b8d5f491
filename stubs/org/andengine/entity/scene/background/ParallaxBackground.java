package org.andengine.entity.scene.background;

import java.util.ArrayList;

import org.andengine.entity.IEntity;

/**
 * Stand-in for AndEngine's ParallaxBackground: layers that scroll by the parallax value times
 * their factor. Each layer's entity is moved to its scroll offset, wrapped by its width.
 */
public class ParallaxBackground extends Background {

	protected final ArrayList<ParallaxEntity> mParallaxEntities = new ArrayList<ParallaxEntity>();
	protected float mParallaxValue;

	public ParallaxBackground(final float pRed, final float pGreen, final float pBlue) {
		super(pRed, pGreen, pBlue);
	}

	public void setParallaxValue(final float pParallaxValue) {
		mParallaxValue = pParallaxValue;
		for (final ParallaxEntity layer : mParallaxEntities) {
			final float width = layer.mEntity.getWidth();
			final float offset = mParallaxValue * layer.mParallaxFactor;
			// AndEngine leaves the entity's position alone and shifts only its drawing.
			layer.mEntity.setPosition(width > 0 ? offset % width : offset, layer.mEntity.getY());
		}
	}

	public void attachParallaxEntity(final ParallaxEntity pParallaxEntity) {
		mParallaxEntities.add(pParallaxEntity);
	}

	public static class ParallaxEntity {

		final float mParallaxFactor;
		final IEntity mEntity;

		public ParallaxEntity(final float pParallaxFactor, final IEntity pEntity) {
			mParallaxFactor = pParallaxFactor;
			mEntity = pEntity;
		}
	}
}
