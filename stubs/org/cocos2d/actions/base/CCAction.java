/*
 * Stand-in for cocos2d for Android's CCAction: something a node runs, stepped by the scheduler.
 */
package org.cocos2d.actions.base;

public class CCAction {
    protected Object target;
    protected Object originalTarget;

    public void startWithTarget(Object target) {
        this.target = target;
        this.originalTarget = target;
    }

    public void stop() {
        target = null;
    }

    public boolean isDone() {
        return true;
    }

    public void step(float dt) {
    }

    public void update(float t) {
    }

    public Object getTarget() {
        return target;
    }

    public Object getOriginalTarget() {
        return originalTarget;
    }
}
