package com.badlogic.gdx.physics.box2d;

/**
 * Stand-in for libGDX's Box2D Fixture: wraps a JBox2D fixture.
 */
public class Fixture {

	private final org.jbox2d.dynamics.Fixture mFixture;

	public Fixture(final org.jbox2d.dynamics.Fixture pFixture) {
		mFixture = pFixture;
	}

	public Body getBody() { return (Body) mFixture.getBody().getUserData(); }
}
