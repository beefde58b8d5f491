package com.telvarix.knightanddragons.demo;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
