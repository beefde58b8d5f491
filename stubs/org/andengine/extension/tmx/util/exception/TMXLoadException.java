package org.andengine.extension.tmx.util.exception;

/**
 * Stand-in for AndEngine's TMXLoadException: a map that could not be read.
 */
public class TMXLoadException extends Exception {

	public TMXLoadException(final Throwable pThrowable) {
		super(pThrowable);
	}
}
