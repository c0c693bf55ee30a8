/* Stand-in for the unserved PictureSelector 2.x library (com.luck.picture.lib): only the members this app calls. */
package com.luck.picture.lib.entity;

/**
 * One picked file.
 */
public class LocalMedia {

    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    /** The file's path on the device (for a picked item the picker gave no file for, its Uri). */
    public String getPath() {
        return path;
    }
}
