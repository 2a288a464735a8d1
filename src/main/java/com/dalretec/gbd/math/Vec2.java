/*
 * A mutable 2D float vector whose set returns this, so creation and assignment chain in one
 * expression, as sub does.
 */
package com.dalretec.gbd.math;

public class Vec2 {
    public float x;
    public float y;

    public Vec2 set(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }

    /** Returns a new vector, this one less v; this one is left as it is. */
    public Vec2 sub(Vec2 v) {
        return new Vec2().set(x - v.x, y - v.y);
    }
}
