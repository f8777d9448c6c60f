/*
 * Stand-in for cocos2d for Android's CCEaseRateAction: time raised to the power of its rate
 * (2 when none is given).
 */
package org.cocos2d.actions.ease;

import org.cocos2d.actions.interval.CCIntervalAction;

public class CCEaseRateAction extends CCEaseAction {
    private final float rate;

    protected CCEaseRateAction(CCIntervalAction action, float rate) {
        super(action);
        this.rate = rate;
    }

    public static CCEaseRateAction action(CCIntervalAction action) {
        return new CCEaseRateAction(action, 2);
    }

    public static CCEaseRateAction action(CCIntervalAction action, float rate) {
        return new CCEaseRateAction(action, rate);
    }

    @Override
    protected float ease(float t) {
        return (float) Math.pow(t, rate);
    }
}
