package org.andengine.engine.camera.hud.controls;

import android.os.SystemClock;

import org.andengine.engine.camera.Camera;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for AndEngine's AnalogOnScreenControl: the stick; a touch lifted within the click time
 * of going down is also a click.
 */
public class AnalogOnScreenControl extends BaseOnScreenControl {

	private final long mOnControlClickMaximumMilliseconds;
	private final IAnalogOnScreenControlListener mListener;
	private long mDownTime;

	public AnalogOnScreenControl(final float pX, final float pY, final Camera pCamera,
			final ITextureRegion pControlBaseTextureRegion, final ITextureRegion pControlKnobTextureRegion,
			final float pTimeBetweenUpdates, final long pOnControlClickMaximumMilliseconds,
			final VertexBufferObjectManager pVertexBufferObjectManager,
			final IAnalogOnScreenControlListener pAnalogOnScreenControlListener) {
		super(pX, pY, pCamera, pControlBaseTextureRegion, pControlKnobTextureRegion, pTimeBetweenUpdates,
				pVertexBufferObjectManager, pAnalogOnScreenControlListener);
		mOnControlClickMaximumMilliseconds = pOnControlClickMaximumMilliseconds;
		mListener = pAnalogOnScreenControlListener;
	}

	@Override
	protected void onHandleControlBaseTouched(final TouchEvent pTouch) {
		if (pTouch.isActionDown()) {
			mDownTime = SystemClock.uptimeMillis();
		}
		super.onHandleControlBaseTouched(pTouch);
	}

	@Override
	protected void onHandleControlKnobReleased(final TouchEvent pTouch) {
		if (SystemClock.uptimeMillis() - mDownTime <= mOnControlClickMaximumMilliseconds) {
			mListener.onControlClick(this);
		}
		super.onHandleControlKnobReleased(pTouch);
	}

	public interface IAnalogOnScreenControlListener extends IOnScreenControlListener {

		void onControlClick(AnalogOnScreenControl pAnalogOnScreenControl);
	}
}
