/*
 * Keeps live bitmaps in a set so that dispose can recycle every one still registered. Removing a
 * bitmap first spares it, and adding the same bitmap twice stores it once.
 */
package com.dalretec.gbd.graphics.managed;

import android.graphics.Bitmap;

import java.util.HashSet;
import java.util.Set;

/** The bitmaps of images not yet disposed, all released together when the game ends. */
public class ResourceManager {
    private final Set<Bitmap> bitmaps = new HashSet<Bitmap>();

    public void add(Bitmap bitmap) {
        bitmaps.add(bitmap);
    }

    public void remove(Bitmap bitmap) {
        bitmaps.remove(bitmap);
    }

    public void dispose() {
        for (Bitmap bitmap : bitmaps) bitmap.recycle();
        // Clearing after recycling empties the manager, so a second dispose recycles nothing.
        bitmaps.clear();
    }
}
