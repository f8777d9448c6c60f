/*
 * Stand-in for cocos2d for Android's CCEaseSineInOut: starts and ends slowly along a sine curve.
 */
package org.cocos2d.actions.ease;

import org.cocos2d.actions.interval.CCIntervalAction;

public class CCEaseSineInOut extends CCEaseAction {

    protected CCEaseSineInOut(CCIntervalAction action) {
        super(action);
    }

    public static CCEaseSineInOut action(CCIntervalAction action) {
        return new CCEaseSineInOut(action);
    }

    @Override
    protected float ease(float t) {
        return -0.5f * ((float) Math.cos(Math.PI * t) - 1);
    }
}
