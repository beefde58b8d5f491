/*
 * Robolectric tests that start the game and check its opening state. On a device without
 * multi-touch a toast names the lack, and with multi-touch no toast shows at all. After launch,
 * the stick, HUD, score, named enemies, sprites and music must be in place, and the player must
 * come to rest at a set height.
 */
package com.telvarix.knightanddragons.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.telvarix.knightanddragons.demo.scenes.game.GameScene;
import com.telvarix.knightanddragons.demo.sounds.GameSounds;

import org.andengine.engine.camera.hud.controls.AnalogOnScreenControl;
import org.andengine.entity.sprite.batch.SpriteGroup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartGameTest extends GameTestSupport {

    @Test
    public void launchLoadsTheLevelAndThePlayerLands() {
        // Set before startGame, so the launch sees a device without multi-touch.
        setMultiTouch(false);
        startGame();
        assertEquals("Sorry your device does NOT support MultiTouch!", ShadowToast.getTextOfLatestToast());

        GameScene game = game();
        assertTrue(game.gameScene.getChildScene() instanceof AnalogOnScreenControl);
        assertEquals(hud().mHUD, engine().getCamera().getHUD());
        assertEquals("0", String.valueOf(((org.andengine.entity.text.Text) field(hud(), "scoreText")).getText()));
        assertNotNull(game.findShape("static_enemy1"));
        assertNotNull(game.findShape("dinamic_enemy1"));
        assertNotNull(game.findShape("bouncing_enemy2"));
        assertEquals(102, ((SpriteGroup) field(game, "spriteGroup")).getChildCount());
        assertTrue(((GameSounds) field(activity, "_gameSounds")).backgroundSound.isPlaying());

        // isLanded is static and read on the class, so it is checked false before any frames run.
        assertFalse(GameScene.isLanded);
        framesUntilLanded();
        frames(60);
        // getY is the sprite's top; with the added 128 and 51.2 it must come to 420 within 2, so a
        // top of 240.8 passes exactly.
        assertEquals(420, game.playerAS.getY() + 128 + 51.2f, 2);
    }

    @Test
    public void noMultiTouchToastWhenTheDeviceHasIt() {
        setMultiTouch(true);
        startGame();
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
