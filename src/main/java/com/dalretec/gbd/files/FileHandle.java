/*
 * Holds an asset path and opens a fresh stream from Engine.assets on each read; the caller must
 * close that stream.
 */
package com.dalretec.gbd.files;

import com.dalretec.gbd.Engine;

import java.io.IOException;
import java.io.InputStream;

/** A handle on one asset file. */
public class FileHandle {
    private final String path;

    public FileHandle(String path) {
        this.path = path;
    }

    public String path() {
        return path;
    }

    public InputStream read() throws IOException {
        return Engine.assets.open(path);
    }
}
