/*
 * Creates a timed PropertyActionFactory action that moves the named property from an initial to a
 * target value over the duration, using the first three parameters.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.cocos2dgenera.actions.PropertyActionFactory;
import com.gi.touchybooksmotor.actors.Actor;

import java.util.HashMap;

public class GIActionPropertyAction extends GIActionWrapper {

	public GIActionPropertyAction(String name, HashMap actProps, Actor owner) {
		super(name, actProps, owner);
	}



	@Override
	public void configureActionNode() {
		String propertyName = (String)actionParameters.get(0);
		String initialValue = (String)actionParameters.get(1);
		String targetValue = (String)actionParameters.get(2);
		// Float.parseFloat throws on non-numeric text, and commas are not turned into dots here as
		// they are for the duration.
		cc2dAction = PropertyActionFactory.create(actionDuration,propertyName, 
				Float.parseFloat(initialValue), 
				Float.parseFloat(targetValue));
	}
}
