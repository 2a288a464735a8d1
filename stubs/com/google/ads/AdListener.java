/*
 * Stand-in for com.google.ads.AdListener from the Google AdMob ads library, which cannot be had
 * here: only the callbacks the game implements. Nothing here calls them.
 */
package com.google.ads;

public interface AdListener {
    void onDismissScreen(Ad ad);
    void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode);
    void onLeaveApplication(Ad ad);
    void onPresentScreen(Ad ad);
    void onReceiveAd(Ad ad);
}
