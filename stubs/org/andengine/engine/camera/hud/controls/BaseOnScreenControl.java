package org.andengine.engine.camera.hud.controls;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for AndEngine's BaseOnScreenControl: a HUD with a base and a knob. A touch that goes
 * down on the base drives the control until it is lifted: its offset from the base's centre,
 * over half the base's scaled size, gives X and Y in -1..1, and 0 on release. The listener gets
 * the values every time-between-updates.
 */
public abstract class BaseOnScreenControl extends HUD {

	private final Sprite mControlBase, mControlKnob;
	private float mControlValueX, mControlValueY;
	private int mActivePointerID = -1;

	public BaseOnScreenControl(final float pX, final float pY, final Camera pCamera,
			final ITextureRegion pControlBaseTextureRegion, final ITextureRegion pControlKnobTextureRegion,
			final float pTimeBetweenUpdates, final VertexBufferObjectManager pVertexBufferObjectManager,
			final IOnScreenControlListener pOnScreenControlListener) {
		setCamera(pCamera);
		mControlBase = new Sprite(pX, pY, pControlBaseTextureRegion, pVertexBufferObjectManager);
		mControlKnob = new Sprite(0, 0, pControlKnobTextureRegion, pVertexBufferObjectManager);
		attachChild(mControlBase);
		attachChild(mControlKnob);
		refreshControlKnobPosition();
		registerUpdateHandler(new TimerHandler(pTimeBetweenUpdates, true, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				pOnScreenControlListener.onControlChange(BaseOnScreenControl.this, mControlValueX, mControlValueY);
			}
		}));
	}

	public Sprite getControlBase() { return mControlBase; }

	public Sprite getControlKnob() { return mControlKnob; }

	public void refreshControlKnobPosition() {
		final float[] base = mControlBase.getSceneBounds();
		final float centerX = (base[0] + base[2]) / 2 + mControlValueX * (base[2] - base[0]) / 2;
		final float centerY = (base[1] + base[3]) / 2 + mControlValueY * (base[3] - base[1]) / 2;
		mControlKnob.setPosition(centerX - mControlKnob.getWidth() / 2, centerY - mControlKnob.getHeight() / 2);
	}

	@Override
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final TouchEvent touch = convertSceneToCameraSceneTouchEvent(pSceneTouchEvent);
		if (mActivePointerID == -1) {
			if (!touch.isActionDown() || !mControlBase.contains(touch.getX(), touch.getY())) {
				return false;
			}
			mActivePointerID = touch.getPointerID();
			onHandleControlBaseTouched(touch);
		} else if (touch.getPointerID() != mActivePointerID) {
			return false;
		} else if (touch.isActionUp() || touch.isActionCancel()) {
			mActivePointerID = -1;
			onHandleControlKnobReleased(touch);
		} else {
			onHandleControlBaseTouched(touch);
		}
		return true;
	}

	protected void onHandleControlBaseTouched(final TouchEvent pTouch) {
		final float[] base = mControlBase.getSceneBounds();
		final float halfWidth = (base[2] - base[0]) / 2, halfHeight = (base[3] - base[1]) / 2;
		setControlValues((pTouch.getX() - base[0] - halfWidth) / halfWidth, (pTouch.getY() - base[1] - halfHeight) / halfHeight);
	}

	protected void onHandleControlKnobReleased(final TouchEvent pTouch) {
		setControlValues(0, 0);
	}

	/**
	 * Each axis is clamped on its own here, so a touch past a corner gives (1, 1). AndEngine's
	 * AnalogOnScreenControl keeps the knob within a circle, giving about (0.71, 0.71) there.
	 */
	private void setControlValues(final float pValueX, final float pValueY) {
		mControlValueX = Math.max(-1, Math.min(1, pValueX));
		mControlValueY = Math.max(-1, Math.min(1, pValueY));
		refreshControlKnobPosition();
	}

	public interface IOnScreenControlListener {

		void onControlChange(BaseOnScreenControl pBaseOnScreenControl, float pValueX, float pValueY);
	}
}
