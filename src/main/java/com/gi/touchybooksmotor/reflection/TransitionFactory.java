/*
 * Creates cocos2d scene transitions from a class: loadTransitionClass resolves a name inside
 * org.cocos2d.transitions, and createTransition invokes that class's static transition(float,
 * CCScene) factory.
 */
package com.gi.touchybooksmotor.reflection;

import java.lang.reflect.Method;

import org.cocos2d.layers.CCScene;
import org.cocos2d.transitions.CCFadeTransition;

public class TransitionFactory {
	
	public static Class loadTransitionClass(String transition) throws ClassNotFoundException {
		return Class.forName("org.cocos2d.transitions." + transition);
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static CCScene createTransition(float t, CCScene s, Class transitionClass) {
		CCScene scene = null;

		try {
			Class[] methodParams = { float.class, CCScene.class };
			Object[] args = { t, s };
			Method method = transitionClass.getMethod("transition", methodParams);
			scene = (CCScene)method.invoke(null, args);
		}
		catch (Exception e) {
			// Any reflection or factory failure falls back to a fade with the same duration and
			// scene, so a scene is still returned.
			e.printStackTrace();

			// if some error occurs then use a fade transition
			scene = CCFadeTransition.transition(t, s);
		}

		return scene;
	}
}
