/*
 * Stand-in for cocos2d for Android's CCEaseSineIn: starts slowly along a sine curve.
 */
package org.cocos2d.actions.ease;

import org.cocos2d.actions.interval.CCIntervalAction;

public class CCEaseSineIn extends CCEaseAction {

    protected CCEaseSineIn(CCIntervalAction action) {
        super(action);
    }

    public static CCEaseSineIn action(CCIntervalAction action) {
        return new CCEaseSineIn(action);
    }

    @Override
    protected float ease(float t) {
        return 1 - (float) Math.cos(t * Math.PI / 2);
    }
}
