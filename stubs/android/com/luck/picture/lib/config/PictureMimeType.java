/* Stand-in for the unserved PictureSelector 2.x library (com.luck.picture.lib): only the members this app calls. */
package com.luck.picture.lib.config;

/**
 * What the gallery offers: images and videos, or images only.
 */
public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }
}
