/*
 * Builds a mutable LinkedList holding one Weapons entry, using 1, the ic_launcher drawable and the
 * weapon1 string, and hands that list out directly.
 */
package com.telvarix.knightanddragons.demo.weapons;

import com.telvarix.knightanddragons.demo.R;

import java.util.LinkedList;
import java.util.List;

public class WeaponsInventoryList {

    private final List<Weapons> weapons_inventory_list;

    public WeaponsInventoryList() {

        weapons_inventory_list = new LinkedList<Weapons>();
        weapons_inventory_list.add(new Weapons(1, R.drawable.ic_launcher, R.string.weapon1));
    }

    /**
     * Returns the backing list itself, so callers' edits change this object's contents.
     */
    public List<Weapons> getWeapons_inventory_list() {
        return weapons_inventory_list;
    }
}
