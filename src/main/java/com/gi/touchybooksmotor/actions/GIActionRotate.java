/*
 * Creates a CCRotateBy or CCRotateTo, chosen by the action type, through ActionReflector from the
 * duration and an angle read from the first parameter.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.reflection.ActionReflector;
import com.gi.touchybooksmotor.actors.Actor;

import java.util.HashMap;

import org.cocos2d.actions.base.CCAction;

public class GIActionRotate extends GIActionWrapper {

	public GIActionRotate(String name, HashMap actProps, Actor owner) {
		super(name, actProps, owner);
	}
	
	@Override
	public void configureActionNode() {
		assert(actionType.startsWith("CCRotate")):"It must be a CCRotateBy or CCRotateTo type";
		float angle = 0;
		// Any failure here, including a missing list, an empty list, a non-string value or
		// unparsable text, leaves the angle at 0 instead of throwing.
		try {
			angle = Float.parseFloat((String)actionParameters.get(0));
		} catch (Exception e) {
			angle = 0;
		}
		Object[] args = new Object[]{actionDuration, angle};
		cc2dAction =  ((CCAction)ActionReflector.createAction(actionType,args));
	}
	
	@Override
	public String toString() 
	{
		return "angle "+actionParameters.get(0)+", duration "+actionDuration;
	}

}
