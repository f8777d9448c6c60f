/*
 * Stand-in for cocos2d for Android's ccColor4F: an RGBA colour, 0 to 1 a channel.
 */
package org.cocos2d.types;

public class ccColor4F {
    public float r;
    public float g;
    public float b;
    public float a;

    public ccColor4F(float r, float g, float b, float a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
    }
}
