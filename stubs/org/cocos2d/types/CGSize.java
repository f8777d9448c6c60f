/*
 * Stand-in for cocos2d for Android's CGSize.
 */
package org.cocos2d.types;

/**
 * zero() gives a new 0 by 0 size on each call.
 */
public class CGSize {
    public float width;
    public float height;

    public static CGSize make(float width, float height) {
        CGSize size = new CGSize();
        size.width = width;
        size.height = height;
        return size;
    }

    public static CGSize zero() {
        return new CGSize();
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return "<" + width + " x " + height + ">";
    }
}
