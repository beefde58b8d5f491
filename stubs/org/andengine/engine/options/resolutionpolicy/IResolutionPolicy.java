package org.andengine.engine.options.resolutionpolicy;

/**
 * Stand-in for AndEngine's IResolutionPolicy: how the camera is laid over the view.
 */
public interface IResolutionPolicy {
}
