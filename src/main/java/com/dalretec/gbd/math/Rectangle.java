/*
 * A plain mutable holder of four edge coordinates, with no check on their order.
 */
package com.dalretec.gbd.math;

/** A rectangle by its left, top, right and bottom edges. */
public class Rectangle {
    public int left;
    public int top;
    public int right;
    public int bottom;
}
