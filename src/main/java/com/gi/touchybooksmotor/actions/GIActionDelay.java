/*
 * Creates a pause action of the configured duration by reflection on the action type, which must
 * begin with "CCDelayTime".
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.Actor;
import com.gi.touchybooksmotor.reflection.ActionReflector;

import java.util.HashMap;

import org.cocos2d.actions.base.CCAction;

public class GIActionDelay extends GIActionWrapper
{
	public GIActionDelay(String name, HashMap actProps, Actor owner)
	{
		super(name, actProps, owner);
	}

	@Override
	public void configureActionNode()
	{
		assert(actionType.startsWith("CCDelayTime")) : "It must be a CCDelayTime type";

		// Only the duration is passed, so the reflected class must accept a single duration
		// argument.
		Object[] parameters = new Object[]{actionDuration};
		
		cc2dAction = (CCAction) ActionReflector.createAction(actionType, parameters);
	}
}
