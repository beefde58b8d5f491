package org.andengine.audio.sound;

/**
 * Stand-in for AndEngine's SoundManager: nothing is mixed or played on a device here.
 */
public class SoundManager {
}
