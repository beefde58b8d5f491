package org.andengine.audio.music;

/**
 * Stand-in for AndEngine's MusicManager: nothing is played on a device here.
 */
public class MusicManager {
}
