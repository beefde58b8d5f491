package com.badlogic.gdx.physics.box2d.joints;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.jbox2d.common.Vec2;

/**
 * Stand-in for libGDX's Box2D WeldJointDef: JBox2D's, initialized from the wrapped bodies.
 */
public class WeldJointDef extends org.jbox2d.dynamics.joints.WeldJointDef {

	public void initialize(final Body pBodyA, final Body pBodyB, final Vector2 pAnchor) {
		initialize(pBodyA.getJBox2DBody(), pBodyB.getJBox2DBody(), new Vec2(pAnchor.x, pAnchor.y));
	}
}
