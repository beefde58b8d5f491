package com.badlogic.gdx.physics.box2d;

/**
 * Stand-in for libGDX's Box2D Manifold: wraps a JBox2D manifold.
 */
public class Manifold {

	private final org.jbox2d.collision.Manifold mManifold;

	public Manifold(final org.jbox2d.collision.Manifold pManifold) {
		mManifold = pManifold;
	}
}
