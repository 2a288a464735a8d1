/*
 * Each lifecycle hook here is empty, so callers may invoke them in any order without effect.
 */
package com.dalretec.gbd.input;

/**
 * Touches and keys reach the game straight from the activity's callbacks, so this part holds
 * nothing to pause, resume or release.
 */
public class InputManager {
    public void pause() {
    }

    public void resume() {
    }

    public void dispose() {
    }
}
