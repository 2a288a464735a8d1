/*
 * Factory for FileHandle objects; it keeps no state, so every get returns a new handle.
 */
package com.dalretec.gbd.files;

/** Hands out handles on asset files; a handle opens its file only when it is read. */
public class FileManager {
    public FileHandle get(String path) {
        return new FileHandle(path);
    }

    /** Nothing stays open between reads, so there is nothing to release. */
    public void dispose() {
    }
}
