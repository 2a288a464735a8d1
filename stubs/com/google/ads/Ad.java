/*
 * Stand-in for com.google.ads.Ad from the Google AdMob ads library, which cannot be had here. It
 * shows no ads and makes no network requests.
 */
package com.google.ads;

public interface Ad {
}
