/*
 * Builds a CCSequence from two or more nested actions, one per parameter map, each created through
 * ActionFactory with the same owner and run in parameter order.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.Actor;
import com.gi.touchybooksmotor.factories.ActionFactory;

import java.util.HashMap;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.interval.CCSequence;

public class GIActionSequence extends GIActionWrapper {

	public GIActionSequence(String name, HashMap actProps, Actor owner) {
		super(name, actProps, owner);
	}

	@Override
	public void configureActionNode() {
		assert(actionType.startsWith("CCSequence")):
			"It must be a CCSequence type";
		Integer nActions = actionParameters.size();
		assert(nActions >= 2):"Sequence must have 2 or more actions";
		HashMap firstActionProperties = (HashMap) actionParameters.get(0);
		GIActionWrapper firstAction = ActionFactory.getInstance()
			.createAction(null, firstActionProperties, owner);
		assert(firstAction.getActionNode() instanceof CCFiniteTimeAction):
			"Actions couldn't be infinite";
		// CCSequence.actions takes the first action apart from a varargs array, so the array holds
		// parameters 1 to n-1, and three parameters give two slots filled from indices 1 and 2.
		CCFiniteTimeAction[] restOfActions = new CCFiniteTimeAction[nActions-1];
		for(int i=1;i<nActions;i++){
			HashMap actionProperties = (HashMap) actionParameters.get(i);
			GIActionWrapper act = ActionFactory.getInstance()
				.createAction(null, actionProperties, owner);
			// A nested action with a sound still passes, since its wrapper turns it into a
			// CCSequence, which is finite.
			assert(act.getActionNode() instanceof CCFiniteTimeAction):
				"Actions couldn't be infinite";
			restOfActions[i-1] = (CCFiniteTimeAction) act.getActionNode();
		}
		cc2dAction = CCSequence.actions((CCFiniteTimeAction) firstAction.getActionNode(), restOfActions);	
	}



}
