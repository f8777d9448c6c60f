/*
 * Stand-in for cocos2d for Android's CCSprite: a node showing a texture, or a frame of one, with
 * a colour and an opacity. Its content size is the texture's or the frame's.
 */
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.protocols.CCRGBAProtocol;
import org.cocos2d.protocols.CCTextureProtocol;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccColor3B;

public class CCSprite extends CCNode implements CCRGBAProtocol, CCTextureProtocol {
    protected CCTexture2D texture_;
    protected CGRect rect_ = CGRect.make(0, 0, 0, 0);
    protected ccColor3B color_ = ccColor3B.ccc3(255, 255, 255);
    protected int opacity_ = 255;

    public CCSprite() {
        setAnchorPoint(0.5f, 0.5f);
    }

    /** A missing image throws NullPointerException. */
    public CCSprite(String filepath) {
        this();
        CCTexture2D texture = CCTextureCache.sharedTextureCache().addImage(filepath);
        setTexture(texture);
        setTextureRect(CGRect.make(0, 0, texture.getWidth(), texture.getHeight()));
    }

    /** A frame missing from the cache throws NullPointerException. */
    public CCSprite(String spriteFrameName, boolean isFrame) {
        this(CCSpriteFrameCache.sharedSpriteFrameCache().getSpriteFrame(spriteFrameName));
    }

    public CCSprite(CCSpriteFrame frame) {
        this();
        setDisplayFrame(frame);
    }

    public void setDisplayFrame(CCSpriteFrame frame) {
        texture_ = frame.getTexture();
        setTextureRect(frame.getRectRef());
    }

    public CCSpriteFrame displayedFrame() {
        return CCSpriteFrame.frame(texture_, rect_, false, CGPoint.zero(), getContentSize());
    }

    public void setTextureRect(CGRect rect) {
        rect_ = CGRect.make(rect);
        setContentSize(rect.size);
    }

    public CGRect getTextureRect() {
        return CGRect.make(rect_);
    }

    public void setTexture(CCTexture2D texture) {
        texture_ = texture;
    }

    public CCTexture2D getTexture() {
        return texture_;
    }

    public void setColor(ccColor3B color) {
        color_ = ccColor3B.ccc3(color.r, color.g, color.b);
    }

    public ccColor3B getColor() {
        return ccColor3B.ccc3(color_.r, color_.g, color_.b);
    }

    public void setOpacity(int opacity) {
        opacity_ = opacity;
    }

    public int getOpacity() {
        return opacity_;
    }
}
