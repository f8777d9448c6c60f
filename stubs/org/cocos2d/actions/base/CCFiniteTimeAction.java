/*
 * Stand-in for cocos2d for Android's CCFiniteTimeAction: an action that lasts a duration.
 */
package org.cocos2d.actions.base;

public class CCFiniteTimeAction extends CCAction {
    protected float duration;

    public float getDuration() {
        return duration;
    }
}
