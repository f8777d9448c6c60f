/*
 * Stand-in for cocos2d for Android's CCBezierConfig: the end and the two control points of a
 * cubic bezier.
 */
package org.cocos2d.types;

public class CCBezierConfig {
    public CGPoint endPosition;
    public CGPoint controlPoint_1;
    public CGPoint controlPoint_2;
}
