/*
 * Wraps one nested action, built through ActionFactory from the first parameter's property map, in
 * a CCRepeat that runs it a fixed number of times.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.Actor;
import com.gi.touchybooksmotor.factories.ActionFactory;

import java.util.HashMap;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.interval.CCRepeat;

public class GIActionRepeat extends GIActionWrapper {

	public GIActionRepeat(String name, HashMap actProps, Actor owner) {
		super(name, actProps, owner);
	}

	@Override
	public void configureActionNode() {
		assert(actionType.startsWith("CCRepeat") && ! actionType.startsWith("CCRepeatForever")):
			"It must be a CCRepeat type";
		
		// The duration field holds the number of repetitions
		Float times = actionDuration;
		HashMap actionProperties = (HashMap) actionParameters.get(0);
		// The nested action gets no name but shares this action's owner.
		GIActionWrapper wrappedAction = 
			ActionFactory.getInstance().createAction(null, actionProperties, owner);
		assert(wrappedAction.getActionNode() instanceof CCFiniteTimeAction):
			"Actions couldn't be infinite";
		// intValue truncates the duration, so a duration of 2.7 gives 2 repetitions, and the
		// default duration of 0 gives 0.
		cc2dAction = CCRepeat.action((CCFiniteTimeAction)wrappedAction.getActionNode(), 
				times.intValue());
	}

}
