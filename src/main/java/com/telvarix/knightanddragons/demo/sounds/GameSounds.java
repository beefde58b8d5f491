/*
 * Loads sound effects and looping background music from ogg assets through AndEngine's
 * SoundFactory and MusicFactory, and keeps each loaded object in a public field.
 * loadSoundsResources or loadBackgroundSound must fill backgroundSound before createSounds or
 * stopBackgroundSound run; otherwise those two methods only print the NullPointerException. The
 * chain, damage and die methods build a fresh Sound from its asset on every call and play it at
 * once. Sword swipe is split in two: loadSwordSwipeSound must run before playSwordSwipeSound.
 * IOExceptions are logged or swallowed rather than passed to callers.
 */
package com.telvarix.knightanddragons.demo.sounds;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.debug.Debug;

public class GameSounds {

    /**
     * Both loadSoundsResources and loadBackgroundSound assign this field, and each call replaces
     * the Music object held before.
     */
    public Music backgroundSound;
    /**
     * loadSoundsResources fills mExplosionSound through leverSwitch; chain, walk, die, damage,
     * damage_yell and sword_swipe are set only by their own methods below.
     */
    public Sound chain,walk, die, hit, hitGround, jumpUp, mExplosionSound, coin, gameOver , levelComplete, wooden_button, leverSwitch,
            damage, damage_yell, sword_swipe;
    private BaseGameActivity activity;
    private Engine engine;

    /**
     * Only stores the activity and engine; no asset is loaded until a load or play method runs.
     */
    public GameSounds (BaseGameActivity act, Engine eng) {
        activity = act;
        engine = eng;
    }

    /**
     * All ten loads share one try, so the first IOException skips every later load. For example,
     * if coin fails, gameOver, levelComplete, wooden_button, leverSwitch and backgroundSound keep
     * their earlier values.
     */
    public void loadSoundsResources() {
        try {
            mExplosionSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "mfx/enemy_die.ogg");
            hit = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "mfx/hit4.ogg");
            jumpUp = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "mfx/jump_up.ogg");
            hitGround = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "mfx/hit_ground.ogg");
            coin = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "mfx/coin.ogg");
            gameOver = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "mfx/game_over.ogg");
            levelComplete = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "mfx/level_complete2.ogg");
            wooden_button = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "mfx/button_up.ogg");
            leverSwitch = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "mfx/switch.ogg");
            backgroundSound =  MusicFactory.createMusicFromAsset(engine.getMusicManager(), activity, "mfx/background_sound.ogg");
        } catch (final IOException e) {
            Debug.e(e);
        }
    }

    public void createSounds() {
        backgroundSound();
    }

    public void loadBackgroundSound() {
        try {
            backgroundSound =  MusicFactory.createMusicFromAsset(engine.getMusicManager(), activity, "mfx/background_sound.ogg");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts playback, turns on looping and sets volume to 0.3, in that order; a null
     * backgroundSound ends in the catch.
     */
    private void backgroundSound() {
        try {
            backgroundSound.play();
            backgroundSound.setLooping(true);
            backgroundSound.setVolume(0.3f);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public void stopBackgroundSound() {
        try {
            backgroundSound.stop();
        } catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * Creates a new Sound from chain4.ogg on every call and replaces the previous one in the
     * field.
     */
    public void playChainSound() {
        try {
            chain = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "mfx/chain4.ogg");
        } catch (IOException e) {	}
        chain.play();
    }

    public void playDamageSound() {
        try {
            damage_yell = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "mfx/damage2.ogg");
        } catch (IOException e) {	}
        damage_yell.setVolume(0.3f);
        damage_yell.play();
    }

    /**
     * Works like playDamageSound but reads damage.ogg into the damage field.
     */
    public void playDamageSound2() {
        try {
            damage = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "mfx/damage.ogg");
        } catch (IOException e) {	}
        damage.setVolume(0.3f);
        damage.play();
    }

    public void playDieSound() {
        try {
            die = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "mfx/die.ogg");
        } catch (IOException e) {	}
        die.setVolume(0.3f);
        die.play();
    }

    /**
     * Creates the walk sound and sets its volume to 0.4 without starting playback.
     */
    public void playWalkSound() {
        try {
            walk = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "mfx/horse_walk7.ogg");
        } catch (IOException e) {	}
        walk.setVolume(0.4f);
    }

    public void loadSwordSwipeSound() {
        try {
            sword_swipe = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "mfx/sword_swipe.ogg");
        } catch (IOException e) {	}
        sword_swipe.setVolume(0.3f);
    }

    /**
     * Plays the instance that loadSwordSwipeSound stored, so repeated calls reuse one Sound.
     */
    public void playSwordSwipeSound() {
        sword_swipe.play();
    }
}
