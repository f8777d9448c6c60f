/*
 * Creates a fade action by reflection on the action type, which must begin with "CCFade", from the
 * duration alone.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.Actor;
import com.gi.touchybooksmotor.reflection.ActionReflector;

import java.util.HashMap;

import org.cocos2d.actions.base.CCAction;

public class GIActionFade extends GIActionWrapper
{
	public GIActionFade(String name, HashMap actProps, Actor owner)
	{
		super(name, actProps, owner);
	}

	@Override
	public void configureActionNode()
	{
		assert(actionType.startsWith("CCFade")) : "It must be a CCFadeIn or CCFadeOut type";

		// Fade in and out take only a duration, so no opacity target is read from the parameters.
		Object[] parameters = new Object[]{actionDuration};

		cc2dAction = (CCAction) ActionReflector.createAction(actionType, parameters);
	}
}
