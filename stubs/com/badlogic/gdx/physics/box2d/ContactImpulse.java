package com.badlogic.gdx.physics.box2d;

/**
 * Stand-in for libGDX's Box2D ContactImpulse: wraps a JBox2D contact impulse.
 */
public class ContactImpulse {

	private final org.jbox2d.callbacks.ContactImpulse mImpulse;

	public ContactImpulse(final org.jbox2d.callbacks.ContactImpulse pImpulse) {
		mImpulse = pImpulse;
	}
}
