/*
 * Builds cocos2d actions by name through reflection: ClassNames picks the class, the runtime types
 * of the arguments pick the signature of its static "action" factory, and that factory is then
 * invoked.
 */
package com.gi.touchybooksmotor.reflection;

import java.lang.reflect.Method;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.actions.interval.CCIntervalAction;

public class ActionReflector {

	/**
	 * getMethod matches exact parameter types, so boxed Float, Integer and Boolean become float,
	 * int and boolean; in an Ease action any other argument is looked up as CCIntervalAction.
	 */
	private static Class argumentClass(Object arg, String actionName) {
		
		Class clazz = arg.getClass();

		if (clazz.equals(Float.class))
			clazz = float.class;
		else if (clazz.equals(Integer.class))
			clazz = int.class;
		else if (clazz.equals(Boolean.class))
			clazz = boolean.class;
		else if (actionName.contains("Ease"))
			clazz = CCIntervalAction.class;

		return clazz;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static Object createAction(String action, Object[] args) {
		CCAction result = null;

		// An unknown class, no matching factory, a null argument or a factory that throws all land
		// in the catch below, so the method returns null.
		try {
			Class actionClass = ClassNames.loadActionClass(action);
			Class[] methodParams = new Class[args.length];

			for (int i = 0; i < methodParams.length; i++) {
				methodParams[i] = argumentClass(args[i], action);
			}

			Method method = actionClass.getMethod("action", methodParams);
			result = (CCAction)method.invoke(null, args);
		} 
		catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
}
