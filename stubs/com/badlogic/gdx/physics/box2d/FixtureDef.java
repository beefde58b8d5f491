package com.badlogic.gdx.physics.box2d;

/**
 * Stand-in for libGDX's Box2D FixtureDef: JBox2D's, whose fields (density, friction, restitution,
 * isSensor, filter) it carries.
 */
public class FixtureDef extends org.jbox2d.dynamics.FixtureDef {
}
