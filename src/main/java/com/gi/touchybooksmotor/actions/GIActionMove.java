/*
 * Builds a move action from one "x,y" point string, optionally scaled to the screen, and creates
 * the action class named by actionType by reflection from the duration and the point.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.Actor;
import com.gi.touchybooksmotor.engine.ScreenManager;
import com.gi.touchybooksmotor.reflection.ActionReflector;

import java.util.HashMap;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;

public class GIActionMove extends GIActionWrapper
{
	public GIActionMove(String name, HashMap actProps, Actor owner)
	{
		super(name, actProps, owner);
	}

	@Override
	public void configureActionNode()
	{
		assert(actionType.startsWith("CCMove")) : "It must be a CCMoveBy or CCMoveTo type";

		ScreenManager screenManager = ScreenManager.getInstance();

		String point = "0,0";
		// When the first parameter is missing or not a string, the exception is swallowed and the
		// point stays "0,0".
		try
		{
			point = (String) actionParameters.get(0);
		}
		catch (Exception ex)
		{
			
		}
		
		String[] pointParsed = point.split(",");

		CGPoint realPos = CGPoint.ccp(Float.parseFloat(pointParsed[0]), Float.parseFloat(pointParsed[1]));

		// With automatic positioning the point is scaled by ScreenManager before the action is
		// built, so configured coordinates follow the screen size.
		if (actionAutomaticPosition)
		{
			realPos = screenManager.scalePoint(realPos);
		}

		Object[] parameters = new Object[]{actionDuration, realPos};
		cc2dAction = (CCAction) ActionReflector.createAction(actionType, parameters);
	}
}
