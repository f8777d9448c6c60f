/*
 * Stand-in for cocos2d for Android's CCRepeat: runs its action the given number of times.
 */
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;

/**
 * With times 3 and t 0.5, the position is 1.5, so the first run is ended and restarted and the
 * second run is set halfway.
 */
public class CCRepeat extends CCIntervalAction {
    private final CCFiniteTimeAction other;
    private final int times;
    private int done;

    protected CCRepeat(CCFiniteTimeAction action, int times) {
        super(action.getDuration() * times);
        this.other = action;
        this.times = times;
    }

    public static CCRepeat action(CCFiniteTimeAction action, int times) {
        return new CCRepeat(action, times);
    }

    @Override
    public void startWithTarget(Object target) {
        super.startWithTarget(target);
        done = 0;
        other.startWithTarget(target);
    }

    @Override
    public void update(float t) {
        float position = t * times;
        while (done < times && (done + 1 <= position || t >= 1)) {
            other.update(1);
            other.stop();
            done++;
            if (done < times) {
                other.startWithTarget(target);
            }
        }
        if (done < times) {
            other.update(position - done);
        }
    }

    @Override
    public void stop() {
        other.stop();
        super.stop();
    }
}
