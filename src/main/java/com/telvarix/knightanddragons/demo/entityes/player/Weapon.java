/*
 * Builds the sword sprite and its Box2D bodies and fixes them to a body the caller passes in.
 * loadWeaponResources must run before createWeapon, which cuts the sprite from the loaded region.
 * createWeapon welds a sensor body for the sprite to that body at the body's centre. It adds two
 * invisible sensor boxes that spin on motorised revolute joints, and tags all three bodies
 * "weapon". The weapon sprite and the first sensor rectangle are attached to the scene.
 */
package com.telvarix.knightanddragons.demo.entityes.player;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.physics.box2d.joints.WeldJointDef;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;

public class Weapon extends Entity{

	private BaseGameActivity activity;
	private SmoothCamera camera;
	/**
	 * The activity's buffer manager, taken in the constructor for every sprite built here.
	 */
	private VertexBufferObjectManager VBOM;

	/**
	 * Null until createWeapon runs; its connector copies both position and rotation from
	 * weaponBody.
	 */
	public AnimatedSprite weapon;
	public Body weaponBody;
	/**
	 * Texture atlas and 5 by 3 tile region set by loadWeaponResources.
	 */
	public BitmapTextureAtlas weaponTA;
	public TiledTextureRegion weaponTTR;
	/**
	 * pX and pY record the fixed spawn point that createWeapon writes before building the sprite.
	 */
	public float pX;
	public float pY;

	/**
	 * Stores the activity and camera and caches the activity's buffer manager.
	 */
	public Weapon(BaseGameActivity act, SmoothCamera cam) {
		activity = act;
		camera = cam;
		VBOM = act.getVertexBufferObjectManager();
	}

	public void loadWeaponResources(){
		//load weapon texture
		weaponTA = new BitmapTextureAtlas(activity.getTextureManager(), 1900, 570, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Cuts the 1900 by 570 atlas into 5 columns by 3 rows, 15 tiles, from the origin.
		weaponTTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(weaponTA, activity, "sword3x.png", 0, 0, 5, 3);
		// createWeapon needs the atlas loaded before its sprite can draw.
		weaponTA.load();
	}

	public void createWeapon(PhysicsWorld physicsWorld, Scene gameScene, Body playerBody){

		// A fixed spawn point (228, 177), whatever the player's current position.
		pX = 228;
		pY = 177;

		weapon = new AnimatedSprite(pX, pY, 400, 200, weaponTTR, VBOM);
		// The 400 by 200 frame draws at about 152 by 76 at scale 0.38.
		weapon.setScale(0.38f);

		// create weapon body
		FixtureDef weaponFix = PhysicsFactory.createFixtureDef(0, 0, 0, true);
		// The fixture has zero density and is a sensor, so the weapon box reports contacts without
		// pushing anything.
		weaponBody = PhysicsFactory.createBoxBody(physicsWorld, weapon, BodyDef.BodyType.DynamicBody,weaponFix);	
		// Unlike the player's connector, this one also copies rotation, so the sprite turns with
		// its body.
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(weapon, weaponBody, true, true));
		weaponBody.setUserData("weapon");

		WeldJointDef weld = new WeldJointDef();
		// Welding at the player's world centre locks the weapon body's offset and angle to the
		// player body.
		weld.initialize(playerBody, weaponBody, playerBody.getWorldCenter());
		physicsWorld.createJoint(weld);

		// A density-10 sensor fixture shared by both weapon sensors.
		FixtureDef contactFIX = PhysicsFactory.createFixtureDef(10, 0, 0, true);

		// create sensor 1
		Rectangle weaponSensor = new Rectangle(465, 250, 10, 65, VBOM);
		weaponSensor.setVisible(false);
		Body weaponSensorBody = PhysicsFactory.createBoxBody(physicsWorld, weaponSensor, BodyDef.BodyType.DynamicBody,contactFIX);
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(weaponSensor, weaponSensorBody, true, false));
		// The weapon body and both sensors carry the same "weapon" tag.
		weaponSensorBody.setUserData("weapon");

		//create joint for sensor 1
		RevoluteJointDef rev = new RevoluteJointDef();
		// Anchoring at the sensor's own centre makes it spin in place on the player body.
		rev.initialize(weaponSensorBody, playerBody, weaponSensorBody.getWorldCenter());
		rev.collideConnected = false;
		rev.enableMotor = true;
		// The motor turns the sensor at 20 rad/s relative to the player, with up to 200 torque.
		rev.motorSpeed = 20; 
		rev.maxMotorTorque = 200;
		physicsWorld.createJoint(rev);

		//create sensor 2
		Rectangle weaponSensor2 = new Rectangle(381, 250, 10, 65, VBOM);
		weaponSensor2.setVisible(false);
		// Same 10 by 65 box at y 250 as sensor 1, but 84 px further left (381 against 465).
		Body weaponSensorBody2 = PhysicsFactory.createBoxBody(physicsWorld, weaponSensor2, BodyDef.BodyType.DynamicBody,contactFIX);
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(weaponSensor2, weaponSensorBody2, true, false));
		weaponSensorBody2.setUserData("weapon");

		//create joint for sensor 2
		RevoluteJointDef	rev2 = new RevoluteJointDef();
		// Pivots sensor 2 about its own centre on the player body, like sensor 1.
		rev2.initialize(weaponSensorBody2, playerBody, weaponSensorBody2.getWorldCenter());
		rev2.collideConnected = false;
		rev2.enableMotor = true;
		rev2.motorSpeed = 20; 
		rev2.maxMotorTorque = 200;
		physicsWorld.createJoint(rev2);

		gameScene.attachChild(weaponSensor);
		// The weapon sprite is attached after sensor 1, so it draws above it.
		gameScene.attachChild(weapon);
	}
}
