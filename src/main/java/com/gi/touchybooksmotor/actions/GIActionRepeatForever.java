/*
 * Wraps one nested action, built through ActionFactory from the first parameter's property map, in
 * a CCRepeatForever that replays it without end, so the duration is not used.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.Actor;
import com.gi.touchybooksmotor.factories.ActionFactory;

import java.util.HashMap;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCIntervalAction;

public class GIActionRepeatForever extends GIActionWrapper {

	public GIActionRepeatForever(String name, HashMap actProps, Actor owner) {
		super(name, actProps, owner);
	}

	@Override
	public void configureActionNode() {
		assert(actionType.startsWith("CCRepeatForever")): 
			"It must be a CCRepeatForever type";
		HashMap actionProperties = (HashMap) actionParameters.get(0);
		GIActionWrapper wrappedAction = 
			ActionFactory.getInstance().createAction(null, actionProperties, owner);
		// With assertions disabled, a node that is not a CCIntervalAction fails at the cast below
		// instead.
		assert(wrappedAction.getActionNode() instanceof CCIntervalAction):
			"Actions couldn't be infinite";
		cc2dAction = CCRepeatForever.action((CCIntervalAction)wrappedAction.getActionNode());
	}
}
