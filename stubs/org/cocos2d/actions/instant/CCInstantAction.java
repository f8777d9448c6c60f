/*
 * Stand-in for cocos2d for Android's CCInstantAction: done on its first step.
 */
package org.cocos2d.actions.instant;

import org.cocos2d.actions.base.CCFiniteTimeAction;

public class CCInstantAction extends CCFiniteTimeAction {

    @Override
    public void step(float dt) {
        update(1);
    }
}
