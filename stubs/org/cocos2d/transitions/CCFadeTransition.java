/*
 * Stand-in for cocos2d for Android's CCFadeTransition (see CCTransitionScene).
 */
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;

public class CCFadeTransition extends CCTransitionScene {

    protected CCFadeTransition(float duration, CCScene scene) {
        super(duration, scene);
    }

    /**
     * Keeps no colour, whereas cocos2d fades through black.
     */
    public static CCFadeTransition transition(float duration, CCScene scene) {
        return new CCFadeTransition(duration, scene);
    }
}
