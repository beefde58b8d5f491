package com.badlogic.gdx.physics.box2d;

/**
 * Stand-in for libGDX's Box2D Contact: wraps a JBox2D contact.
 */
public class Contact {

	private final org.jbox2d.dynamics.contacts.Contact mContact;

	public Contact(final org.jbox2d.dynamics.contacts.Contact pContact) {
		mContact = pContact;
	}

	/**
	 * A new wrapper on each call, unlike libGDX, which returns the same Fixture object.
	 */
	public Fixture getFixtureA() { return new Fixture(mContact.getFixtureA()); }

	public Fixture getFixtureB() { return new Fixture(mContact.getFixtureB()); }
}
