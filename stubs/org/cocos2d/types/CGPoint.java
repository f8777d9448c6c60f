/*
 * Stand-in for cocos2d for Android's CGPoint (a point in the cocos2d world, origin bottom-left).
 */
package org.cocos2d.types;

public class CGPoint {
    public float x;
    public float y;

    public CGPoint() {
    }

    public CGPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static CGPoint make(float x, float y) {
        return new CGPoint(x, y);
    }

    public static CGPoint ccp(float x, float y) {
        return new CGPoint(x, y);
    }

    public static CGPoint zero() {
        return new CGPoint();
    }

    public static CGPoint getZero() {
        return new CGPoint();
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ")";
    }
}
