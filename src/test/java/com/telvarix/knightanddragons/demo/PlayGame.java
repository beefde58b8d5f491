package com.telvarix.knightanddragons.demo;

import com.telvarix.knightanddragons.demo.scenes.game.GameScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command (not one of the tests): launches GameActivity, runs three seconds of
 * frames and prints what the game then holds.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayGame extends GameTestSupport {

    @Test
    public void play() {
        setMultiTouch(true);
        startGame();
        // 180 frames is three seconds at 60 fps.
        frames(180);
        GameScene game = game();
        // The label is printed only when the engine shows this game's scene; otherwise the scene
        // object itself is printed.
        System.out.println("scene:   " + (engine().getScene() == game.gameScene ? "GAME (tmx/nivel2.tmx)" : engine().getScene()));
        System.out.println("player:  x=" + game.playerAS.getX() + " y=" + game.playerAS.getY() + " landed=" + GameScene.isLanded);
        System.out.println("score:   " + field(game, "coinCount") + " coins, shown as \""
                + ((org.andengine.entity.text.Text) field(field(game, "mHud"), "scoreText")).getText() + "\"");
        System.out.println("health:  " + hud().player_health);
    }
}
