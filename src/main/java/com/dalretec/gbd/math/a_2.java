package com.dalretec.gbd.math;

/** A rectangle: a, b, c, d are left, top, right, bottom. */
public class a_2 {
    public int a;
    public int b;
    public int c;
    public int d;
}
