/*
 * Stand-in for cocos2d for Android's CGRect: an origin and a size.
 */
package org.cocos2d.types;

/**
 * containsPoint counts the left and bottom edges but not the right and top: in (0,0,10,10), (0,0)
 * is inside and (10,5) is not; intersects counts touching edges as overlap.
 */
public class CGRect {
    public CGPoint origin;
    public CGSize size;

    public static CGRect make(CGPoint origin, CGSize size) {
        CGRect rect = new CGRect();
        rect.origin = CGPoint.make(origin.x, origin.y);
        rect.size = CGSize.make(size.width, size.height);
        return rect;
    }

    public static CGRect make(float x, float y, float width, float height) {
        return make(CGPoint.make(x, y), CGSize.make(width, height));
    }

    public static CGRect make(CGRect rect) {
        return make(rect.origin, rect.size);
    }

    public static float width(CGRect rect) {
        return rect.size.width;
    }

    public static float height(CGRect rect) {
        return rect.size.height;
    }

    public static boolean equalToRect(CGRect a, CGRect b) {
        return a.origin.x == b.origin.x && a.origin.y == b.origin.y
                && a.size.width == b.size.width && a.size.height == b.size.height;
    }

    public static boolean containsPoint(CGRect rect, CGPoint point) {
        return point.x >= rect.origin.x && point.y >= rect.origin.y
                && point.x < rect.origin.x + rect.size.width
                && point.y < rect.origin.y + rect.size.height;
    }

    public static boolean intersects(CGRect a, CGRect b) {
        return !(a.origin.x + a.size.width < b.origin.x || b.origin.x + b.size.width < a.origin.x
                || a.origin.y + a.size.height < b.origin.y || b.origin.y + b.size.height < a.origin.y);
    }

    @Override
    public String toString() {
        return "{" + origin + ", " + size + "}";
    }
}
