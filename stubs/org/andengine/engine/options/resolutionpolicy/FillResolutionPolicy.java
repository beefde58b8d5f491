package org.andengine.engine.options.resolutionpolicy;

/**
 * Stand-in for AndEngine's FillResolutionPolicy: the camera is stretched over the whole view (the
 * Engine scales touches by the view's size).
 */
public class FillResolutionPolicy implements IResolutionPolicy {
}
