/*
 * Robolectric tests for fighting the static enemy, health loss from the enemy, the trap and the
 * health bar, the ways to game over, the buttons of the game-over screen and the level's win area.
 * Each test starts with the player landed, moves the player with GameTestSupport's stick and frame
 * helpers, and waits for the SceneManager's current scene to become GAME_OVER or WIN. Distances
 * are checked against the player's centre x in camera coordinates.
 */
package com.telvarix.knightanddragons.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;

import com.telvarix.knightanddragons.demo.activities.GameActivity;
import com.telvarix.knightanddragons.demo.scenes.manager.SceneManager;
import com.telvarix.knightanddragons.demo.sounds.GameSounds;

import java.util.List;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Fight, damage, game over, the game-over screen and the level's end (jobs 6, 7, 8, 9). */
@RunWith(RobolectricTestRunner.class)
public class FightAndEndTest extends GameTestSupport {

    /**
     * The camera point pressed as the attack button; PlayTest presses it too.
     */
    static final float ATTACK_X = 745, ATTACK_Y = 365;

    @Before
    public void start() {
        startOnTheGround();
    }

    /**
     * Reads the scene manager's current scene fresh on every call, so the loops below see each
     * change.
     */
    SceneManager.AllScenes scene() {
        return ((SceneManager) field(game, "sceneManager")).getCurrentscene();
    }

    /**
     * Advances one frame at a time, for at most 1000 frames (about 16.7 s of game time at 60 fps),
     * and then asserts that the wanted scene was reached.
     */
    void framesUntilScene(SceneManager.AllScenes wanted) {
        for (int i = 0; i < 1000 && scene() != wanted; i++) {
            frames(1);
        }
        assertEquals(wanted, scene());
    }

    /** Runs right until the static enemy stops the player. */
    void runIntoTheStaticEnemy() {
        // The player runs right until its centre passes 1760; then 30 more frames let the enemy
        // block it, and the finger is lifted at the point the stick was dragged to.
        holdStick(200);
        runRightTo(1760);
        frames(30);
        touch(MotionEvent.ACTION_UP, STICK_X + 200, STICK_Y);
    }

    /** Presses attack, waits for the hit to be counted, releases. */
    void attack() {
        // The game clears hud().attack when it counts the hit, so the test waits up to 120 frames
        // for that before lifting the finger.
        touch(MotionEvent.ACTION_DOWN, ATTACK_X, ATTACK_Y);
        for (int i = 0; i < 120 && hud().attack; i++) {
            frames(1);
        }
        assertFalse("the hit was not counted", hud().attack);
        touch(MotionEvent.ACTION_UP, ATTACK_X, ATTACK_Y);
    }

    /**
     * Holding the stick left from the start point runs the player into the kill area.
     */
    void fallIntoThePit() {
        holdStick(-200);
        framesUntilScene(SceneManager.AllScenes.GAME_OVER);
    }

    @Test
    public void theFifthHitKillsTheStaticEnemy() {
        runIntoTheStaticEnemy();
        AnimatedSprite enemy = (AnimatedSprite) game.findShape("static_enemy1");
        AnimatedSprite sword = (AnimatedSprite) field(game, "weaponAS");
        Text combatText = (Text) field(game, "combatText");
        // The first hit plays the swipe and hit sounds, shows "-5", moves the sword into tiles 5
        // to 8 and puts the unflipped enemy into tiles 2 to 5.
        attack();
        assertTrue(soundPlayed("mfx/sword_swipe.ogg") && soundPlayed("mfx/hit4.ogg"));
        assertTrue(combatText.isVisible());
        assertEquals("-5", combatText.getText().toString());
        assertTrue(sword.getCurrentTileIndex() >= 5 && sword.getCurrentTileIndex() <= 8);
        assertFalse(enemy.isFlippedHorizontal());
        assertTrue(enemy.getCurrentTileIndex() >= 2 && enemy.getCurrentTileIndex() <= 5);
        for (int hit = 2; hit <= 4; hit++) {
            attack();
        }
        // Four hits are not enough; the die sound is logged only on the fifth.
        assertFalse(soundPlayed("mfx/enemy_die.ogg"));
        attack();
        assertTrue(soundPlayed("mfx/enemy_die.ogg"));
        // Thirty frames after death the enemy rests on tile 9 with no animation running, and 125
        // frames later the combat text is hidden.
        frames(30);
        assertEquals(9, enemy.getCurrentTileIndex());
        assertFalse(enemy.isAnimationRunning());
        frames(125);
        assertFalse(combatText.isVisible());
    }

    @Test
    public void touchingTheStaticEnemyDrainsHealth() {
        runIntoTheStaticEnemy();
        frames(120);
        assertTrue(hud().player_health < 100);
    }

    @Test
    public void standingOnTheTrapDrainsHealthToGameOver() {
        // The player runs left until its centre is at or below x 200, stops on the trap, and loses
        // health over the next 20 frames.
        holdStick(-200);
        runLeftTo(200);
        touch(MotionEvent.ACTION_UP, STICK_X - 200, STICK_Y);
        frames(20);
        assertTrue(hud().player_health < 100);
        framesUntilScene(SceneManager.AllScenes.GAME_OVER);
        assertEquals(0, hud().player_health, 0);
        GameSounds sounds = (GameSounds) field(game, "gameSounds");
        assertTrue(soundPlayed("mfx/game_over.ogg"));
        assertFalse(sounds.backgroundSound.isPlaying());
        // Game over empties both the HUD and the game scene and sets a different scene on the
        // engine.
        assertEquals(0, hud().mHUD.getChildCount());
        assertEquals(0, game.gameScene.getChildCount());
        assertNotSame(game.gameScene, engine().getScene());
    }

    @Test
    public void healthStepsEveryFifthTickAndReachesZeroOnTheNinetyFifth() {
        // reduceHealth is set before every call, and it reads false after the loop ends.
        for (int tick = 1; tick <= 95; tick++) {
            hud().reduceHealth = true;
            hud().updateHealthBar(game.playerBody);
            assertEquals(tick == 95, hud().KillPlayer);
            // Health stays at 100 for ticks 1 to 4, then drops 5 on every fifth tick (tick 37
            // gives 100 - 7 * 5 = 65), holds at 10 from tick 90 and is 0 with KillPlayer set only
            // at tick 95.
            assertEquals(tick < 5 ? 100 : tick < 90 ? 100 - tick / 5 * 5 : tick < 95 ? 10 : 0, hud().player_health, 0);
        }
        assertFalse(hud().reduceHealth);
    }

    @Test
    public void theKillAreaEndsTheGameAtOnce() {
        // The kill area ends the game even though health is left.
        fallIntoThePit();
        assertTrue(hud().player_health > 0);
    }

    @Test
    public void runningOffTheGroundsRightEndEndsTheGame() {
        // Holding the stick right without stopping carries the player off the ground's right end.
        holdStick(200);
        framesUntilScene(SceneManager.AllScenes.GAME_OVER);
    }

    @Test
    public void gameOverExitFinishesTheActivity() {
        // Two frames let the game-over screen take touches before the tap at (150, 357); that tap
        // finishes the activity and starts no other one.
        fallIntoThePit();
        frames(2);
        tap(150, 357);
        assertTrue(activity.isFinishing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void gameOverReplayStartsANewGameThatLoads() {
        fallIntoThePit();
        frames(2);
        // The tap at (600, 237) finishes this activity and starts a GameActivity intent, and an
        // activity built from that intent must load to its game scene.
        tap(600, 237);
        assertTrue(activity.isFinishing());
        Intent replay = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), replay.getComponent().getClassName());
        GameActivity second = Robolectric.buildActivity(GameActivity.class, replay).setup().get();
        waitForGameScene(second);
    }

    @Test
    public void theWinAreaWithAllCoinsCompletesTheLevel() {
        holdStick(200);
        // By centre x 1150 the coins have been collected; turning the stick left then reaches the
        // win area, where WIN plays the level sound and stops the music.
        runRightTo(1150);
        touch(MotionEvent.ACTION_MOVE, STICK_X - 200, STICK_Y);
        framesUntilScene(SceneManager.AllScenes.WIN);
        assertTrue(soundPlayed("mfx/level_complete2.ogg"));
        assertFalse(((GameSounds) field(game, "gameSounds")).backgroundSound.isPlaying());
        touch(MotionEvent.ACTION_UP, STICK_X - 200, STICK_Y);
        frames(2);
        // The same point as the game-over screen's exit tap also finishes the activity on the win
        // screen.
        tap(150, 357);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theWinAreaWithFewerCoinsAsksForMore() {
        // The message and the scene's update handlers are read before moving, so the test can
        // count a timer added by the win area and removed again.
        Text message = (Text) field(game, "colectMoreCoinsText");
        List<?> handlers = (List<?>) field(game.gameScene, "mUpdateHandlers");
        int before = handlers.size();
        holdStick(200);
        runRightTo(540);
        // With fewer coins, reaching x 540 shows the collect-more message.
        assertTrue(message.isVisible());
        assertEquals("Collect 100 coins to finish the lvl", message.getText().toString());
        runRightTo(660);
        // By x 660 exactly one update handler has been added, however many frames the player spent
        // in the area.
        assertEquals("one timer hides the message", before + 1, handlers.size());
        runRightTo(700);
        touch(MotionEvent.ACTION_UP, STICK_X + 200, STICK_Y);
        // The message is still visible 60 frames after the player stops, is gone 250 frames later
        // with its timer removed, and the game scene stays on the engine.
        frames(60);
        assertTrue(message.isVisible());
        frames(250);
        assertFalse(message.isVisible());
        assertEquals(before, handlers.size());
        assertSame(game.gameScene, engine().getScene());
    }
}
