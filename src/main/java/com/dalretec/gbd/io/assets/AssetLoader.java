/*
 * Wraps Android's AssetManager so that every asset path is normalised before it is opened.
 */
package com.dalretec.gbd.io.assets;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

/** Opens the app's asset files. */
public class AssetLoader {
    private final AssetManager assets;

    public AssetLoader(AssetManager assets) {
        this.assets = assets;
    }

    /** Opens an asset; empty path parts, as in "bg//bg_menu.tex", are dropped. */
    public InputStream open(String path) throws IOException {
        // The regex collapses any run of slashes into one, so "a///b" opens "a/b". A missing asset
        // surfaces as the IOException from AssetManager.open.
        return assets.open(path.replaceAll("/+", "/"));
    }
}
