/*
 * Stand-in for cocos2d for Android's CCTextureProtocol: a node that shows a texture.
 */
package org.cocos2d.protocols;

import org.cocos2d.opengl.CCTexture2D;

public interface CCTextureProtocol {
    void setTexture(CCTexture2D texture);

    CCTexture2D getTexture();
}
