/*
 * Builds the game-over screen: a Scene with a stretched full-screen image as background, plus a
 * HUD holding replay and exit buttons that is installed on the camera. createGameOverResources
 * runs the steps in a fixed order, creating the Scene, HUD, SceneManager and restart Intent, then
 * loading textures, then building sprites from them, and returns the Scene. On release both
 * buttons call onBackPressed and ask a SceneManager for the GAME scene; replay also starts a new
 * GameActivity.
 */
package com.telvarix.knightanddragons.demo.scenes.game;

import android.content.Intent;

import com.telvarix.knightanddragons.demo.activities.GameActivity;
import com.telvarix.knightanddragons.demo.scenes.manager.SceneManager;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.BaseGameActivity;

public class GameOverScene {

	// ===========================================================
	// Fields
	// ===========================================================

	private SmoothCamera camera;
	private BaseGameActivity activity;
	private Engine engine;

	private HUD mHud;
	private Scene gameOverScene;
	private SpriteBackground background;

	private BitmapTextureAtlas gameOverTA;
	private TextureRegion gameOverTR;
	private Sprite gameOverAS;

	private BitmapTextureAtlas buttonsTA;
	private TextureRegion replayTR;
	private Sprite replayAS;
	private TextureRegion exitTR;
	private Sprite exitAS;
	Intent restartGame;

	private SceneManager scenemanager;

	// ===========================================================
	// Constructors
	// ===========================================================

	public GameOverScene(BaseGameActivity act, Engine eng, SmoothCamera cam) {
		activity = act;
		engine = eng;
		camera = cam;
	}

	/**
	 * Leaves activity, engine and camera null, while the load and create methods dereference
	 * activity and camera, so those need the other constructor.
	 */
	public GameOverScene() {
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public void loadGameOverResources() {
		// The factory's base path is static and shared with the other scenes, so it is set again
		// before any asset here is read.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		loadBackgroundResources();
		loadResumeExitButtonsResources();
	}

	public Scene createGameOverResources() {
		// onCreate has to come first because createBackground writes into gameOverScene and
		// createResumeExitButtons into mHud, and the textures must be loaded before sprites take
		// their regions.
		onCreate();
		loadGameOverResources();
		createBackground();
		createResumeExitButtons();

		// setHUD replaces whatever HUD the camera held, so these buttons stay on screen over any
		// scene until another HUD is set.
		camera.setHUD(mHud);
		return gameOverScene;
	}

	private void onCreate() {
		gameOverScene = new Scene();
		mHud = new HUD();
		scenemanager = new SceneManager(activity, engine, camera);
		restartGame = new Intent(activity, GameActivity.class);
		gameOverScene.setBackgroundEnabled(true);

	}

	// ==============Background=================//

	private void loadBackgroundResources() {

		gameOverTA = new BitmapTextureAtlas(activity.getTextureManager(), 1024,
				640, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		gameOverTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				gameOverTA, activity, "game_over.png", 0, 0);
		gameOverTA.load();
	}

	private void createBackground() {

		// The region is drawn stretched over an 800 by 480 area from the origin, whatever its own
		// pixel size.
		gameOverAS = new Sprite(0, 0, 800, 480, gameOverTR,
				activity.getVertexBufferObjectManager());
		background = new SpriteBackground(gameOverAS);
		gameOverScene.setBackground(background);
	}

	// ==============ResumeExitButtons=================//
	private void loadResumeExitButtonsResources() {
		// Both button images share one 1264 by 264 atlas: replay sits at x 0 and exit at x 714, so
		// to stay apart the replay image can be at most 714 pixels wide and the exit image at most
		// 550 (1264 minus 714), each at most 264 tall.
		buttonsTA = new BitmapTextureAtlas(activity.getTextureManager(), 1264,
				264, TextureOptions.NEAREST_PREMULTIPLYALPHA);

		// ReplayTR
		replayTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				buttonsTA, activity, "btn_reply.png", 0, 0);

		// ExitTR
		exitTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				buttonsTA, activity, "bt_pause_exit_normal.png", 714, 0);

		buttonsTA.load();
	}

	private void createResumeExitButtons() {

		exitAS = new Sprite(-100, 225, exitTR,
				activity.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				// Touch events arrive on the update thread, which recycles them; onBackPressed and
				// startActivity must run on the UI thread, so the action is read first.
				final int action = pSceneTouchEvent.getAction();
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						try {
							// Only ACTION_UP acts; down and move events still post a Runnable that
							// matches no case.
							switch (action) {
							case TouchEvent.ACTION_UP:

								activity.onBackPressed();

								scenemanager
										.setCurrentscene(SceneManager.AllScenes.GAME);
								System.out.println("Exit");
								break;
							}
						} catch (NullPointerException npe) {
							npe.printStackTrace();
						}
					}
				});
				// Returning false reports the touch to the HUD as not handled.
				return false;
			}
		};

		replayAS = new Sprite(300, 105, replayTR,
				activity.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				final int action = pSceneTouchEvent.getAction();
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						try {
							switch (action) {
							case TouchEvent.ACTION_UP:
								activity.onBackPressed();

								activity.startActivity(restartGame);
								scenemanager
										.setCurrentscene(SceneManager.AllScenes.GAME);
								System.out.println("Restart");
								break;
							}
						} catch (NullPointerException npe) {
							npe.printStackTrace();
						}
					}
				});
				return false;
			}
		};
		replayAS.setScale(0.33f);

		exitAS.setScale(0.4f);

		mHud.registerTouchArea(exitAS);
		mHud.registerTouchArea(replayAS);
		// With binding on ACTION_DOWN, later move and up events go to the button that received the
		// down, so the release reaches it even if the finger has slid off.
		mHud.setTouchAreaBindingOnActionDownEnabled(true);

		mHud.attachChild(replayAS);
		mHud.attachChild(exitAS);
	}

}
