/*
 * An Entity subclass that adds no members of its own.
 */
package com.telvarix.knightanddragons.demo.entityes.enemies;

import org.andengine.entity.Entity;

public class StaticEnemy extends Entity {
}
