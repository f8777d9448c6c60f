/*
 * Wraps another action in an ease action: the first parameter describes the inner action and is
 * built through ActionFactory, then the ease class named by actionType is created around it by
 * reflection.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.Actor;
import com.gi.touchybooksmotor.factories.ActionFactory;
import com.gi.touchybooksmotor.reflection.ActionReflector;

import java.util.HashMap;

import org.cocos2d.actions.interval.CCIntervalAction;

public class GIActionEase extends GIActionWrapper
{
	public GIActionEase(String name, HashMap actProps, Actor owner)
	{
		super(name, actProps, owner);
	}

	@Override
	public void configureActionNode()
	{
		HashMap<String, Object> actionParams = (HashMap<String, Object>) actionParameters.get(0);

		// The inner wrapper gets a null name and the same owner, and it is configured by the
		// factory before its node is read.
		GIActionWrapper wrapper = ActionFactory.getInstance().createAction(null, actionParams, owner);

		// Ease actions work only on interval actions, so an instant inner action is rejected when
		// assertions are on.
		assert(wrapper.getActionNode() instanceof CCIntervalAction) : "Action must be an interval action";
		assert(actionType.startsWith("CCEase")) : "Action must be EaseIn or EaseOut";

		Object[] parameters = new Object[]{(CCIntervalAction) wrapper.getActionNode()};

		cc2dAction = (CCIntervalAction) ActionReflector.createAction(actionType, parameters);
	}
}
