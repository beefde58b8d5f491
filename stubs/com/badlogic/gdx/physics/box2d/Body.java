package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

import org.jbox2d.common.Vec2;

/**
 * Stand-in for libGDX's Box2D Body: a thin wrapper over a JBox2D body, in metres.
 */
public class Body {

	private final org.jbox2d.dynamics.Body mBody;
	private Object mUserData;

	public Body(final org.jbox2d.dynamics.Body pBody) {
		mBody = pBody;
		pBody.setUserData(this);
	}

	public org.jbox2d.dynamics.Body getJBox2DBody() { return mBody; }

	public Vector2 getPosition() { return toVector2(mBody.getPosition()); }

	public Vector2 getWorldCenter() { return toVector2(mBody.getWorldCenter()); }

	public float getAngle() { return mBody.getAngle(); }

	public void setTransform(final Vector2 pPosition, final float pAngle) {
		mBody.setTransform(new Vec2(pPosition.x, pPosition.y), pAngle);
	}

	public Vector2 getLinearVelocity() { return toVector2(mBody.getLinearVelocity()); }

	public void setLinearVelocity(final float pX, final float pY) {
		mBody.setLinearVelocity(new Vec2(pX, pY));
	}

	public void setLinearVelocity(final Vector2 pVelocity) {
		setLinearVelocity(pVelocity.x, pVelocity.y);
	}

	public void applyLinearImpulse(final float pImpulseX, final float pImpulseY, final float pPointX, final float pPointY) {
		mBody.applyLinearImpulse(new Vec2(pImpulseX, pImpulseY), new Vec2(pPointX, pPointY));
	}

	public boolean isBullet() { return mBody.isBullet(); }

	public Object getUserData() { return mUserData; }

	public void setUserData(final Object pUserData) { mUserData = pUserData; }

	/**
	 * Each getter returns a new Vector2 here, unlike libGDX, whose Body hands back the same reused
	 * instance on every call.
	 */
	private static Vector2 toVector2(final Vec2 pVec2) {
		return new Vector2(pVec2.x, pVec2.y);
	}
}
