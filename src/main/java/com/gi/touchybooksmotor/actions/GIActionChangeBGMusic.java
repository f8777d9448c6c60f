/*
 * Wraps a background-music change in an instant call action; GIActionCallback.changeBGMusic
 * receives the music name and, when present, the action duration.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.Actor;

import java.util.ArrayList;
import java.util.HashMap;

import org.cocos2d.actions.instant.CCCallFunc;

public class GIActionChangeBGMusic extends GIActionWrapper
{
	public GIActionChangeBGMusic(String name, HashMap actProps, Actor owner)
	{
		super(name, actProps, owner);
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public void configureActionNode()
	{
		ArrayList params = new ArrayList<Object>();
		params.add(actionParameters.get(0));

		// The duration is appended only when set, so the callback's size check sees one element
		// and falls back to its default.
		if (actionDuration != null)
		{
			params.add(actionDuration);
		}

		cc2dAction = CCCallFunc.action(new GIActionCallback(params), "changeBGMusic");
	}
}
