/*
 * Builds a loading Scene whose background is the loading image stretched to the camera's size, and
 * tears it down again. createLoadingResources calls loadLoadingResources, which makes a new Scene
 * and loads the texture, then adds the background sprite; unLoadScene later disables, resets,
 * detaches and disposes that same Scene.
 */
package com.telvarix.knightanddragons.demo.scenes.game;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.BaseGameActivity;

public class LoadingScene {

	// ===========================================================
	// Fields
	// ===========================================================

	private SmoothCamera camera;
	private BaseGameActivity activity;
	private Engine engine;

	/**
	 * Public so callers can read the current Scene directly; it is null until loadLoadingResources
	 * runs.
	 */
	public Scene loadingScene;
	private SpriteBackground background;

	// ==============Background===========//
	private BitmapTextureAtlas loadingTA;
	private TextureRegion loadingTR;
	private Sprite loadingAS;

	// ===========================================================
	// Constructors
	// ===========================================================

	public LoadingScene(BaseGameActivity act, Engine eng, SmoothCamera cam) {
		activity = act;
		engine = eng;
		camera = cam;
	}

	public LoadingScene() {
	}

	public void loadLoadingResources() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		loadingScene = new Scene();
		loadingScene.setBackgroundEnabled(true);

		// Each call makes and loads a new 1280 by 800 atlas.
		loadingTA = new BitmapTextureAtlas(activity.getTextureManager(), 1280,
				800, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		loadingTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				loadingTA, activity, "loading.png", 0, 0);

		loadingTA.load();
	}

	public Scene createLoadingResources() {

		loadLoadingResources();

		// Sizing the sprite from the camera makes the image fill the view for any camera size.
		loadingAS = new Sprite(0, 0, camera.getWidth(), camera.getHeight(), loadingTR,
				activity.getVertexBufferObjectManager());
		background = new SpriteBackground(loadingAS);
		loadingScene.setBackground(background);


		return loadingScene;
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public void unLoadScene(){
		// Expects createLoadingResources to have run first, since it dereferences loadingScene;
		// the steps end with dispose, so a later createLoadingResources builds a new Scene rather
		// than reusing this one.
		loadingScene.setBackgroundEnabled(false);
		loadingScene.reset();
		loadingScene.detachSelf();
		loadingScene.dispose();
	}
	

}
