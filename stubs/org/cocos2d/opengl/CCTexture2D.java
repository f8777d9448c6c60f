/*
 * Stand-in for cocos2d for Android's CCTexture2D: an image that knows its size. No GL texture is
 * made.
 */
package org.cocos2d.opengl;

import android.graphics.Bitmap;

public class CCTexture2D {
    private static Bitmap.Config defaultAlphaPixelFormat = Bitmap.Config.ARGB_8888;
    private float width;
    private float height;

    public void initWithImage(Bitmap image) {
        width = image.getWidth();
        height = image.getHeight();
    }

    public static void setDefaultAlphaPixelFormat(Bitmap.Config format) {
        defaultAlphaPixelFormat = format;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
