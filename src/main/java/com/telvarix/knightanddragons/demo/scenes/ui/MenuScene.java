/*
 * Declares a menu scene type with no members or behavior.
 */
package com.telvarix.knightanddragons.demo.scenes.ui;

public class MenuScene {
}
