/*
 * Stand-in for cocos2d for Android's CCDelayTime: waits its duration.
 */
package org.cocos2d.actions.interval;

public class CCDelayTime extends CCIntervalAction {

    protected CCDelayTime(float duration) {
        super(duration);
    }

    public static CCDelayTime action(float duration) {
        return new CCDelayTime(duration);
    }
}
