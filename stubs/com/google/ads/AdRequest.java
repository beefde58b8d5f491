package com.google.ads;

/**
 * Stand-in for the old AdMob SDK's AdRequest (an ad service: nothing is fetched).
 */
public class AdRequest {
}
