/*
 * Stand-in for cocos2d for Android's CCSpriteFrame: a rectangle of a texture.
 */
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class CCSpriteFrame {
    private CCTexture2D texture;
    private CGRect rect;
    private CGPoint offset;

    /**
     * The rotated and originalSize arguments are dropped, whereas cocos2d's frame keeps both and
     * reports them back.
     */
    public static CCSpriteFrame frame(CCTexture2D texture, CGRect rect, boolean rotated, CGPoint offset, CGSize originalSize) {
        CCSpriteFrame frame = new CCSpriteFrame();
        frame.texture = texture;
        frame.rect = CGRect.make(rect);
        frame.offset = CGPoint.make(offset.x, offset.y);
        return frame;
    }

    public CCTexture2D getTexture() {
        return texture;
    }

    public CGRect getRectRef() {
        return rect;
    }

    public CGPoint getOffset() {
        return CGPoint.make(offset.x, offset.y);
    }
}
