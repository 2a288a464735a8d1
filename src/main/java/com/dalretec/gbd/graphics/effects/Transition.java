/*
 * Names the two fade kinds a screen transition can take, both to or from black.
 */
package com.dalretec.gbd.graphics.effects;

public enum Transition {
    FadeInFromBlack,
    FadeOutToBlack
}
