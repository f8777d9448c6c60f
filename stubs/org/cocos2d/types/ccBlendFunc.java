/*
 * Stand-in for cocos2d for Android's ccBlendFunc: the source and destination GL blend factors.
 */
package org.cocos2d.types;

public class ccBlendFunc {
    public int src;
    public int dst;

    public ccBlendFunc(int src, int dst) {
        this.src = src;
        this.dst = dst;
    }
}
