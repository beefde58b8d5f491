package org.andengine.entity.scene.background;

/**
 * Stand-in for AndEngine's AutoParallaxBackground: the parallax value changes by a set amount a
 * second.
 */
public class AutoParallaxBackground extends ParallaxBackground {

	private float mParallaxChangePerSecond;

	public AutoParallaxBackground(final float pRed, final float pGreen, final float pBlue,
			final float pParallaxChangePerSecond) {
		super(pRed, pGreen, pBlue);
		mParallaxChangePerSecond = pParallaxChangePerSecond;
	}

	public void setParallaxChangePerSecond(final float pParallaxChangePerSecond) {
		mParallaxChangePerSecond = pParallaxChangePerSecond;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		setParallaxValue(mParallaxValue + mParallaxChangePerSecond * pSecondsElapsed);
	}
}
