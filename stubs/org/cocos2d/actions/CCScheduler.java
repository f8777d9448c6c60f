/*
 * Stand-in for cocos2d for Android's CCScheduler, with the action manager's work: each tick calls
 * the scheduled targets' update(float), then steps the actions of the running nodes.
 */
package org.cocos2d.actions;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCScheduler {
    private static CCScheduler sharedScheduler;
    private final Map<Object, Method> updates = new LinkedHashMap<Object, Method>();
    private final List<CCAction> actions = new ArrayList<CCAction>();

    public static CCScheduler sharedScheduler() {
        if (sharedScheduler == null) {
            sharedScheduler = new CCScheduler();
        }
        return sharedScheduler;
    }

    /**
     * Priority and paused are ignored in this stub, so targets update in the order first scheduled
     * and start at once; cocos2d calls lower priorities first and holds a paused target until
     * resumed.
     */
    public void scheduleUpdate(Object target, int priority, boolean paused) {
        try {
            updates.put(target, target.getClass().getMethod("update", float.class));
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException(target.getClass().getName() + " has no update(float)", e);
        }
    }

    public void unscheduleUpdate(Object target) {
        updates.remove(target);
    }

    public void addAction(CCAction action) {
        actions.remove(action);
        actions.add(action);
    }

    public void removeAction(CCAction action) {
        if (actions.remove(action)) {
            action.stop();
        }
    }

    public void removeAllActions(Object target) {
        for (CCAction action : new ArrayList<CCAction>(actions)) {
            if (action.getTarget() == target) {
                removeAction(action);
            }
        }
    }

    public void tick(float dt) {
        for (Map.Entry<Object, Method> update : new ArrayList<Map.Entry<Object, Method>>(updates.entrySet())) {
            if (updates.containsKey(update.getKey())) {
                try {
                    update.getValue().invoke(update.getKey(), dt);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
        for (CCAction action : new ArrayList<CCAction>(actions)) {
            CCNode target = (CCNode) action.getTarget();
            if (actions.contains(action) && target != null && target.isRunning()) {
                action.step(dt);
                if (action.isDone()) {
                    removeAction(action);
                }
            }
        }
    }
}
