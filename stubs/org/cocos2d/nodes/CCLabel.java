/*
 * Stand-in for cocos2d for Android's CCLabel: a text in a box of the given dimensions, with its
 * alignment, font name and size. No font is read and nothing is drawn.
 */
package org.cocos2d.nodes;

import org.cocos2d.types.CGSize;

public class CCLabel extends CCSprite {

    public enum TextAlignment {
        LEFT, CENTER, RIGHT
    }

    protected CharSequence string_;
    protected TextAlignment alignment_;
    protected String fontName_;
    protected float fontSize_;

    public CCLabel(CharSequence string, CGSize dimensions, TextAlignment alignment, String fontName, float fontSize) {
        string_ = string;
        alignment_ = alignment;
        fontName_ = fontName;
        fontSize_ = fontSize;
        setContentSize(dimensions);
    }

    public String getString() {
        return string_.toString();
    }
}
