package org.andengine.extension.tmx;

import java.util.HashMap;

/**
 * Stand-in for AndEngine's TMXProperties: the named values of a map element.
 */
public class TMXProperties extends HashMap<String, String> {

	/**
	 * A repeated name keeps its last value here; AndEngine's list keeps each one.
	 */
	public boolean containsTMXProperty(final String pName, final String pValue) {
		return pValue.equals(get(pName));
	}
}
