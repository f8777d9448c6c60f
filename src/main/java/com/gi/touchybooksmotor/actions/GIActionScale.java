/*
 * Creates a CCScaleBy or CCScaleTo through ActionReflector from the duration and an x,y scale pair
 * held in the first parameter.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.reflection.ActionReflector;
import com.gi.touchybooksmotor.actors.Actor;

import java.util.HashMap;

import org.cocos2d.actions.base.CCAction;

public class GIActionScale extends GIActionWrapper {

	public GIActionScale(String name, HashMap actProps, Actor owner) {
		super(name, actProps, owner);
	}
	
	@Override
	public void configureActionNode(){
		assert (actionType.startsWith("CCScale")):"It must be a CCScaleBy or CCScaleTo type";
		// For example, "1.5,2" gives an x scale of 1.5 and a y scale of 2, and any values after a
		// second comma are ignored.
		String[] scales = ((String)(actionParameters.get(0))).split(",");
		// A value without a comma has no scales[1] and throws.
		Object[] args = new Object[]{actionDuration, 
				Float.parseFloat(scales[0]), 
				Float.parseFloat(scales[1])};
		cc2dAction =  ((CCAction)ActionReflector.createAction(actionType,args));
	}
}
