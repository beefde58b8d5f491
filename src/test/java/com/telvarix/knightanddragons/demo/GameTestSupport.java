/*
 * Base class for the game tests: it launches GameActivity through Robolectric's full lifecycle and
 * drives the game by hand. startGame builds the activity and polls the main looper until
 * background loading has put the game scene on the engine; startOnTheGround adds frames until the
 * player has landed. frames calls the engine's onUpdate with fixed 1/60 s steps, and touch scales
 * points in the 800x480 camera's coordinates to the view's size before dispatching them. The field
 * helper reads private state by reflection, and soundPlayed searches the "Sound" log.
 */
package com.telvarix.knightanddragons.demo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.telvarix.knightanddragons.demo.activities.GameActivity;
import com.telvarix.knightanddragons.demo.scenes.game.GameScene;
import com.telvarix.knightanddragons.demo.scenes.ui.Hud;
import com.telvarix.knightanddragons.demo.utils.AppSettings;

import java.lang.reflect.Field;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Launches GameActivity as Android does, waits for its background loading and drives it as a
 * player would: touches on its view (in the 800x480 camera's coordinates) and engine frames.
 */
public abstract class GameTestSupport {

    /**
     * 1000000000 / 60 gives 16666666 ns for one frame at 60 fps; integer division drops the
     * fraction.
     */
    protected static final long FRAME_NANOS = 1000000000L / 60;
    protected ActivityController<GameActivity> controller;
    protected GameActivity activity;

    @Before
    public void resetStatics() {
        GameScene.isLanded = false;
        Hud.isJumping = false;
        GameActivity.playerDir = 1;
        GameActivity.isPlayerMoving = false;
        AppSettings.s = null;
        // The pause dialog's MediaPlayer.create needs media info on Robolectric's MediaPlayer.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    /**
     * Activities that a test already finished are left alone; the final idle runs whatever the
     * main looper still has queued, so it does not spill into later work.
     */
    @After
    public void closeActivity() {
        if (controller != null && !activity.isFinishing()) {
            controller.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The centre of the analog stick's base, scaled to half about its left edge. */
    protected static final float STICK_X = 94, STICK_Y = 337;

    /**
     * Set by startOnTheGround, or by a subclass that starts the game itself.
     */
    protected GameScene game;

    protected void startOnTheGround() {
        // The multi-touch features are set before the activity is built, so they are in place when
        // it starts.
        setMultiTouch(true);
        startGame();
        game = game();
        framesUntilLanded();
        // After landing, 60 more frames pass before a test begins to act.
        frames(60);
    }

    /** Presses the stick and drags it dx to the side. */
    protected void holdStick(float dx) {
        // The drag is held, not released, and the seven frames let it reach the player: PlayTest
        // reads a speed of 7 right after holdStick(200).
        touch(MotionEvent.ACTION_DOWN, STICK_X, STICK_Y);
        touch(MotionEvent.ACTION_MOVE, STICK_X + dx, STICK_Y);
        frames(7);
    }

    protected float centerX() {
        // The player's x plus a fixed 128 is the point that runRightTo and runLeftTo compare with.
        return game.playerAS.getX() + 128;
    }

    protected void runRightTo(float x) {
        // Stops at the target or after 2000 frames (about 33 s of game time) without asserting, so
        // callers check the outcome themselves.
        for (int i = 0; i < 2000 && centerX() < x; i++) {
            frames(1);
        }
    }

    protected void runLeftTo(float x) {
        for (int i = 0; i < 2000 && centerX() > x; i++) {
            frames(1);
        }
    }

    protected static void setMultiTouch(boolean supported) {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(pm).setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH, supported);
        shadowOf(pm).setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH_DISTINCT, supported);
    }

    /** Starts the game and waits until the background loading has set the GAME scene. */
    protected GameActivity startGame() {
        // setup() takes the activity through create, start, resume and visible, as a real launch
        // would.
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        activity = controller.get();
        waitForGameScene(activity);
        return activity;
    }

    protected static void waitForGameScene(GameActivity game) {
        // The wait is bounded by 20 s of wall-clock time; each round moves the main looper's clock
        // on 10 ms and sleeps 10 ms, so the loading thread can progress and the results it posts
        // can run.
        long end = System.currentTimeMillis() + 20000;
        while (!isLoaded(game) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            SystemClock.sleep(10);
        }
        assertTrue("the game scene was not set", isLoaded(game));
        // A last idle runs anything the loading posted in the same round that made it finish.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean isLoaded(GameActivity game) {
        Object manager = field(game, "sceneManager");
        Object gameScene = manager == null ? null : field(manager, "gameScene");
        Object loading = manager == null ? null : field(manager, "loadingScene");
        // Loading counts as done only when all four hold: the game scene exists, the engine shows
        // it, and the loading scene has been disposed; a missing manager short-circuits to false
        // before the loading scene is read.
        return gameScene != null && ((GameScene) gameScene).gameScene != null
                && game.getEngine().getScene() == ((GameScene) gameScene).gameScene
                && ((Scene) field(loading, "loadingScene")).isDisposed();
    }

    protected Engine engine() {
        return activity.getEngine();
    }

    protected GameScene game() {
        return (GameScene) field(field(activity, "sceneManager"), "gameScene");
    }

    protected Hud hud() {
        return (Hud) field(game(), "mHud");
    }

    protected void frames(int count) {
        for (int i = 0; i < count; i++) {
            // Calling onUpdate directly advances game time by exact steps, without a render thread
            // or the wall clock.
            engine().onUpdate(FRAME_NANOS);
        }
    }

    protected void framesUntilLanded() {
        // Gives up after 300 frames, about 5 s of game time.
        for (int i = 0; i < 300 && !GameScene.isLanded; i++) {
            frames(1);
        }
        assertTrue("the player did not land", GameScene.isLanded);
    }

    /** A touch on the activity's view at a point of the 800x480 camera. */
    protected void touch(int action, float cameraX, float cameraY) {
        // The content view's first child receives the engine's touches; its size decides the
        // scale.
        View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Example: on a 1600x960 view the stick point (94, 337) is sent as (188, 674); before
        // layout, when the width or height is 0, the scale is 1.
        float scaleX = view.getWidth() > 0 ? view.getWidth() / 800f : 1;
        float scaleY = view.getHeight() > 0 ? view.getHeight() / 480f : 1;
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, cameraX * scaleX, cameraY * scaleY, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        // Idling after each touch runs the work the touch posted to the main thread before the
        // test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void tap(float cameraX, float cameraY) {
        touch(MotionEvent.ACTION_DOWN, cameraX, cameraY);
        touch(MotionEvent.ACTION_UP, cameraX, cameraY);
    }

    protected static boolean soundPlayed(String asset) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Sound")) {
            // Only an exact message match counts, so the asset path must match the logged one
            // character for character.
            if (item.msg.equals("play " + asset)) {
                return true;
            }
        }
        return false;
    }

    protected static Object field(Object owner, String name) {
        // Walks the class and then each superclass, and the first class that declares the name
        // wins; a null owner throws NullPointerException from getClass.
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field f = type.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        // No class in the chain declares the name, so the test fails with that name.
        throw new AssertionError("no field " + name);
    }
}
