/*
 * Builds the level-complete screen: a Scene whose background is the level_complet image and a HUD
 * with replay and exit buttons, installed on the camera. createLevelCompleteScene does the setup
 * itself, then loads the textures and builds the sprites, and hands the Scene back. A release on
 * exit calls onBackPressed and requests the GAME scene; a release on replay also starts
 * GameActivity through restartGame in between.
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

public class LevelCompleteScene{

	// ===========================================================
	// Fields
	// ===========================================================

	private SmoothCamera camera;
	private BaseGameActivity activity;
	private Engine engine;
	
	private HUD mHud;
	private Scene winScene;
	private SpriteBackground background;

	private BitmapTextureAtlas levelCompletTA;
	private TextureRegion levelCompletTR;	
	private Sprite levelCompletAS;
	
	private BitmapTextureAtlas buttonsTA;	
	private TextureRegion replayTR;
	private Sprite replayAS;
	private TextureRegion exitTR;
	private Sprite exitAS;
	private Intent restartGame;
	
	private SceneManager scenemanager;
	

	

	// ===========================================================
	// Constructors
	// ===========================================================

	public LevelCompleteScene(BaseGameActivity act, Engine eng, SmoothCamera cam){
		activity = act;
		engine = eng;
		camera = cam;
	}
	/**
	 * createLevelCompleteScene dereferences activity and camera, so it needs the three-argument
	 * constructor rather than this one.
	 */
	public LevelCompleteScene(){
		
	}
	public void loadLevelCompletResources(){
		// Setting the static base path here keeps asset names relative to gfx/ even if another
		// scene changed it since.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		loadBackgroundResources();
		loadResumeExitButtonsResources();
		
	}
	
	public Scene createLevelCompleteScene(){
		// These setup steps must come before the loads and sprite builds: createBackground sets
		// the background on winScene and createResumeExitButtons attaches to mHud, so both must
		// already exist.
		winScene = new Scene();
		mHud = new HUD();
		scenemanager = new SceneManager(activity, engine, camera);
		restartGame = new Intent(activity, GameActivity.class);
		winScene.setBackgroundEnabled(true);
		loadLevelCompletResources();
		createBackground();
		createResumeExitButtons();
		
		// The Scene itself is only returned, not set on the engine, so showing it is left to the
		// caller; the HUD instead goes straight onto the camera and replaces any earlier one.
		camera.setHUD(mHud);
		return winScene;
	}

	// ===========================================================
	// Methods
	// ===========================================================

	
    private void onCreate() {
    	// Performs the same setup as the first five steps of createLevelCompleteScene.
    	winScene = new Scene();
		mHud = new HUD();
		scenemanager = new SceneManager(activity, engine, camera);
		restartGame = new Intent(activity, GameActivity.class);
		winScene.setBackgroundEnabled(true);

	}

	
	// ==============Background=================//

	private void loadBackgroundResources() {
		
		levelCompletTA = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 640,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		levelCompletTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(levelCompletTA, activity, "level_complet.png", 0, 0);
		levelCompletTA.load();
	}
	
	private void createBackground() {

		
		// Sized to 800 by 480 at the origin, so the region is scaled to fill exactly that area
		// regardless of the image's pixel size.
		levelCompletAS = new Sprite(0, 0, 800, 480, levelCompletTR,
				activity.getVertexBufferObjectManager());
		background = new SpriteBackground(levelCompletAS);
		winScene.setBackground(background);
	}

	// ==============ResumeExitButtons=================//
	private void loadResumeExitButtonsResources() {
		// Replay is packed at x 0 and exit at x 714 in a 1264 by 264 atlas, so the replay image
		// must be no wider than 714 pixels for the two regions not to overlap; this atlas uses
		// NEAREST filtering, unlike the bilinear background atlas.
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

				// onBackPressed and startActivity must run on the UI thread, not the engine's
				// update thread, which recycles the event, so the action is read first.
				final int action = pSceneTouchEvent.getAction();
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						try {
							switch (action) {
							// Other actions fall through the switch, so a tap only acts when the
							// finger lifts.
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

				// The Runnable only queues work on the UI thread, so this returns before
				// onBackPressed runs, and false tells the HUD the touch was not consumed.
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
		// Down-binding keeps a finger's later events on the button it first touched, so the
		// ACTION_UP checked in the handlers arrives even after a drag off the button.
		mHud.setTouchAreaBindingOnActionDownEnabled(true);

		mHud.attachChild(replayAS);
		mHud.attachChild(exitAS);
	}
	

}
