package com.telvarix.knightanddragons.demo.weapons;

/**
 * One weapon of the shop or the inventory: its id, its picture (a drawable resource id) and its
 * description (a string resource id).
 */
public class Weapons {

    private final int id;
    private final int imgId;
    private final int description;

    /**
     * All three arguments are plain ints, so swapping the drawable id and the string id still
     * compiles.
     */
    public Weapons(int id, int imgId, int description) {
        this.id = id;
        this.imgId = imgId;
        this.description = description;
    }

    public int getImgId() {
        return imgId;
    }

    public int getDescription() {
        return description;
    }
}
