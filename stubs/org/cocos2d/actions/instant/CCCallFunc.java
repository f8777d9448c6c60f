/*
 * Stand-in for cocos2d for Android's CCCallFunc: calls the named public method, without
 * arguments, of its target object. A failing call is printed.
 */
package org.cocos2d.actions.instant;

import java.lang.reflect.Method;

public class CCCallFunc extends CCInstantAction {
    private final Object callTarget;
    private final String selector;

    protected CCCallFunc(Object target, String selector) {
        this.callTarget = target;
        this.selector = selector;
    }

    public static CCCallFunc action(Object target, String selector) {
        return new CCCallFunc(target, selector);
    }

    @Override
    public void update(float t) {
        try {
            Method method = callTarget.getClass().getMethod(selector);
            method.invoke(callTarget);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
