/*
 * Plays the player's and weapon's frame ranges and sets jump velocities on the player's Box2D
 * body. Horizontal movement is left to the caller, for example the analog stick. Each animate call
 * gives one duration per frame, so the array length must equal the frame count of its range.
 * playerDir is static and shared by every instance, while isPlayerMoving belongs to each instance.
 */
package com.telvarix.knightanddragons.demo.controls;

import android.util.Log;

import com.badlogic.gdx.physics.box2d.Body;
import com.telvarix.knightanddragons.demo.scenes.game.GameScene;

import org.andengine.entity.sprite.AnimatedSprite;

public class PlayerControl {

	/**
	 * There are seven walk frames at 70 ms each, so one walk cycle takes 490 ms.
	 */
	private final int FRAME_DURATION = 70;
	private static float jumpImpuls = 8f;
	
//	Direction for moving
	public static final short PLAYER_DIRECTION_RIGHT = 1;
	public static final short PLAYER_DIRECTION_LEFT = -1;
	/**
	 * Because this is static, a newly created PlayerControl still sees the last direction set by
	 * any instance.
	 */
	public static int playerDir = PLAYER_DIRECTION_RIGHT;
	public boolean isPlayerMoving = false;
	
	
//	Moving to the right side of screen
	public void playerMoveRight(AnimatedSprite playerSprite, Body playerBody) {
		
		//	direction of sprite
		playerSprite.setFlippedHorizontal(false);
		// Frames 0 to 6 inclusive are seven frames, which matches the seven durations here;
		// changing the range means resizing the array. The body is not moved here.
		playerSprite.animate(new long[] {FRAME_DURATION, FRAME_DURATION, FRAME_DURATION, FRAME_DURATION,
										FRAME_DURATION, FRAME_DURATION, FRAME_DURATION}, 0, 6, true);
		playerDir = PLAYER_DIRECTION_RIGHT;
		isPlayerMoving = true;
	}

//	Moving to the left side of screen
	public void playerMoveLeft(AnimatedSprite playerSprite, Body playerBody){
		
		playerSprite.setFlippedHorizontal(true);
		playerSprite.animate(new long[] {FRAME_DURATION, FRAME_DURATION, FRAME_DURATION, FRAME_DURATION,
										FRAME_DURATION, FRAME_DURATION, FRAME_DURATION}, 0, 6, true);
		playerDir = PLAYER_DIRECTION_LEFT;
		isPlayerMoving = true;
	}
	
//	Player stoping
	public void playerStop(AnimatedSprite playerSprite, Body playerBody){
		playerBody.setLinearVelocity(0, playerBody.getLinearVelocity().y);
		// The idle loop (frames 7–11) plays only on the ground, so stopping in mid-air leaves the
		// jump animation running.
		if(GameScene.isLanded){
			playerSprite.animate(new long[]{150,150,150,150,150}, 7, 11, true);
		}
		isPlayerMoving = false;
	}
	
//	Player jump
	public void playerJumpUp(AnimatedSprite playerSprite, Body playerBody){
//		Negative Y velocity moves the player up
		playerSprite.animate(new long[]{80,280,200,200}, 12, 15, false);
		// Keeps horizontal velocity and replaces vertical velocity with -8, which discards any
		// falling speed.
		playerBody.setLinearVelocity(playerBody.getLinearVelocity().x, -jumpImpuls);
	}
	
//	Show sprite of jump down
	public void playerJumpDown(AnimatedSprite playerSprite){
		playerSprite.animate(new long[]{150,100},17, 18, false);
	}
	
	//	Player capriole
	public void playerCapriole(AnimatedSprite playerSprite, AnimatedSprite weapon1){
		playerSprite.animate(new long[]{200,200,200,50}, 22, 25, false);
//		weapon1 Animation
		weapon1.animate(new long[]{200,400,280}, 8, 10,false);
	}
	
	//	Looping weapon animation while moving
	public void weaponMovement(AnimatedSprite weapon1){
		weapon1.animate(new long[]{200,200,200,200}, 1, 4, true);
	}
	
	//	Player attack
	public void playerAttack(AnimatedSprite weapon1){
		Log.w("Player Attack", "Attack");
		weapon1.animate(new long[]{100,50,50,100}, 5, 8,false);
	}
	
	//SecondJump
	public void playerSeacondJumpUp(AnimatedSprite playerSprite, Body playerBody){
		playerSprite.animate(new long[]{80,200,200},13, 15, false);
		// The second jump gives a third of the first jump's lift: 8 / 3 ≈ 2.67 upward.
		playerBody.setLinearVelocity(playerBody.getLinearVelocity().x, -jumpImpuls/3);
	}
	
	
}
