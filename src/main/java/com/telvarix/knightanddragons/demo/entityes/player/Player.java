/*
 * Builds the player's animated sprite, its Box2D body and two invisible sensor bodies.
 * loadPlayerResources must run first, because createPlayer cuts the sprite from the texture region
 * it loads. createPlayer gives the sprite a dynamic circle body. It pins an enemy-contact sensor
 * and a ground sensor to that body with revolute joints and tags both sensors "player_self". It
 * then attaches the sensors and sprite to the scene and points the camera at the sprite. The
 * resulting sprite, body and texture objects are exposed as public fields.
 */
package com.telvarix.knightanddragons.demo.entityes.player;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationByModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;

public class Player extends Entity{

	private BaseGameActivity activity;
	private SmoothCamera camera;
	/**
	 * The activity's buffer manager, taken in the constructor for every sprite built here.
	 */
	private VertexBufferObjectManager VBOM;

	/**
	 * Null until createPlayer runs; the camera chases this sprite.
	 */
	public  AnimatedSprite playerAS;
	/**
	 * Fixture definition used for the player's circle body and set in createPlayer.
	 */
	public  FixtureDef PLAYER_FIX;
	/**
	 * The player's main dynamic body; both sensor joints anchor to it, and it matches the Body
	 * that Weapon.createWeapon takes as its anchor.
	 */
	public  Body playerBody;
	/**
	 * Texture atlas and tile region filled by loadPlayerResources and read by createPlayer.
	 */
	public  BitmapTextureAtlas playerTA;
	public  TiledTextureRegion playerTTR;

	/**
	 * Stores the activity and camera and caches the activity's buffer manager for the sprites
	 * built later.
	 */
	public Player(BaseGameActivity act, SmoothCamera cam) {
		activity = act;
		camera = cam;
		VBOM = act.getVertexBufferObjectManager();
	}

	public void loadPlayerResources(){
		// The 2048 by 1024 atlas uses RGBA_4444, which halves memory against 8888 at the cost of
		// colour depth.
		playerTA = new BitmapTextureAtlas(activity.getTextureManager(), 2048, 1024, BitmapTextureFormat.RGBA_4444, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Cuts the asset into 8 columns by 4 rows, 32 tiles, starting at the atlas origin.
		playerTTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(playerTA, activity, "player.png", 0, 0, 8, 4);
		// Sends the atlas to the texture manager; createPlayer needs it loaded before its sprite
		// can draw.
		playerTA.load();
	}

	public void createPlayer(PhysicsWorld physicsWorld, Scene gameScene){
		//rotate by (built but never registered)
		IEntityModifier rotate = new SequenceEntityModifier(
				new RotationByModifier(2, 90),
				new DelayModifier(3),
				new ScaleModifier(2.5f, 1, 0.5f),
				new DelayModifier(0.5f),
				new ParallelEntityModifier(new ScaleModifier(2, 0.5f, 5), new RotationByModifier(2, 90)),
				new ParallelEntityModifier(new ScaleModifier(2, 5, 1), new RotationModifier(2, 180, 0))
				);
		// A 2 s pause, then a fade out over 1.5 s and back in over 1.5 s, five seconds in all.
		IEntityModifier alpha = new SequenceEntityModifier(
				new DelayModifier(2),
				new AlphaModifier(1.5f, 1, 0),
				new AlphaModifier(1.5f, 0, 1)
				);
		//create AnimatedSprite 
		playerAS = new AnimatedSprite(300, 150, 256, 256, playerTTR, VBOM);
		// At scale 0.4, the 256 px frame draws at about 102 px.
		playerAS.setScale(0.4f);
		// With culling on, the sprite is skipped while it lies outside the camera view.
		playerAS.setCullingEnabled(true);

		// create player body
		PLAYER_FIX = PhysicsFactory.createFixtureDef(200, 0, 0, false);
		// The fixture has density 200, no elasticity and no friction, and is solid rather than a
		// sensor.
		playerBody = PhysicsFactory.createCircleBody(physicsWorld, playerAS,BodyDef.BodyType.DynamicBody, PLAYER_FIX);

		//register player connector
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(playerAS, playerBody, true, false));
		// The connector copies position only, so the body's angle never overwrites this 1-degree
		// sprite rotation.
		playerAS.setRotation(1);

		//create square sensor for enemy contact
		Rectangle playerEnemySensor = new Rectangle(387, 245, 85, 85, VBOM);
		// The rectangle is invisible and serves only to size and place its sensor body.
		playerEnemySensor.setVisible(false);
		// A density-10 sensor fixture reports contacts without a collision response; both player
		// sensors share it.
		FixtureDef contactFIX = PhysicsFactory.createFixtureDef(10, 0, 0, true);

		//create body for sensor
		Body enemyContactSensorBody = PhysicsFactory.createBoxBody(physicsWorld, playerEnemySensor, BodyDef.BodyType.DynamicBody,contactFIX );
		enemyContactSensorBody.isBullet();

		//register physics connector for sensor
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(playerEnemySensor, enemyContactSensorBody, true, false));
		// Keeps the body at its centre and sets its angle; Box2D reads angles in radians, so this
		// is 45 radians.
		enemyContactSensorBody.setTransform(enemyContactSensorBody.getWorldCenter(), 45);
		// Both player sensors carry this same tag, so contact code cannot tell them apart by user
		// data.
		enemyContactSensorBody.setUserData("player_self");

		//create joint between sensor and player body
		RevoluteJointDef playerEnemyJoint = new RevoluteJointDef();

		// Anchoring at the sensor's own centre makes it pivot in place on the player body.
		playerEnemyJoint.initialize(enemyContactSensorBody, playerBody, enemyContactSensorBody.getWorldCenter());
		// Stops the joined sensor and player bodies from colliding with each other.
		playerEnemyJoint.collideConnected = false;
		// The motor turns the sensor at 5 rad/s relative to the player, with up to 400 torque.
		playerEnemyJoint.enableMotor = true; 
		playerEnemyJoint.motorSpeed = 5;
		playerEnemyJoint.maxMotorTorque = 400;
		physicsWorld.createJoint(playerEnemyJoint);

		//create ground sensor
		Rectangle groundSensor = new Rectangle(425, 315, 10, 30, VBOM);
		// Invisible 10 by 30 rectangle that sizes and places the ground sensor body.
		groundSensor.setVisible(false);

		// create body for sensor
		Body groundContactSensorBody = PhysicsFactory.createBoxBody(physicsWorld, groundSensor, BodyDef.BodyType.DynamicBody, contactFIX);
		groundContactSensorBody.isBullet();

		//register physic connector for sensor
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(groundSensor, groundContactSensorBody, true, false));
		// Uses the same tag as the enemy sensor.
		groundContactSensorBody.setUserData("player_self");

		//create joint for player sensor
		RevoluteJointDef playerGroundJoint = new RevoluteJointDef();
		// Pivots the ground sensor about its own centre on the player body.
		playerGroundJoint.initialize(groundContactSensorBody, playerBody, groundContactSensorBody.getWorldCenter());
		// The ground sensor and player body are not allowed to collide with each other.
		playerGroundJoint.collideConnected = false;
		playerGroundJoint.enableMotor = true; 
		physicsWorld.createJoint(playerGroundJoint);

		//attach sprite and sensors to scene
		gameScene.attachChild(playerEnemySensor);
		// Children draw in attach order, so the sprite attached last draws above the hidden
		// sensors.
		gameScene.attachChild(groundSensor);
		gameScene.attachChild(playerAS);
		
		//smooth camera on player sprite
		camera.setChaseEntity(playerAS);
	}
}
