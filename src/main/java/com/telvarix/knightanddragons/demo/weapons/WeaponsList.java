/*
 * Builds a catalogue of sixteen Weapons numbered 1 through 16 by their first constructor argument,
 * all labelled with the weapon1 string, and returns the backing list itself. Insertion order gives
 * index i the number i+1.
 */
package com.telvarix.knightanddragons.demo.weapons;

import com.telvarix.knightanddragons.demo.R;

import java.util.LinkedList;
import java.util.List;

public class WeaponsList {

    private final List<Weapons> weapons_list;

    public WeaponsList() {

        weapons_list = new LinkedList<Weapons>();
        // Drawables split evenly: ic_launcher for 1, 3, 5, 7, 10, 12, 14 and 16, and attack for 2,
        // 4, 6, 8, 9, 11, 13 and 15.
        weapons_list.add(new Weapons(1, R.drawable.ic_launcher, R.string.weapon1));
        weapons_list.add(new Weapons(2, R.drawable.attack, R.string.weapon1));
        weapons_list.add(new Weapons(3, R.drawable.ic_launcher, R.string.weapon1));
        weapons_list.add(new Weapons(4, R.drawable.attack, R.string.weapon1));
        weapons_list.add(new Weapons(5, R.drawable.ic_launcher, R.string.weapon1));
        weapons_list.add(new Weapons(6, R.drawable.attack, R.string.weapon1));
        weapons_list.add(new Weapons(7, R.drawable.ic_launcher, R.string.weapon1));
        weapons_list.add(new Weapons(8, R.drawable.attack, R.string.weapon1));
        weapons_list.add(new Weapons(9, R.drawable.attack, R.string.weapon1));
        weapons_list.add(new Weapons(10, R.drawable.ic_launcher, R.string.weapon1));
        weapons_list.add(new Weapons(11, R.drawable.attack, R.string.weapon1));
        weapons_list.add(new Weapons(12, R.drawable.ic_launcher, R.string.weapon1));
        weapons_list.add(new Weapons(13, R.drawable.attack, R.string.weapon1));
        weapons_list.add(new Weapons(14, R.drawable.ic_launcher, R.string.weapon1));
        weapons_list.add(new Weapons(15, R.drawable.attack, R.string.weapon1));
        weapons_list.add(new Weapons(16, R.drawable.ic_launcher, R.string.weapon1));
    }

    /**
     * The field is final, but the list it refers to stays mutable, and callers receive that same
     * list rather than a copy.
     */
    public List<Weapons> getWeapons_list() {
        return weapons_list;
    }
}
