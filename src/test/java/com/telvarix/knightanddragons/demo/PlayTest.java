/*
 * Robolectric tests for moving the player once it has landed: running and turning with the stick,
 * jumping, coin counting, slope tilt, the lever that builds platforms, and the HUD's shop and
 * inventory buttons. Each test acts through GameTestSupport's touches and frames, then checks the
 * player's body velocity, its sprite's tile, flip and rotation, logged sounds, toasts and the game
 * scene's children.
 */
package com.telvarix.knightanddragons.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.telvarix.knightanddragons.demo.scenes.game.GameScene;
import com.telvarix.knightanddragons.demo.scenes.ui.Hud;

import org.andengine.entity.primitive.Polygon;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Run, jump, coins, lever, slopes and the HUD's shop and inventory buttons (jobs 2, 3, 5, 10, 11, 13). */
@RunWith(RobolectricTestRunner.class)
public class PlayTest extends GameTestSupport {

    @Before
    public void start() {
        startOnTheGround();
    }

    /**
     * Counts only the game scene's direct children that are Polygons, so the lever test can see a
     * new platform being added.
     */
    int polygons() {
        int count = 0;
        for (int i = 0; i < game.gameScene.getChildCount(); i++) {
            count += game.gameScene.getChildByIndex(i) instanceof Polygon ? 1 : 0;
        }
        return count;
    }

    @Test
    public void runRightLeftAndStop() {
        AnimatedSprite sword = (AnimatedSprite) field(game, "weaponAS");
        // The background's parallax value is read before running, so the test can show that
        // running right makes it smaller.
        float parallax = (Float) field(engine().getScene().getBackground(), "mParallaxValue");
        holdStick(200);
        // A right drag of 200 sets a speed of 7 and the run tiles 0 to 6 on the unflipped player,
        // and the sword animates with it.
        assertEquals(7, game.playerBody.getLinearVelocity().x, 0.01);
        assertFalse(game.playerAS.isFlippedHorizontal());
        assertTrue(game.playerAS.isAnimationRunning());
        assertTrue(game.playerAS.getCurrentTileIndex() <= 6);
        assertTrue(sword.isAnimationRunning());
        assertFalse(sword.isFlippedHorizontal());
        frames(30);
        assertTrue(centerX() > 440);
        assertTrue((Float) field(engine().getScene().getBackground(), "mParallaxValue") < parallax);
        assertTrue(soundPlayed("mfx/horse_walk7.ogg"));

        // Dragging to the other side without lifting turns the player: the speed becomes -7 and
        // the player and sword flip together.
        touch(MotionEvent.ACTION_MOVE, STICK_X - 200, STICK_Y);
        frames(30);
        assertEquals(-7, game.playerBody.getLinearVelocity().x, 0.05);
        assertTrue(game.playerAS.isFlippedHorizontal());
        assertTrue(sword.isFlippedHorizontal());

        // Lifting the finger stops the player within 30 frames and switches it to the idle tiles 7
        // to 11.
        touch(MotionEvent.ACTION_UP, STICK_X - 200, STICK_Y);
        frames(30);
        assertEquals(0, game.playerBody.getLinearVelocity().x, 0.05);
        int idleTile = game.playerAS.getCurrentTileIndex();
        assertTrue(idleTile >= 7 && idleTile <= 11);
    }

    @Test
    public void jumpLiftsThePlayerAndItLandsAgain() {
        frames(7);
        // The camera point (632, 432) is pressed as the jump button, after seven frames.
        touch(MotionEvent.ACTION_DOWN, 632, 432);
        frames(7);
        // A negative y speed moves the player up, to smaller y on screen, and the jump tiles are
        // 12 to 15.
        assertTrue(game.playerBody.getLinearVelocity().y < 0);
        assertTrue(soundPlayed("mfx/jump_up.ogg"));
        assertTrue(game.playerAS.getCurrentTileIndex() >= 12 && game.playerAS.getCurrentTileIndex() <= 15);
        touch(MotionEvent.ACTION_UP, 632, 432);
        // The smallest y over the next 20 frames is the top of the jump; it must lie above y 200.
        float top = game.playerAS.getY();
        for (int i = 0; i < 20; i++) {
            frames(1);
            top = Math.min(top, game.playerAS.getY());
        }
        assertTrue(top < game.playerAS.getY() + 1 && top < 240 - 40);
        // Landing again must log the hit-ground sound within five frames.
        framesUntilLanded();
        frames(5);
        assertTrue(soundPlayed("mfx/hit_ground.ogg"));
    }

    @Test
    public void jumpAndAttackEndWhenTheFingerIsLiftedOffTheButton() {
        touch(MotionEvent.ACTION_DOWN, 632, 432);
        assertTrue(Hud.isJumping);
        // The up touch at (500, 300) is off the button, yet it still clears the flag; attack
        // behaves the same way.
        touch(MotionEvent.ACTION_UP, 500, 300);
        assertFalse(Hud.isJumping);
        touch(MotionEvent.ACTION_DOWN, FightAndEndTest.ATTACK_X, FightAndEndTest.ATTACK_Y);
        assertTrue(hud().attack);
        touch(MotionEvent.ACTION_UP, 500, 300);
        assertFalse(hud().attack);
    }

    @Test
    public void coinsAreCountedOnceAndShownOnTheHud() {
        holdStick(200);
        runRightTo(1150);
        // Reaching x 1150 collects 102 coins, shown as "102" on the HUD, and 60 more frames must
        // not count any coin again.
        assertEquals(102, field(game, "coinCount"));
        assertEquals("102", ((Text) field(hud(), "scoreText")).getText().toString());
        assertTrue(soundPlayed("mfx/coin.ogg"));
        frames(60);
        assertEquals(102, field(game, "coinCount"));
    }

    @Test
    public void slopesTiltThePlayer() {
        holdStick(200);
        // The sprite's rotation follows the ground: -25 by x 1240, 25 by x 1370, and 1 by x 1500.
        runRightTo(1240);
        assertEquals(-25, game.playerAS.getRotation(), 0);
        runRightTo(1370);
        assertEquals(25, game.playerAS.getRotation(), 0);
        runRightTo(1500);
        assertEquals(1, game.playerAS.getRotation(), 0);
    }

    @Test
    public void theLeverBuildsTheFlipPlatformsOnce() {
        int before = polygons();
        holdStick(200);
        // Stopping at the lever adds exactly one Polygon, plays the switch sound and sets the
        // lever to tile 1; 60 more frames must not add another.
        runRightTo(1632);
        touch(MotionEvent.ACTION_UP, STICK_X + 200, STICK_Y);
        frames(30);
        assertEquals(before + 1, polygons());
        assertTrue(soundPlayed("mfx/switch.ogg"));
        assertEquals(1, ((AnimatedSprite) field(game, "swich")).getCurrentTileIndex());
        frames(60);
        assertEquals(before + 1, polygons());
    }

    @Test
    public void shopAndInventoryButtonsSayTheyComeSoon() {
        // Tapping the HUD points (406, 37) and (505, 36) shows the "soon" toasts and plays the
        // button sound.
        tap(406, 37);
        assertEquals("Shop will be available soon!", ShadowToast.getTextOfLatestToast());
        assertTrue(soundPlayed("mfx/button_up.ogg"));
        tap(505, 36);
        assertEquals("Inventory will be available soon!", ShadowToast.getTextOfLatestToast());
    }
}
