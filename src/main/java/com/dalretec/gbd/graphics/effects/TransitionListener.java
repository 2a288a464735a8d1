package com.dalretec.gbd.graphics.effects;

/**
 * Told when a transition ends: onFadeInFinished after a fade-in, onFadeOutFinished after a
 * fade-out.
 */
public interface TransitionListener {
    void onFadeInFinished();

    void onFadeOutFinished();
}
