/*
 * Maps 0, "o" and "O" to false and 1 to true, and casts any other value to Boolean.
 */
package com.gi.touchybooksmotor.reflection;

public class BooleanParser {
	
	public static Boolean toBoolean(Object object) {
		Boolean result;
		
		if (object.equals(0) || (object.equals("o")) || (object.equals("O"))) {
			result = false;
		}
		else if (object.equals(1)) {
			result = true;
		}
		else {
			result = (Boolean)object;
		}
		
		return result;
	}
}
