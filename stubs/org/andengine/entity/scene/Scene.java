package org.andengine.entity.scene;

import java.util.ArrayList;

import android.util.SparseArray;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.input.touch.TouchEvent;

/**
 * Stand-in for AndEngine's Scene: a root entity with a background, a child scene over it and
 * touch areas. A touch goes to the child scene first, then to the touch areas from the last
 * registered; with binding on action down, the area that took a down gets that pointer's moves and
 * its up.
 */
public class Scene extends Entity {

	private Background mBackground;
	private boolean mBackgroundEnabled = true;
	private Scene mChildScene;
	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private boolean mTouchAreaBindingOnActionDownEnabled;
	private final SparseArray<ITouchArea> mTouchAreaBindings = new SparseArray<ITouchArea>();

	public Background getBackground() { return mBackground; }

	public void setBackground(final Background pBackground) { mBackground = pBackground; }

	public void setBackgroundEnabled(final boolean pEnabled) { mBackgroundEnabled = pEnabled; }

	public Scene getChildScene() { return mChildScene; }

	public void setChildScene(final Scene pChildScene) { mChildScene = pChildScene; }

	public void registerTouchArea(final ITouchArea pTouchArea) { mTouchAreas.add(pTouchArea); }

	public boolean unregisterTouchArea(final ITouchArea pTouchArea) { return mTouchAreas.remove(pTouchArea); }

	public void setTouchAreaBindingOnActionDownEnabled(final boolean pEnabled) {
		mTouchAreaBindingOnActionDownEnabled = pEnabled;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (mBackground != null && mBackgroundEnabled) {
			mBackground.onUpdate(pSecondsElapsed);
		}
		super.onManagedUpdate(pSecondsElapsed);
		if (mChildScene != null) {
			mChildScene.onUpdate(pSecondsElapsed);
		}
	}

	/** The event is in scene coordinates. */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		if (mChildScene != null && mChildScene.onSceneTouchEvent(pSceneTouchEvent)) {
			return true;
		}
		final int pointerID = pSceneTouchEvent.getPointerID();
		final ITouchArea boundArea = mTouchAreaBindings.get(pointerID);
		if (boundArea != null && !pSceneTouchEvent.isActionDown()) {
			if (pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel()) {
				mTouchAreaBindings.remove(pointerID);
			}
			return onAreaTouchEvent(pSceneTouchEvent, boundArea);
		}
		for (int i = mTouchAreas.size() - 1; i >= 0; i--) {
			final ITouchArea area = mTouchAreas.get(i);
			if (area.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())
					&& onAreaTouchEvent(pSceneTouchEvent, area)) {
				if (mTouchAreaBindingOnActionDownEnabled && pSceneTouchEvent.isActionDown()) {
					mTouchAreaBindings.put(pointerID, area);
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Local coordinates here undo only position and scale, whereas AndEngine maps the touch
	 * through the area's full inverse transform, rotation included.
	 */
	private boolean onAreaTouchEvent(final TouchEvent pSceneTouchEvent, final ITouchArea pArea) {
		float localX = pSceneTouchEvent.getX(), localY = pSceneTouchEvent.getY();
		if (pArea instanceof Entity) {
			final float[] bounds = ((Entity) pArea).getSceneBounds();
			localX = (localX - bounds[0]) / ((Entity) pArea).getScaleX();
			localY = (localY - bounds[1]) / ((Entity) pArea).getScaleY();
		}
		return pArea.onAreaTouched(pSceneTouchEvent, localX, localY);
	}
}
