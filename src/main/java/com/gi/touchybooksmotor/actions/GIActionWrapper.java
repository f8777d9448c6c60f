/*
 * Base class for the action types. The constructor reads the shared keys of an action's property
 * map into fields, then calls the subclass's configureActionNode to build the cocos2d action into
 * cc2dAction. Subclasses read actionType, actionDuration and actionParameters inside that call, so
 * those fields must be set before it, and the sound wrapping must come after it.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.Actor;

import java.util.ArrayList;
import java.util.HashMap;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCSequence;

public abstract class GIActionWrapper implements IGIActionWrapper
{
	protected String name; // Name used to label the inner action
	protected Actor owner; // Actor that owns this action
	protected boolean actionAutomaticPosition; // Whether the action is positioned automatically
	protected String actionSound; // Action sound if exists
	protected Float actionDuration; // Action duration
	protected ArrayList actionParameters; // Action Parameters
	protected String actionType; // Action Type: cc2d name
	/**
	 * The built cocos2d action, which stays null until configureActionNode runs and is replaced by
	 * a sequence when a sound is set.
	 */
	protected CCAction cc2dAction;

	/**
	 * Action Wrapper creation
	 * @param anActionName
	 * @param actProps
	 * @param owner
	 */
	public GIActionWrapper(String anActionName, HashMap actProps, Actor owner)
	{
		this.name = anActionName;
		this.owner = owner;
		this.actionAutomaticPosition = true;
		this.actionSound = (String) actProps.get("sound");
		this.actionDuration = 0.0f;
        if (actProps.get("duration")!=null)
        {
            // A comma is accepted as the decimal mark, so "1,5" becomes "1.5" and parses to 1.5,
            // while text that still fails to parse leaves the duration at 0.
            String durationStr = ((String)actProps.get("duration")).replaceAll(",","\\.");
            try
            {
            	this.actionDuration = Float.parseFloat(durationStr);
            }
            catch(Exception ex)
            {
            	this.actionDuration = 0.0f;
            }
        }
        this.actionParameters = (ArrayList) actProps.get("parameters");
        this.actionType = (String) actProps.get("type");
		String autoPosition = (String)actProps.get("automaticPosition");
		if(autoPosition != null){
			this.actionAutomaticPosition = Boolean.parseBoolean(autoPosition);
		}
		this.cc2dAction = null;
		this.configureActionNode();
		// The sound call is placed before the built action so the sound starts with it, which
		// works only if that action is finite.
		if(this.actionSound != null){
			assert(this.cc2dAction instanceof CCFiniteTimeAction):"Action couldn't be infinite";
			this.cc2dAction = CCSequence.actions(
					CCCallFunc.action(
							new GIActionCallback(this.actionSound)
							, "playSound")
							, (CCFiniteTimeAction) this.cc2dAction);
		}
	}
	
	public abstract void configureActionNode();
	
	/*
	 * Getters and Setters
	 */
	
	public CCAction getActionNode(){
		return this.cc2dAction;
	}
	
	public void setActionNode(CCAction anAction){
		this.cc2dAction = anAction;
	}

	public String getName() {
		return name;
	}

	public void setName(String actionName) {
		this.name = actionName;
	}
}
