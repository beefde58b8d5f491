/*
 * Runs the game in a fixed-landscape AndEngine activity. It sets up an 800x480 camera, then, in
 * AndEngine's callback order, builds the scene manager and sounds, shows the loading scene, and
 * loads game resources through an AsyncTaskLoader callback that finally switches to the game
 * scene. The accelerometer is enabled only between resume and pause, and it writes the player's
 * direction and movement into static fields. Pause requests from keys, leaving the app and engine
 * pauses reach pauseDialog, which stops the engine; its buttons either restart the engine or leave
 * through onBackPressed.
 */
package com.telvarix.knightanddragons.demo.activities;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.telvarix.knightanddragons.demo.R;
import com.telvarix.knightanddragons.demo.dialogs.PauseDialog;
import com.telvarix.knightanddragons.demo.scenes.manager.SceneManager;
import com.telvarix.knightanddragons.demo.sounds.GameSounds;
import com.telvarix.knightanddragons.demo.utils.AsyncTaskLoader;
import com.google.analytics.tracking.android.EasyTracker;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.util.FPSLogger;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.input.touch.controller.MultiTouch;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.ui.activity.BaseGameActivity;

public class GameActivity extends BaseGameActivity implements IAccelerationListener {

    public final short PLAYER_DIRECTION_RIGHT = 1;
    public final short PLAYER_DIRECTION_LEFT = -1;
    public final short PLAYER_STOP = 0;
    /**
     * Static, like the fields below, so they can be read without an activity instance;
     * onAccelerationChanged rewrites this field and playerDir on every sensor reading.
     */
    public static boolean isPlayerMoving = false;

    /**
     * Holds one of the three direction constants. It starts at 1 (right) until the first sensor
     * reading arrives.
     */
    public static int playerDir = 1;

    public static boolean isLanded = false;

    /**
     * Cleared when a key press restarts the stopped engine.
     */
    public static boolean isPaused = false;

    protected EngineOptions engineOptions;

    protected static final int CAMERA_WIDTH = 800;
    protected static final int CAMERA_HEIGHT = 480;

    private SmoothCamera mCamera;

    /**
     * Filled from the default display in onCreateEngineOptions, so they are zero until the engine
     * options are built.
     */
    public static int displayWidth;
    public static int displayHeight;

    private float mGravityX;
    private SceneManager sceneManager;

    private GameSounds _gameSounds;

    /**
     * Created lazily by the first pauseDialog call and released in onDestroy; the null check there
     * covers the case where the game was never paused.
     */
    private MediaPlayer chain_button;

    @Override
    public EngineOptions onCreateEngineOptions() {

        // SmoothCamera arguments: the viewport at (0,0) sized 800x480, then at most 207 px/s
        // horizontal and 200 px/s vertical movement, and the maximum zoom change rate.
        mCamera = new SmoothCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, 207, 200, 200);

        Display myDisplay = getWindowManager().getDefaultDisplay();
        displayHeight = myDisplay.getHeight();
        displayWidth = myDisplay.getWidth();
        // FillResolutionPolicy stretches the fixed 800x480 camera over the whole surface, so the
        // aspect ratio is not kept on screens of other shapes.
        engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED,
                new FillResolutionPolicy(), mCamera);

        engineOptions.getRenderOptions().setDithering(true);
        engineOptions.getTouchOptions().setNeedsMultiTouch(true);

        engineOptions.getAudioOptions().setNeedsSound(true);
        engineOptions.getAudioOptions().setNeedsMusic(true);

        // Check if multitouch is supported
        // & if it's distinct
        if (MultiTouch.isSupported(this)) {
            // Distinct multitouch means the device can track separate fingers independently. Both
            // toasts only warn the user, and the options are returned in every case.
            if (MultiTouch.isSupportedDistinct(this) == false) {
                Toast.makeText(this,
                        "MultiTouch detected, but your device has problems distinguishing between fingers.",
                        Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, "Sorry your device does NOT support MultiTouch!",
                    Toast.LENGTH_LONG).show();

        }

        return engineOptions;

    }

    @Override
    public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback)
            throws Exception {
        // Set before SceneManager is built, so the texture regions it creates later resolve under
        // assets/gfx/.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

        sceneManager = new SceneManager(this, mEngine, mCamera);
        _gameSounds = new GameSounds(this, mEngine);
        _gameSounds.loadBackgroundSound();
        try {
            // Looper.prepare throws a RuntimeException when the thread already has a Looper, so
            // the empty catch lets this run on a thread that has one.
            Looper.prepare();
        } catch (RuntimeException e) {
        }

        // AndEngine moves on to onCreateScene only after this callback is invoked.
        pOnCreateResourcesCallback.onCreateResourcesFinished();
    }

    @Override
    public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {
        this.mEngine.registerUpdateHandler(new FPSLogger());

        // The loading scene becomes the engine's first scene. The game scene replaces it later,
        // from the loader callback.
        pOnCreateSceneCallback.onCreateSceneFinished(sceneManager.createLoadingResources());
    }

    @Override
    public void onPopulateScene(Scene pScene,
                                OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
        // Resources load in the background once the loading scene is set, so the game scene that
        // the loading sets last replaces it.
        loadingResourcesInAsynkTask();
        pOnPopulateSceneCallback.onPopulateSceneFinished();
    }

    @Override
    public void onAccelerationAccuracyChanged(AccelerationData pAccelerationData) {
    }

    @Override
    public void onAccelerationChanged(AccelerationData pAccelerationData) {
        // This algorithm chooses the movement direction
        // based on the accelerometer reading along the X axis
        mGravityX = pAccelerationData.getX();
        // With a threshold of 1 on the X axis, a reading of 2.5 sets right and moving, and -3 sets
        // left and moving. A reading of 0.4 falls into the dead zone below, which sets stop and
        // not moving.
        if (mGravityX > 1) {
            playerDir = PLAYER_DIRECTION_RIGHT;
            isPlayerMoving = true;
        } else if (mGravityX < -1) {
            playerDir = PLAYER_DIRECTION_LEFT;
            isPlayerMoving = true;
        }
        // At exactly 1 or -1, neither branch above matches and this test is false, so
        // isPlayerMoving becomes true while playerDir keeps its previous value.
        if (mGravityX < 1 && mGravityX > -1) {
            isPlayerMoving = false;
            playerDir = PLAYER_STOP;
        } else {
            isPlayerMoving = true;
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with activityStop in onStop so the tracker sees matching start and stop calls.
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onResumeGame() {
        System.out.println("Game Resumed");
        // Sounds are recreated before the engine resumes. The sensor is enabled after super, and
        // onPauseGame disables it, so acceleration callbacks arrive only while the game is
        // resumed.
        _gameSounds.createSounds();
        super.onResumeGame();
        this.enableAccelerationSensor(this);
    }

    @Override
    public void onPauseGame() {
        System.out.println("Game Paused");
        // The dialog appears only if the engine was running, so a pause that arrives while the
        // dialog already has the engine stopped does not open a second dialog.
        if (mEngine.isRunning()) {
            System.out.println("Game Paused");
            mEngine.stop();
            pauseDialog();
        }
        super.onPauseGame();
        this.disableAccelerationSensor();
    }

    @Override
    protected void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (chain_button != null) {
            chain_button.release();
        }
        System.out.println("onDestroy");
    }

    /**
     * Android calls this when the user leaves through the home button, which key events do not
     * report.
     */
    protected void onUserLeaveHint() {
        // Here is the case when user press home button !
        pauseDialog();
        mEngine.stop();
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
    }

    @Override
    public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
        // Only the ACTION_DOWN of these keys toggles the game. A running engine is stopped behind
        // the pause dialog; a stopped engine is restarted directly. Returning true consumes the
        // key, so back does not close the activity here.
        if ((pKeyCode == KeyEvent.KEYCODE_MENU || pKeyCode == KeyEvent.KEYCODE_BACK
                || pKeyCode == KeyEvent.KEYCODE_HOME || pKeyCode == KeyEvent.KEYCODE_POWER)
                && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if (mEngine.isRunning()) {
                System.out.println("Game Paused");
                pauseDialog();
                mEngine.stop();
                return true;
            } else {
                isPaused = false;
                mEngine.start();
                return true;
            }
        }
        return super.onKeyDown(pKeyCode, pEvent);
    }

    /**
     * Order of steps: stop the engine, build the dialog, play the chain sound, show the dialog,
     * then stop the background sound.
     */
    private void pauseDialog() {
        // when use the home or back button pause game 
        mEngine.stop();
        final PauseDialog pause = new PauseDialog(this);
        _gameSounds.playChainSound();
        pause.show();
        _gameSounds.stopBackgroundSound();

        // One player instance, made at the first pause and released at destroy, is shared by both
        // buttons of every pause, so repeated presses reuse the same sound.
        if (chain_button == null) {
            chain_button = MediaPlayer.create(this, R.raw.chain_button);
        }
        chain_button.setVolume(0.5f, 0.5f);
        // Each listener returns true to consume ACTION_DOWN, so the same view also receives the
        // ACTION_UP that performs the action.
        pause.getResume().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        pause.getResume().setBackgroundResource(R.drawable.bt_resume_hover);
                        chain_button.start();

                        // Background sound is reloaded and recreated on the press if pauseDialog
                        // stopped it, so music is running again by the time the release restarts
                        // the engine.
                        if (!_gameSounds.backgroundSound.isPlaying()) {
                            _gameSounds.loadBackgroundSound();
                            _gameSounds.createSounds();
                        }

                        break;
                    case MotionEvent.ACTION_UP:
                        System.out.println("Game Resumed");
                        pause.getResume().setBackgroundResource(R.drawable.bt_resume_normal);

                        pause.dismiss();

                        mEngine.start();
                        break;
                }
                return true;
            }
        });
        pause.getExit().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        chain_button.start();
                        pause.getExit().setBackgroundResource(R.drawable.bt_pause_exit_hover);
                        break;
                    case MotionEvent.ACTION_UP:

                        System.out.println("Game Exit");
                        pause.getExit().setBackgroundResource(R.drawable.bt_pause_exit_normal);

                        pause.dismiss();
                        // Dismisses the dialog first, then leaves through the normal back path
                        // without restarting the engine.
                        onBackPressed();
                        break;
                }
                return true;
            }
        });
    }

    private void loadingResourcesInAsynkTask() {
        // workToDo runs its steps strictly in sequence: game resources load before the game scene
        // is set, and the loading scene is unloaded only once the game scene is current. Each
        // Looper.prepare is wrapped because the thread may already have a Looper.
        AsyncTaskLoader.IAsyncCallback callback = new AsyncTaskLoader.IAsyncCallback() {

            @Override
            public void workToDo() {
                try {
                    Looper.prepare();
                } catch (RuntimeException e) {
                }
                sceneManager.loadGameResources();
                System.out.println("Loading");
                try {
                    Looper.prepare();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                sceneManager.setCurrentscene(SceneManager.AllScenes.GAME);
                try {
                    Looper.prepare();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }

                sceneManager.unLoadLoadingScene();
            }

            @Override
            public void onComplete() {
                System.out.println("Complete");

            }
        };

        new AsyncTaskLoader().execute(callback);

    }

}
