/*
 * Builds a rate-based ease around an inner action described by the first parameter and built
 * through ActionFactory, with an optional rate read from the second parameter.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.Actor;
import com.gi.touchybooksmotor.factories.ActionFactory;

import java.util.HashMap;

import org.cocos2d.actions.ease.CCEaseRateAction;
import org.cocos2d.actions.interval.CCIntervalAction;

public class GIActionEaseRate extends GIActionWrapper
{	
	public GIActionEaseRate(String name, HashMap actProps, Actor owner)
	{
		super(name, actProps, owner);
	}

	@Override
	public void configureActionNode()
	{
		HashMap<String, Object> actionInternalParams = (HashMap<String, Object>) actionParameters.get(0);
		
		// The inner action shares this wrapper's owner and must come out as an interval action to
		// be eased.
		GIActionWrapper wrapper = ActionFactory.getInstance().createAction(null, actionInternalParams, owner);
		
		assert(wrapper.getActionNode() instanceof CCIntervalAction) : "Action must be an interval action";
		
		// The rate arrives as a string, e.g. "2" gives 2.0f; without it the library's default rate
		// is used.
		if(actionParameters.size() > 1)
		{
			float rate = Float.parseFloat((String) actionParameters.get(1));
			
			cc2dAction = CCEaseRateAction.action((CCIntervalAction) wrapper.getActionNode(),rate);
		}
		else
		{
			cc2dAction = CCEaseRateAction.action((CCIntervalAction) wrapper.getActionNode());
		}
	}
}
