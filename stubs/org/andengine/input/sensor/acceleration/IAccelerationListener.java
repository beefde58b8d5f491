package org.andengine.input.sensor.acceleration;

/**
 * Stand-in for AndEngine's IAccelerationListener.
 */
public interface IAccelerationListener {

	void onAccelerationAccuracyChanged(AccelerationData pAccelerationData);

	void onAccelerationChanged(AccelerationData pAccelerationData);
}
