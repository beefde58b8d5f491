/*
 * Drives an enemy's sprite animation by frame range on one tiled AnimatedSprite. Each method casts
 * the entity to AnimatedSprite, so a caller must pass one. Each durations array must have one
 * entry per frame in its range.
 */
package com.telvarix.knightanddragons.demo.entityes.enemies;

import com.telvarix.knightanddragons.demo.controls.PlayerControl;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.AnimatedSprite;

public class EnemyControl {

	/**
	 * Loops frames 0 to 1, showing them for 250 ms and 350 ms.
	 */
	public void enemyMovement(IEntity _staticEnemySprite) {
		((AnimatedSprite) _staticEnemySprite).animate(new long[] { 250, 350 },
				0, 1, true);

	}

	public void enemyAttac(IEntity _staticEnemySprite) {
		// The sprite faces unflipped while the player moves right, and is flipped for any other
		// direction value.
		if (PlayerControl.playerDir == PlayerControl.PLAYER_DIRECTION_RIGHT) {
			((AnimatedSprite) _staticEnemySprite).setFlippedHorizontal(false);
		} else {
			((AnimatedSprite) _staticEnemySprite).setFlippedHorizontal(true);
		}
		((AnimatedSprite) _staticEnemySprite).animate(new long[] { 150, 150,
				150, 150 }, 2, 5, true);
	}

	/**
	 * Plays frames 6 to 9 once at 100 ms each and stops on the last frame, since loop is false.
	 */
	public void enemyDie(IEntity _staticEnemySprite) {
		((AnimatedSprite) _staticEnemySprite).animate(new long[] { 100, 100,
				100, 100 }, 6, 9, false);
	}
}
