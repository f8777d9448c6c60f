/*
 * Stand-in for cocos2d for Android's CCIntervalAction: an action whose update(t) is called with
 * the share of its duration that has passed, from 0 on its first step to 1 at its end.
 */
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;

public class CCIntervalAction extends CCFiniteTimeAction {
    protected float elapsed;
    private boolean firstTick;

    protected CCIntervalAction(float duration) {
        this.duration = duration;
    }

    @Override
    public void startWithTarget(Object target) {
        super.startWithTarget(target);
        elapsed = 0;
        firstTick = true;
    }

    @Override
    public void step(float dt) {
        if (firstTick) {
            firstTick = false;
        } else {
            elapsed += dt;
        }
        update(duration <= 0 ? 1 : Math.min(1, elapsed / duration));
    }

    @Override
    public boolean isDone() {
        return elapsed >= duration;
    }
}
