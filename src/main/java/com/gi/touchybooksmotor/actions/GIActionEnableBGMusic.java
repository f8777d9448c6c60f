/*
 * Wraps a background-music play or pause in an instant call action; GIActionCallback.enableBGMusic
 * reads the Boolean switch and the optional fade duration.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.Actor;

import java.util.ArrayList;
import java.util.HashMap;

import org.cocos2d.actions.instant.CCCallFunc;

public class GIActionEnableBGMusic extends GIActionWrapper
{
	public GIActionEnableBGMusic(String name, HashMap actProps, Actor owner)
	{
		super(name, actProps, owner);
	}

	@Override
	public void configureActionNode()
	{
		ArrayList params = new ArrayList();
		params.add(actionParameters.get(0));
		
		if(actionDuration != null)
		{
			// The duration goes in only when set; without it the callback fades with a duration of
			// 0.
			params.add(actionDuration);
		}
		
		cc2dAction = CCCallFunc.action(new GIActionCallback(params), "enableBGMusic");
	}
}
