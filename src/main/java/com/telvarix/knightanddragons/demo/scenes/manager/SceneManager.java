package com.telvarix.knightanddragons.demo.scenes.manager;

import com.telvarix.knightanddragons.demo.scenes.game.GameOverScene;
import com.telvarix.knightanddragons.demo.scenes.game.GameScene;
import com.telvarix.knightanddragons.demo.scenes.game.LevelCompleteScene;
import com.telvarix.knightanddragons.demo.scenes.game.LoadingScene;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * A class that manages game scene.
 * 
 */
public class SceneManager {

	/** The current scene. */
	private AllScenes currentscene;

	/** The game scene. */
	private GameScene gameScene;

	/** The loading scene. */
	private LoadingScene loadingScene;

	/** The win scene. */
	private LevelCompleteScene winScene;

	/** The activity. */
	private BaseGameActivity activity;

	/** The engine. */
	private Engine engine;

	/** The camera. */
	private SmoothCamera camera;

	/** The game over scene. */
	private GameOverScene gameOverScene;

	/**
	 * Instantiates a new scene manager.
	 * 
	 * @param act
	 *            the act
	 * @param eng
	 *            the eng
	 * @param cam
	 *            the cam
	 */
	public SceneManager(BaseGameActivity act, Engine eng, SmoothCamera cam) {
		activity = act;
		engine = eng;
		camera = cam;
		// This placeholder is replaced by a fully constructed instance the first time GAME_OVER is
		// selected.
		gameOverScene = new GameOverScene();
	}

	/**
	 * Gets the current scene.
	 * 
	 * @return the current scene
	 */
	public AllScenes getCurrentscene() {
		return currentscene;
	}

	/**
	 * Sets the current scene.
	 * 
	 * @param currentscene
	 *            the currentscene
	 * @return the scene
	 */
	public Scene setCurrentscene(AllScenes currentscene) {
		this.currentscene = currentscene;
		Scene scene = null;

		// A null argument throws a NullPointerException here, after the field has already been
		// assigned. For any other value, the chosen scene is built, handed to the engine and
		// returned.
		switch (currentscene) {
		case GAME:
			scene = createGameResources();

			break;

		case WIN:
			scene = createLevelCompletScene();
			break;
		case GAME_OVER:
			scene = createGameOverResources();
			break;
		case LOADING:
			scene = createLoadingResources();
		default:
			break;
		}
		// The engine switches to the newly built scene. Each call except GAME constructs a fresh
		// scene object and replaces the one held before.
		engine.setScene(scene);
		return scene;
	}

	/**
	 * Load game resources.
	 */
	public void loadGameResources() {

		// A new GameScene is built on every call, so earlier game state is discarded.
		gameScene = new GameScene(activity, engine, camera);
		gameScene.loadGameResources();

	}

	/**
	 * Creates the game resources.
	 * 
	 * @return the scene
	 */
	public Scene createGameResources() {
		// Needs loadGameResources to have run first; until then gameScene is null and this throws
		// a NullPointerException. The GAME case of setCurrentscene depends on that order.
		return gameScene.createGameScene();
	}

	/**
	 * Creates the loading resources.
	 * 
	 * @return the scene
	 */
	public Scene createLoadingResources() {

		loadingScene = new LoadingScene(activity, engine, camera);
		return loadingScene.createLoadingResources();

	}

	/**
	 * Creates the game over resources.
	 * 
	 * @return the scene
	 */
	public Scene createGameOverResources() {
		gameOverScene = new GameOverScene(activity, engine, camera);
		return gameOverScene.createGameOverResources();
	}

	/**
	 * Creates the levelcomplet scene.
	 * 
	 * @return the scene
	 */
	public Scene createLevelCompletScene() {
		winScene = new LevelCompleteScene(activity, engine, camera);
		return winScene.createLevelCompleteScene();
	}

	/**
	 * Un load loading scene.
	 */
	public void unLoadLoadingScene() {
		// Valid only after LOADING has been set at least once, since loadingScene is created only
		// in createLoadingResources.
		loadingScene.unLoadScene();
	}

	/**
	 * The enum All scenes.
	 */
	public enum AllScenes {
		/** The game. */
		GAME,
		/** The win. */
		WIN,
		/** The game over. */
		GAME_OVER,
		/** The loading. */
		LOADING
	}

}
