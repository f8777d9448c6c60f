/*
 * Stand-in for cocos2d for Android's CCDrawingPrimitives. The stand-in draws nothing, so these
 * debug outlines are not drawn.
 */
package org.cocos2d.opengl;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.types.CGPoint;

public class CCDrawingPrimitives {

    public static void ccDrawPoly(GL10 gl, CGPoint[] vertices, int count, boolean closed) {
    }

    public static void ccDrawPoint(GL10 gl, CGPoint point) {
    }
}
