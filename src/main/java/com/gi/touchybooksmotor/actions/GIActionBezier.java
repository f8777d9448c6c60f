/*
 * Builds a Bezier movement action from "x,y" point strings, optionally scaled to the screen, and
 * lets ActionReflector create the action class named by actionType from the duration and the
 * filled Bezier config.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.Actor;
import com.gi.touchybooksmotor.engine.ScreenManager;
import com.gi.touchybooksmotor.reflection.ActionReflector;

import java.util.HashMap;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CCBezierConfig;
import org.cocos2d.types.CGPoint;

public class GIActionBezier extends GIActionWrapper
{
	public GIActionBezier(String name, HashMap actProps, Actor owner)
	{
		super(name, actProps, owner);
	}

	@Override
	public void configureActionNode()
	{
		assert(actionType.startsWith("CCBezier")) : "Action must be BezierTo or BezierBy";
		
		CCBezierConfig config = new CCBezierConfig();
		CGPoint itemPoint;
		
		for (int itemIndex = 0; itemIndex < actionParameters.size(); itemIndex++)
		{
			String point = (String) actionParameters.get(itemIndex);
			// Each parameter is "x,y", e.g. "120,40" gives the point (120, 40); a string with no
			// comma fails at index 1.
			String[] pointParsed = point.split(",");
			
			itemPoint = CGPoint.make(Float.parseFloat(pointParsed[0]), Float.parseFloat(pointParsed[1]));
			
			if (actionAutomaticPosition)
			{
				itemPoint = ScreenManager.getInstance().scalePoint(itemPoint);	
			}
			
			// The field is chosen by the position modulo 3, so with more than three points a later
			// point overwrites an earlier one.
			switch (itemIndex % 3)
			{
			case 0:
				config.endPosition = itemPoint;
				break;
			case 1:
				config.controlPoint_1 = itemPoint;
			case 2:
				config.controlPoint_2 = itemPoint;
				break;
			}
		}
		
		Object[] arguments = new Object[]{actionDuration, config};
		cc2dAction = (CCAction) ActionReflector.createAction(actionType, arguments);
	}
}
