/*
 * Stand-in for com.google.ads.AdRequest from the Google AdMob ads library, which cannot be had
 * here: only the ErrorCode enum that AdListener names. No request is ever made.
 */
package com.google.ads;

public class AdRequest {
    /** No codes: nothing here ever fails to receive an ad. */
    public enum ErrorCode {
    }
}
