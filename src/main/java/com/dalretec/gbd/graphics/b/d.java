package com.dalretec.gbd.graphics.b;

/** Text alignment about the x given. */
public enum d {
    CENTER
}
