/*
 * Stand-in for cocos2d for Android's CCSpriteSheet: a node over one texture whose sprite children
 * it keeps as its descendants.
 */
package org.cocos2d.nodes;

import java.util.ArrayList;

import org.cocos2d.opengl.CCTexture2D;

public class CCSpriteSheet extends CCNode {
    protected CCTexture2D texture_;
    protected ArrayList<CCSprite> descendants_ = new ArrayList<CCSprite>();

    public CCSpriteSheet(String fileImage, int capacity) {
        texture_ = CCTextureCache.sharedTextureCache().addImage(fileImage);
    }

    @Override
    public CCNode addChild(CCNode child, int z, int tag) {
        super.addChild(child, z, tag);
        if (child instanceof CCSprite) {
            descendants_.add((CCSprite) child);
        }
        return this;
    }
}
