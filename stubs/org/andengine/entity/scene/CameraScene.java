package org.andengine.entity.scene;

import org.andengine.engine.camera.Camera;
import org.andengine.input.touch.TouchEvent;

/**
 * Stand-in for AndEngine's CameraScene: a scene fixed to its camera, so a touch in scene
 * coordinates is moved into the camera's before its areas see it.
 */
public class CameraScene extends Scene {

	protected Camera mCamera;

	public CameraScene(final Camera pCamera) {
		mCamera = pCamera;
	}

	public void setCamera(final Camera pCamera) {
		mCamera = pCamera;
	}

	@Override
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		return super.onSceneTouchEvent(convertSceneToCameraSceneTouchEvent(pSceneTouchEvent));
	}

	protected TouchEvent convertSceneToCameraSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		if (mCamera == null) {
			return pSceneTouchEvent;
		}
		return new TouchEvent(pSceneTouchEvent.getAction(), pSceneTouchEvent.getX() - mCamera.getXMin(),
				pSceneTouchEvent.getY() - mCamera.getYMin(), pSceneTouchEvent.getPointerID());
	}
}
