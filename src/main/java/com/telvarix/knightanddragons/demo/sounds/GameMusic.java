/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.telvarix.knightanddragons.demo.sounds;

public class GameMusic {
}
