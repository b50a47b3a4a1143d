// Stand-in for PictureSelector 2.x PictureMimeType (not served here): which media a gallery
// offers, and the image format names.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static final String PNG = ".png";

    private PictureMimeType() {
    }

    /** Images and videos. */
    public static int ofAll() {
        return 0;
    }
}
