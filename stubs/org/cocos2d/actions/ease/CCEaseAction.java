/*
 * Stand-in for cocos2d for Android's CCEaseAction: runs an interval action over the same
 * duration, through a curve of its time.
 */
package org.cocos2d.actions.ease;

import org.cocos2d.actions.interval.CCIntervalAction;

public class CCEaseAction extends CCIntervalAction {
    protected final CCIntervalAction other;

    protected CCEaseAction(CCIntervalAction action) {
        super(action.getDuration());
        other = action;
    }

    @Override
    public void startWithTarget(Object target) {
        super.startWithTarget(target);
        other.startWithTarget(target);
    }

    @Override
    public void stop() {
        other.stop();
        super.stop();
    }

    @Override
    public void update(float t) {
        other.update(ease(t));
    }

    protected float ease(float t) {
        return t;
    }
}
