/*
 * Stand-in for cocos2d for Android's CCPageTurnTransition (see CCTransitionScene). Which way the
 * page turns only changes what would be drawn.
 */
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;

public class CCPageTurnTransition extends CCTransitionScene {

    protected CCPageTurnTransition(float duration, CCScene scene) {
        super(duration, scene);
    }

    public static CCPageTurnTransition transition(float duration, CCScene scene, boolean backwards) {
        return new CCPageTurnTransition(duration, scene);
    }
}
