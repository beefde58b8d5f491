package org.andengine.opengl.font;

/**
 * Stand-in for AndEngine's FontManager: fonts are not rendered to textures here.
 */
public class FontManager {
}
