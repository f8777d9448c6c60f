/*
 * Stand-in for cocos2d for Android's CCEaseElastic: overshoots its end and settles on it like a
 * spring, in the given period (0.3 when none is given).
 */
package org.cocos2d.actions.ease;

import org.cocos2d.actions.interval.CCIntervalAction;

public class CCEaseElastic extends CCEaseAction {
    private final float period;

    protected CCEaseElastic(CCIntervalAction action, float period) {
        super(action);
        this.period = period;
    }

    public static CCEaseElastic action(CCIntervalAction action) {
        return new CCEaseElastic(action, 0.3f);
    }

    public static CCEaseElastic action(CCIntervalAction action, float period) {
        return new CCEaseElastic(action, period);
    }

    @Override
    protected float ease(float t) {
        if (t == 0 || t == 1) {
            return t;
        }
        return (float) (Math.pow(2, -10 * t) * Math.sin((t - period / 4) * 2 * Math.PI / period) + 1);
    }
}
