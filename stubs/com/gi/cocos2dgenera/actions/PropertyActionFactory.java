/*
 * Stand-in for the maker's cocos2d extensions (PropertyActionFactory): an interval action that
 * moves a named property of its target, through the target's float (or int) setter, from one
 * value to another.
 */
package com.gi.cocos2dgenera.actions;

import java.lang.reflect.Method;

import org.cocos2d.actions.interval.CCIntervalAction;

public class PropertyActionFactory {

    public static CCIntervalAction create(Float duration, String property, float from, float to) {
        return new PropertyAction(duration, property, from, to);
    }

    private static class PropertyAction extends CCIntervalAction {
        private final String setter;
        private final float from;
        private final float to;
        private Method method;

        PropertyAction(float duration, String property, float from, float to) {
            super(duration);
            this.setter = "set" + Character.toUpperCase(property.charAt(0)) + property.substring(1);
            this.from = from;
            this.to = to;
        }

        @Override
        public void startWithTarget(Object target) {
            super.startWithTarget(target);
            for (Method candidate : target.getClass().getMethods()) {
                Class<?>[] parameters = candidate.getParameterTypes();
                if (candidate.getName().equals(setter) && parameters.length == 1
                        && (parameters[0] == float.class || parameters[0] == int.class)) {
                    method = candidate;
                }
            }
            if (method == null) {
                throw new IllegalArgumentException(target.getClass().getName() + " has no " + setter);
            }
        }

        @Override
        public void update(float t) {
            try {
                float value = from + (to - from) * t;
                method.invoke(target, method.getParameterTypes()[0] == int.class ? (Object) (int) value : (Object) value);
            } catch (Exception e) {
                throw new IllegalStateException(setter + " failed", e);
            }
        }
    }
}
