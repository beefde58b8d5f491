package com.telvarix.knightanddragons.demo.controls;

import com.badlogic.gdx.physics.box2d.Body;
import com.telvarix.knightanddragons.demo.activities.GameActivity;

import org.andengine.engine.camera.BoundCamera;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * Moves the player from the shared GameActivity direction and moving flags; it holds no state
 * between calls except the last arguments and the last direction it saw.
 */
public class GyroscopeControler {
	
	private PlayerControl playerControl; 
	private AnimatedSprite playerAS;
	private Body playerBody;
	private boolean isJumping;
	private int lastDir = GameActivity.playerDir;

	private final BaseGameActivity activity;
	private final BoundCamera camera;
	private final VertexBufferObjectManager VBOM;
	
	public GyroscopeControler(final BaseGameActivity activity, final BoundCamera camera,
			final VertexBufferObjectManager VBOManager){
		this.activity = activity;
		this.camera = camera;
		this.VBOM = VBOManager;
	}
	
	public void loadGyroscopeControlerResources(){
		
	}
	
	public void gyroscopeControler(AnimatedSprite pPlayerAS, Body pPlayerBody, boolean pIsJumping){
		
		// A new PlayerControl is made on every call, so its isPlayerMoving flag is never carried
		// from one call to the next.
		playerControl = new PlayerControl();
		playerAS = pPlayerAS;
		playerBody = pPlayerBody;
		isJumping = pIsJumping;
		
		// A running animation, including a jump, is kept from being restarted on every call unless
		// the direction has changed since the last call.
		final boolean keep = playerAS.isAnimationRunning() && GameActivity.playerDir == lastDir;
		lastDir = GameActivity.playerDir;
		if(GameActivity.playerDir == PlayerControl.PLAYER_DIRECTION_RIGHT && !keep){
			playerControl.playerMoveRight(playerAS, playerBody);
		}
		if(GameActivity.playerDir == PlayerControl.PLAYER_DIRECTION_LEFT && !keep){
			playerControl.playerMoveLeft(playerAS, playerBody);
		}
		if(!GameActivity.isPlayerMoving && !keep){
			playerControl.playerStop(playerAS, playerBody);
		}
		// The jump does not check isAnimationRunning, so a true flag always restarts the jump
		// animation and resets vertical velocity.
		if(isJumping){
			playerControl.playerJumpUp(playerAS, playerBody);
		}
		
	}
}
