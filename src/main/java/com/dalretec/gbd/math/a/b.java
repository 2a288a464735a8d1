package com.dalretec.gbd.math.a;

public class b {
    /** Whether the spans a1..a2 and b1..b2 overlap. */
    public static boolean a(int a1, int a2, int b1, int b2) {
        return a1 <= b2 && b1 <= a2;
    }
}
