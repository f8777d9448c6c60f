package com.gi.touchybooksmotor.reflection;

import java.io.File;

public class ClassNames {

	/**
	 * CCFadeTransition maps to the transitions package, names containing "Ease" to ease, and all
	 * others to interval.
	 */
	public static String actionClassName(String action) {
		String fullName = "org.cocos2d.actions.interval." + action;
	
		if (action.equals("CCFadeTransition")) // little hack...
			fullName = "org.cocos2d.transitions." + action;
		else if (action.contains("Ease"))
			fullName = "org.cocos2d.actions.ease." + action;
	
		return fullName;
	}
	
	public static Class loadActionClass(String action) throws ClassNotFoundException {
		return Class.forName(actionClassName(action));
	}
	
	/**
	 * Returns the text after the last File.separator, or the whole string if none is present.
	 */
	public static String lastSegment(String path) {
		String[] segments = path.split(File.separator);
		return segments[segments.length-1];
	}
}
