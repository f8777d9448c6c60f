/*
 * Stand-in for cocos2d for Android's CCEaseExponentialOut: ends very slowly, on an exponential curve.
 */
package org.cocos2d.actions.ease;

import org.cocos2d.actions.interval.CCIntervalAction;

public class CCEaseExponentialOut extends CCEaseAction {

    protected CCEaseExponentialOut(CCIntervalAction action) {
        super(action);
    }

    public static CCEaseExponentialOut action(CCIntervalAction action) {
        return new CCEaseExponentialOut(action);
    }

    @Override
    protected float ease(float t) {
        return t == 1 ? 1 : 1 - (float) Math.pow(2, -10 * t);
    }
}
