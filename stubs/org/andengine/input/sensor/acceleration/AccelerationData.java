package org.andengine.input.sensor.acceleration;

/**
 * Stand-in for AndEngine's AccelerationData: the accelerometer's X, Y and Z.
 */
public class AccelerationData {

	private final float[] mValues;

	public AccelerationData(final float[] pValues) {
		mValues = pValues.clone();
	}

	public float getX() { return mValues[0]; }

	public float getY() { return mValues[1]; }

	public float getZ() { return mValues[2]; }
}
