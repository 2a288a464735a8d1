/*
 * A one-method callback interface that receives an int index.
 */
package com.dalretec.gbd.graphics.g2d;

public interface k {
    void a(int index);
}
