/*
 * Loads the joystick textures and game sounds, then builds an on-screen analog stick that moves
 * the player and a scene update handler that handles landing and the walking sound.
 * loadAnalogControlerResources must run before createAnalogControler, because it creates
 * gameSounds and the texture regions the stick is built from. Each stick callback sets the body's
 * horizontal velocity from the knob's X value. Direction flags let an animation change run only
 * when the direction changes. Jump requests come through the static Hud.isJumping flag, and
 * GameScene.isLanded, which is set outside this file, drives both the jump and the landing checks.
 */
package com.telvarix.knightanddragons.demo.controls;

import android.opengl.GLES20;

import com.badlogic.gdx.physics.box2d.Body;
import com.telvarix.knightanddragons.demo.scenes.game.GameScene;
import com.telvarix.knightanddragons.demo.scenes.ui.Hud;
import com.telvarix.knightanddragons.demo.sounds.GameSounds;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.controls.AnalogOnScreenControl;
import org.andengine.engine.camera.hud.controls.BaseOnScreenControl;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;

public class AnalogControler {
	
	/**
	 * Control ways 
	 */
	
//	OnScreen analog control
	public static AnalogOnScreenControl analogOnScreenControl;
	/**
	 * The base and knob regions share controlTA. The knob is loaded at x 376 of the 504-wide
	 * atlas, so the base image has to fit in the first 376 pixels for the two not to overlap.
	 */
	private ITextureRegion controlBaseTR;
	private ITextureRegion controlKnobTR;
	private BitmapTextureAtlas controlTA;
	
//	Engine and Camera
	private BaseGameActivity activity;
	private Engine engine;
    private Camera camera;
    private VertexBufferObjectManager VBOM;
	
//	Sound Manager
	private GameSounds gameSounds;
	
	private boolean isLanded;
	
	/**
	 * Player Classes
	 */
	
	private PlayerControl playerControl; 
	private AnimatedSprite playerAS;
	private TiledTextureRegion playerTTR;
	private Body playerBody;
	private Body weaponBody;
	private AnimatedSprite weapon1;
	
/**
 * Movement variables
 */

	// True while the player is moving
	public boolean isPlayerMoving;
	/**
	 * Of right, left and stopped, the stick callback leaves at most one set. This is what lets
	 * each of its branches run once per change rather than on every callback.
	 */
	protected boolean isPlayerMovingRight = false;
	protected boolean isPlayerMovingRightAfterJump = false;
	protected boolean isPlayerMovingLeft = false;
	protected boolean isPlayerMovingLeftAfterJump = false;
	// Checks if hero stands at one place when it's true
	protected boolean isPlayerStoped = false;
	// Tracks hero's jump
	protected boolean inAir = false;
	/**
	 * Set when a jump starts and cleared by the scene update handler on landing.
	 */
	protected boolean seacondJump = false;
	// If player moving - sound appears
	protected boolean isWalkingSound = false;
	// Holder of speed
	public float speed;
	public static float pVelocityX;
	
	public AnalogControler(final BaseGameActivity baseGameActivity, final Engine engine, final Camera camera,
			final VertexBufferObjectManager pVertexBufferObjectManager){
//		Stores engine references used by the analog controler
		
		this.activity = baseGameActivity;
		this.engine = engine;
		this.camera = camera;
		this.VBOM = pVertexBufferObjectManager;
	}

/**
 * Load Resources
 */

//	Load all recources for Analog
//	Sounds and graphic of screen joysticks
	public void loadAnalogControlerResources(){
		
		/**
		 * Initializes Sound manager
		 */
		gameSounds = new GameSounds(activity, engine);
		// gameSounds must exist before createAnalogControler, which plays its walk, jump and
		// landing sounds.
		gameSounds.loadSoundsResources();
		
		/**
		 * Initializes joysticks 
		 */
		
		controlTA = new BitmapTextureAtlas(this.activity.getTextureManager(), 504, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		controlBaseTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.controlTA, this.activity, "joy.png", 0, 0);
		controlKnobTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.controlTA, this.activity, "buble.png", 376, 0);
		// Uploads the atlas so both regions have a texture by the time the stick is drawn.
		this.controlTA.load();
	}


//	Start of analog
	public void createAnalogControler(final Scene gameScene, final TiledTextureRegion _playerTTR, final AnimatedSprite player,
			final Body _playerBody, final Body _weaponBody , final AnimatedSprite weap, final boolean _isJumping,
			final boolean _isLanded){
		
		playerTTR = _playerTTR;
		playerAS = player;
		playerBody = _playerBody;
		weaponBody = _weaponBody;
		playerControl = new PlayerControl();
		isLanded = true;
		weapon1= weap;
		gameSounds.playWalkSound();
		
		// The stick sits 30 px from the left, with its bottom 15 px above the camera's bottom
		// edge: a 480 px camera and a 128 px base give y = 337. The 0.1f is the number of seconds
		// between change callbacks, and 200 is the longest press in milliseconds that still counts
		// as a click.
		analogOnScreenControl = new AnalogOnScreenControl(30, this.camera.getHeight() - this.controlBaseTR.getHeight() - 15,
				this.camera, this.controlBaseTR, this.controlKnobTR, 0.1f, 200, VBOM, new AnalogOnScreenControl.IAnalogOnScreenControlListener() {
					
			@Override
			public void onControlChange(BaseOnScreenControl pBaseOnScreenControl,
					float pValueX, float pValueY) {
//				Sets speed of hero
				playerBody.setLinearVelocity(pValueX*7, playerBody.getLinearVelocity().y);
				speed = pValueX;
				// Holding right while already moving right skips this branch, so the walk loop is
				// not restarted on every callback.
				if(pValueX > 0 && !isPlayerMovingRight){
//					if player moving to the right then it moves
					playerAS.stopAnimation();
					playerControl.playerMoveRight(playerAS, playerBody);
					playerControl.weaponMovement(weapon1);
					isPlayerMovingRight = true;
					isPlayerStoped = false;
					isPlayerMovingLeft = false;
					isPlayerMoving = true;
					weapon1.setFlippedHorizontal(false);
				}else if(pValueX < 0 && !isPlayerMovingLeft){
//					if player moving to the left then it moves
					playerAS.stopAnimation();
					playerControl.playerMoveLeft(playerAS, playerBody);
					playerControl.weaponMovement(weapon1);
					isPlayerMoving = true;
					isPlayerMovingLeft = true;
					isPlayerStoped = false;
					isPlayerMovingRight = false;
					weapon1.setFlippedHorizontal(true);
				}else if(pValueX == 0 && !isPlayerStoped){
//					if player stoped then it will keep player stoped
					playerAS.stopAnimation();
					weap.stopAnimation();
					playerControl.playerStop(playerAS, playerBody);
					isPlayerStoped = true;
					isPlayerMoving = false;
					isPlayerMovingLeft = false;
					isPlayerMovingRight = false;
				}else if(Hud.isJumping && GameScene.isLanded){
//					Jump up
					playerAS.stopAnimation();
					gameSounds.jumpUp.setVolume(0.2f);
					gameSounds.jumpUp.play();
					playerControl.playerJumpUp(playerAS, playerBody);
					weap.stopAnimation();
					GameScene.isLanded = false;
					inAir = true;
					seacondJump = true;
					isPlayerStoped = false;
					Hud.isJumping = false;
				}else if(!GameScene.isLanded){
					
				}
			}
			
			@Override
			public void onControlClick(AnalogOnScreenControl pAnalogOnScreenControl) {
								
			}
		});
		
//		Properties of analog control
		this.analogOnScreenControl.getControlBase().setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		this.analogOnScreenControl.getControlBase().setAlpha(1f);
		// Halving the scale around local point (0, 128) shrinks the base toward that point instead
		// of its centre. Refreshing the knob position afterwards puts the knob back on the resized
		// base.
		this.analogOnScreenControl.getControlBase().setScaleCenter(0, 128);
		this.analogOnScreenControl.getControlBase().setScale(0.5f);
		this.analogOnScreenControl.getControlKnob().setScale(0.5f);
		this.analogOnScreenControl.refreshControlKnobPosition();
		gameScene.registerUpdateHandler(new IUpdateHandler() {
			
			@Override
			public void reset() {
				
			}
			
			@Override
			public void onUpdate(float pSecondsElapsed) {
				// The jump animation does not loop, so on landing playerStop resets the idle
				// state. The walk loop is then restored for whichever direction flag is still set.
				if(inAir && GameScene.isLanded){
					inAir = false;
					seacondJump = false;
					playerControl.weaponMovement(weapon1);
					gameSounds.hitGround.setVolume(0.2f);
					gameSounds.hitGround.play();
					playerControl.playerStop(playerAS, _playerBody);
					if(isPlayerMovingRight){
						playerControl.playerMoveRight(playerAS, playerBody);
					}
					if(isPlayerMovingLeft){
						playerControl.playerMoveLeft(playerAS, playerBody);
					}
				}
				// isWalkingSound keeps the walk sound from restarting every frame while the player
				// moves on the ground. The sound stops when the player stops or leaves the ground,
				// and clearing the flag lets it start again after landing.
				if(isPlayerMoving && GameScene.isLanded && !isWalkingSound){
					gameSounds.walk.play();
					isWalkingSound = true;
				}else if(!isPlayerMoving){
					if(gameSounds.walk!=null)
						gameSounds.walk.stop();
					isWalkingSound = false;
				}else if(!GameScene.isLanded){
					if(gameSounds.walk!=null)
						gameSounds.walk.stop();
					isWalkingSound = false;
				}
			}
		});
		// The stick is itself a Scene, so attaching it as a child scene draws it over gameScene.
		gameScene.setChildScene(analogOnScreenControl);
	}
	
}
