package com.dalretec.gbd.math;

public class Vec2 {
    public float x;
    public float y;

    public Vec2 set(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }

    /** Subtracts in place and returns this vector. */
    public Vec2 sub(Vec2 v) {
        x -= v.x;
        y -= v.y;
        return this;
    }
}
