package org.andengine.extension.tmx;

import java.util.ArrayList;

/**
 * Stand-in for AndEngine's TMXObjectGroup: a named group of objects.
 */
public class TMXObjectGroup {

	private final String mName;
	private final ArrayList<TMXObject> mTMXObjects = new ArrayList<TMXObject>();

	public TMXObjectGroup(final String pName) {
		mName = pName;
	}

	public String getName() { return mName; }

	public ArrayList<TMXObject> getTMXObjects() { return mTMXObjects; }

	public int getSize() { return mTMXObjects.size(); }
}
