package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.IResolutionPolicy;

/**
 * Stand-in for AndEngine's EngineOptions and the render, touch and audio options it holds.
 */
public class EngineOptions {

	private final boolean mFullscreen;
	private final ScreenOrientation mScreenOrientation;
	private final IResolutionPolicy mResolutionPolicy;
	private final Camera mCamera;
	private final RenderOptions mRenderOptions = new RenderOptions();
	private final TouchOptions mTouchOptions = new TouchOptions();
	private final AudioOptions mAudioOptions = new AudioOptions();

	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation,
			final IResolutionPolicy pResolutionPolicy, final Camera pCamera) {
		mFullscreen = pFullscreen;
		mScreenOrientation = pScreenOrientation;
		mResolutionPolicy = pResolutionPolicy;
		mCamera = pCamera;
	}

	public Camera getCamera() { return mCamera; }

	public RenderOptions getRenderOptions() { return mRenderOptions; }

	public TouchOptions getTouchOptions() { return mTouchOptions; }

	public AudioOptions getAudioOptions() { return mAudioOptions; }

	public static class RenderOptions {

		private boolean mDithering;

		public void setDithering(final boolean pDithering) { mDithering = pDithering; }
	}

	public static class TouchOptions {

		private boolean mNeedsMultiTouch;

		public void setNeedsMultiTouch(final boolean pNeedsMultiTouch) { mNeedsMultiTouch = pNeedsMultiTouch; }
	}

	public static class AudioOptions {

		private boolean mNeedsSound, mNeedsMusic;

		/**
		 * Only stored in this stub. AndEngine's engine creates its sound and music managers only
		 * when these are set, and otherwise throws when asked for them.
		 */
		public void setNeedsSound(final boolean pNeedsSound) { mNeedsSound = pNeedsSound; }

		public void setNeedsMusic(final boolean pNeedsMusic) { mNeedsMusic = pNeedsMusic; }
	}
}
