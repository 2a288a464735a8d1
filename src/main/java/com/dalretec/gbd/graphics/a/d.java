package com.dalretec.gbd.graphics.a;

/**
 * Transition listener: a() when a fade-in ends, b() when a fade-out ends.
 */
public interface d {
    void a();

    void b();
}
