package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.CameraScene;

/**
 * Stand-in for AndEngine's HUD: a camera scene over the game, given its camera by Camera.setHUD.
 */
public class HUD extends CameraScene {

	public HUD() {
		super(null);
	}
}
