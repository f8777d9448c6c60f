/*
 * Stand-in for cocos2d for Android's CCSequence: runs its actions one after the other.
 */
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;

/**
 * With actions of 1 and 2 seconds, t 0.5 makes time 1.5: the first action is ended, and the second
 * is started and set to 0.25.
 */
public class CCSequence extends CCIntervalAction {
    private final CCFiniteTimeAction[] actions;
    private int current;
    private float currentStart;

    protected CCSequence(CCFiniteTimeAction[] actions) {
        super(0);
        this.actions = actions;
        for (CCFiniteTimeAction action : actions) {
            duration += action.getDuration();
        }
    }

    public static CCSequence actions(CCFiniteTimeAction first, CCFiniteTimeAction... rest) {
        CCFiniteTimeAction[] all = new CCFiniteTimeAction[rest.length + 1];
        all[0] = first;
        System.arraycopy(rest, 0, all, 1, rest.length);
        return new CCSequence(all);
    }

    @Override
    public void startWithTarget(Object target) {
        super.startWithTarget(target);
        current = 0;
        currentStart = 0;
        actions[0].startWithTarget(target);
    }

    /** Ends each action whose time has passed, starting the next, then moves the current one. */
    @Override
    public void update(float t) {
        float time = t * duration;
        while (current < actions.length) {
            CCFiniteTimeAction action = actions[current];
            float end = currentStart + action.getDuration();
            if (time < end) {
                action.update((time - currentStart) / action.getDuration());
                return;
            }
            action.update(1);
            action.stop();
            currentStart = end;
            current++;
            if (current < actions.length) {
                actions[current].startWithTarget(target);
            }
        }
    }

    @Override
    public void stop() {
        if (current < actions.length) {
            actions[current].stop();
        }
        super.stop();
    }
}
