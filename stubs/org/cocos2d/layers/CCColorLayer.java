/*
 * Stand-in for cocos2d for Android's CCColorLayer: a layer filled with one colour.
 */
package org.cocos2d.layers;

import org.cocos2d.protocols.CCRGBAProtocol;
import org.cocos2d.types.ccColor3B;
import org.cocos2d.types.ccColor4B;

public class CCColorLayer extends CCLayer implements CCRGBAProtocol {
    protected ccColor3B color_;
    protected int opacity_;

    /**
     * No size is set here; cocos2d's constructor sizes the layer to the window.
     */
    protected CCColorLayer(ccColor4B color) {
        color_ = ccColor3B.ccc3(color.r, color.g, color.b);
        opacity_ = color.a;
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
