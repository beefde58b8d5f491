package com.badlogic.gdx.physics.box2d;

/**
 * Stand-in for libGDX's Box2D BodyDef, of which the game uses the body types; PhysicsFactory
 * hands them to JBox2D.
 */
public class BodyDef {

	public enum BodyType {
		StaticBody, KinematicBody, DynamicBody
	}
}
