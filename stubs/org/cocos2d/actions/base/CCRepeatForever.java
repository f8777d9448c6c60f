/*
 * Stand-in for cocos2d for Android's CCRepeatForever: restarts its action each time it ends.
 */
package org.cocos2d.actions.base;

import org.cocos2d.actions.interval.CCIntervalAction;

public class CCRepeatForever extends CCAction {
    private final CCIntervalAction other;

    protected CCRepeatForever(CCIntervalAction action) {
        other = action;
    }

    public static CCRepeatForever action(CCIntervalAction action) {
        return new CCRepeatForever(action);
    }

    @Override
    public void startWithTarget(Object target) {
        super.startWithTarget(target);
        other.startWithTarget(target);
    }

    @Override
    public void step(float dt) {
        other.step(dt);
        if (other.isDone()) {
            // Time past the inner action's end is dropped here; cocos2d carries it into the next
            // loop.
            other.startWithTarget(target);
        }
    }

    @Override
    public void stop() {
        other.stop();
        super.stop();
    }

    @Override
    public boolean isDone() {
        return false;
    }
}
