/*
 * Robolectric tests for AppSettings, which is stored in SharedPreferences, for switching the
 * language of the app's resources, and for tilt control fed by Robolectric's accelerometer. The
 * tilt tests save control type 1 and register the sensor before launch, then send sensor events
 * with a chosen x value and check GameActivity's static direction and moving flags and the
 * player's sprite.
 */
package com.telvarix.knightanddragons.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.telvarix.knightanddragons.demo.activities.GameActivity;
import com.telvarix.knightanddragons.demo.utils.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** Settings kept in SharedPreferences, the language, and tilt control (jobs 17 and 4). */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndTiltTest extends GameTestSupport {

    final Context context = RuntimeEnvironment.getApplication();
    final SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    /**
     * The sensor exists only for Robolectric; startWithTiltControl registers it with the
     * SensorManager before each launch that needs it.
     */
    final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

    @Test
    public void settingsAreKeptInSharedPreferences() {
        AppSettings settings = new AppSettings(context);
        // A fresh store gives 0 for language and controller type and a non-empty bug text.
        assertEquals(0, (int) settings.getLanguageType());
        assertEquals(0, (int) settings.getControlerType());
        String builtInBug = settings.getBug();
        assertFalse(builtInBug.isEmpty());

        settings.setLangugageType(1);
        settings.setControlerType(1);
        settings.setBug("crash on level 2");
        // A new AppSettings reads back what the setters stored, so the values live in
        // SharedPreferences and not in the object.
        AppSettings again = new AppSettings(context);
        assertEquals(1, (int) again.getLanguageType());
        assertEquals(1, (int) again.getControlerType());
        assertEquals("crash on level 2", again.getBug());
        // The raw store is checked too: file "Knight and Dragos Settings", key "language".
        assertEquals(1, context.getSharedPreferences("Knight and Dragos Settings", 0).getInt("language", -1));
    }

    @Test
    public void languageCodesSwitchTheResourcesAndAnUnknownOneKeepsThem() {
        AppSettings settings = new AppSettings(context);
        String english = context.getString(R.string.weapon1);
        // Code 1 switches the resources to Romanian, code 7 is unknown and keeps the current
        // language, and code 0 brings back English.
        settings.setLangugageType(1);
        AppSettings.setLanguage(context);
        String romanian = context.getString(R.string.weapon1);
        assertTrue(romanian.startsWith("Sabie"));
        settings.setLangugageType(7);
        AppSettings.setLanguage(context);
        assertEquals(romanian, context.getString(R.string.weapon1));
        settings.setLangugageType(0);
        AppSettings.setLanguage(context);
        assertEquals(english, context.getString(R.string.weapon1));
    }

    void startWithTiltControl() {
        // Control type 1 and the sensor must both be in place before startGame, since the activity
        // reads them when it starts.
        new AppSettings(context).setControlerType(1);
        shadowOf(sensors).addSensor(accelerometer);
        setMultiTouch(true);
        startGame();
        game = game();
    }

    void tilt(float x) {
        // The y value is 0 and the z value is 9.8, so the device lies flat and only the x value
        // changes between tests.
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] {x, 0, 9.8f}).build());
    }

    @Test
    public void tiltingLeftRunsThePlayerLeft() {
        startWithTiltControl();
        // With tilt control on, the game scene must start with no child scene on top of it.
        assertNull(game.gameScene.getChildScene());
        // A tilt of -5 sets the direction to -1 and moving at once; one frame later the player is
        // flipped and shows the run tiles.
        tilt(-5);
        assertEquals(-1, GameActivity.playerDir);
        assertTrue(GameActivity.isPlayerMoving);
        frames(1);
        assertTrue(game.playerAS.isFlippedHorizontal());
        assertTrue(game.playerAS.isAnimationRunning());
        assertTrue(game.playerAS.getCurrentTileIndex() <= 6);
    }

    @Test
    public void levelDeviceStopsThePlayerWithTheIdleAnimation() {
        startWithTiltControl();
        // A tilt of 0.5 sets the direction to 0 and clears moving, and once the player has landed
        // it shows the idle tiles 7 to 11.
        tilt(0.5f);
        assertEquals(0, GameActivity.playerDir);
        assertFalse(GameActivity.isPlayerMoving);
        framesUntilLanded();
        frames(10);
        int tile = game.playerAS.getCurrentTileIndex();
        assertTrue(tile >= 7 && tile <= 11);
    }

    @Test
    public void aNewTiltTurnsOrStopsTheRunningPlayer() {
        startWithTiltControl();
        framesUntilLanded();
        // Each new tilt acts on a player already running: 5 runs it right unflipped, -5 flips it
        // within a frame, and 0 brings back the idle tiles.
        tilt(5);
        frames(10);
        assertFalse(game.playerAS.isFlippedHorizontal());
        assertTrue(game.playerAS.getCurrentTileIndex() <= 6);
        tilt(-5);
        frames(1);
        assertTrue(game.playerAS.isFlippedHorizontal());
        tilt(0);
        frames(10);
        int tile = game.playerAS.getCurrentTileIndex();
        assertTrue(tile >= 7 && tile <= 11);
    }

    @Test
    public void tiltThresholdsAndPause() {
        startWithTiltControl();
        // A tilt of 5 sets the direction to 1, and a tilt of 1 or -1 then keeps it at 1 and
        // moving, while -1.5 turns it to -1.
        tilt(5);
        assertEquals(1, GameActivity.playerDir);
        tilt(1);
        assertEquals(1, GameActivity.playerDir);
        assertTrue(GameActivity.isPlayerMoving);
        tilt(-1);
        assertEquals(1, GameActivity.playerDir);
        assertTrue(GameActivity.isPlayerMoving);
        tilt(-1.5f);
        assertEquals(-1, GameActivity.playerDir);
        // Once the activity is paused, a tilt of 5 leaves the direction at -1.
        controller.pause();
        tilt(5);
        assertEquals(-1, GameActivity.playerDir);
    }
}
