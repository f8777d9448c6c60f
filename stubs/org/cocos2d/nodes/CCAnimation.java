/*
 * Stand-in for cocos2d for Android's CCAnimation: a named list of sprite frames.
 */
package org.cocos2d.nodes;

import java.util.ArrayList;

public class CCAnimation {
    private final ArrayList<CCSpriteFrame> frames = new ArrayList<CCSpriteFrame>();

    public static CCAnimation animation(String name) {
        return new CCAnimation();
    }

    public void addFrame(CCSpriteFrame frame) {
        frames.add(frame);
    }

    public ArrayList<CCSpriteFrame> frames() {
        return frames;
    }
}
