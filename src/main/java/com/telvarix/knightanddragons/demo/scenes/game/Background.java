/*
 * Declares an empty class with no fields or methods.
 */
package com.telvarix.knightanddragons.demo.scenes.game;

public class Background {
}
