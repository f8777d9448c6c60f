/*
 * Maps an action description to one of the GIAction wrapper classes by its "type" string. The
 * chosen constructor receives the action name, the whole property map and the owning actor. A
 * single shared instance is handed out by getInstance, and createAction keeps no state between
 * calls. Branches are tested in order and the first match wins. They mix case-sensitive prefix
 * tests with case-insensitive exact tests, so where a new type is inserted decides which family
 * catches it.
 */
package com.gi.touchybooksmotor.factories;

import com.gi.touchybooksmotor.actions.GIActionAnimate;
import com.gi.touchybooksmotor.actions.GIActionAnimateActor;
import com.gi.touchybooksmotor.actions.GIActionApplicationLaunchURL;
import com.gi.touchybooksmotor.actions.GIActionBezier;
import com.gi.touchybooksmotor.actions.GIActionChangeBGMusic;
import com.gi.touchybooksmotor.actions.GIActionChangeReadMode;
import com.gi.touchybooksmotor.actions.GIActionChangeState;
import com.gi.touchybooksmotor.actions.GIActionChangeTexture;
import com.gi.touchybooksmotor.actions.GIActionDelay;
import com.gi.touchybooksmotor.actions.GIActionDropEnd;
import com.gi.touchybooksmotor.actions.GIActionEase;
import com.gi.touchybooksmotor.actions.GIActionEaseElastic;
import com.gi.touchybooksmotor.actions.GIActionEaseRate;
import com.gi.touchybooksmotor.actions.GIActionEnableActor;
import com.gi.touchybooksmotor.actions.GIActionEnableBGMusic;
import com.gi.touchybooksmotor.actions.GIActionExitAndShowEbookDescription;
import com.gi.touchybooksmotor.actions.GIActionFade;
import com.gi.touchybooksmotor.actions.GIActionGoToScene;
import com.gi.touchybooksmotor.actions.GIActionHighlight;
import com.gi.touchybooksmotor.actions.GIActionMove;
import com.gi.touchybooksmotor.actions.GIActionParticleChange;
import com.gi.touchybooksmotor.actions.GIActionParticleStart;
import com.gi.touchybooksmotor.actions.GIActionParticleStop;
import com.gi.touchybooksmotor.actions.GIActionPropertyAction;
import com.gi.touchybooksmotor.actions.GIActionRepeat;
import com.gi.touchybooksmotor.actions.GIActionRepeatForever;
import com.gi.touchybooksmotor.actions.GIActionRotate;
import com.gi.touchybooksmotor.actions.GIActionScale;
import com.gi.touchybooksmotor.actions.GIActionSequence;
import com.gi.touchybooksmotor.actions.GIActionStopAnimation;
import com.gi.touchybooksmotor.actions.GIActionVibrate;
import com.gi.touchybooksmotor.actions.GIActionWrapper;
import com.gi.touchybooksmotor.actions.GIActionZIndexChange;
import com.gi.touchybooksmotor.actors.Actor;

import java.util.HashMap;

/** Class to factory the actions. */
@SuppressWarnings("unchecked")
public class ActionFactory {

	/**
	 * Created lazily on the first getInstance call and reused afterwards.
	 */
	private static ActionFactory instance;
	
    public static ActionFactory getInstance() {
        if (instance == null){
        	instance = new ActionFactory();
        }
        
        return instance;   
    }
    
    /**
     * Create an action using the information the params
     * @param name Action's name
     * @param properties Action's properties
     * @param actor Actor that has this action
     * @return GIActionWrapper, or null if the type is unknown
     */
	public GIActionWrapper createAction(String name, HashMap properties, Actor actor)
	{
		// Stays null for a missing "type" key or a type that no branch matches, so callers must
		// check the result for null.
		GIActionWrapper action = null;
		
		// Only "type" is read here; every other key is left for the chosen wrapper's constructor
		// to interpret.
		String type = (String) properties.get("type");

		if (type != null)
		{
			// Prefix tests are case-sensitive and cover whole families: "CCMoveTo" and "CCMoveBy"
			// both build a GIActionMove, while "ccMoveTo" matches nothing and returns null.
			if (type.startsWith("CCMove")){
				action = new GIActionMove(name, properties, actor);
			}
			else if (type.startsWith("CCRotate")){
				action = new GIActionRotate(name, properties, actor);
			}
			else if (type.startsWith("CCScale")){
				action = new GIActionScale(name, properties, actor);
			}
			else if (type.startsWith("CCFade")){
				action = new GIActionFade(name, properties, actor);
			}					
			else if (type.startsWith("CCDelayTime")){
				action = new GIActionDelay(name, properties, actor);
			}
			else if (type.equalsIgnoreCase("CCRepeat")){
				action = new GIActionRepeat(name, properties, actor);
			}
			else if (type.equalsIgnoreCase("CCRepeatForever")){
				action = new GIActionRepeatForever(name, properties, actor);
			}
			else if (type.startsWith("CCSequence")){
				action = new GIActionSequence(name, properties, actor);
			}
			else if (type.equalsIgnoreCase("CCAnimateActor")){
				action = new GIActionAnimateActor(name, properties, actor);
			}
			else if (type.equalsIgnoreCase("CCAnimate")){
				action = new GIActionAnimate(name, properties, actor);
			}
			else if (type.equalsIgnoreCase("CCEnableActor")){
				action = new GIActionEnableActor(name, properties, actor);
			}			
			else if (type.equalsIgnoreCase("CCEaseElastic")){
				action = new GIActionEaseElastic(name, properties, actor);
			}
			else if (type.equalsIgnoreCase("CCEaseRateAction")){
				action = new GIActionEaseRate(name, properties, actor);
			}
			else if (type.startsWith("CCEase")){
				action = new GIActionEase(name, properties, actor);
			}
			else if (type.startsWith("CCBezier")){
				action = new GIActionBezier(name, properties, actor);
			}
			else if (type.equalsIgnoreCase("CCGotoScene")){
				action = new GIActionGoToScene(name, properties, actor);
			}
			else if (type.equalsIgnoreCase("CCEnableBGMusic")){
				action = new GIActionEnableBGMusic(name, properties, actor);
			}
			else if (type.equalsIgnoreCase("CCChangeBGMusic")){
				action = new GIActionChangeBGMusic(name, properties, actor);
			}
			else if (type.equalsIgnoreCase("CCStopAnimation")){
				action = new GIActionStopAnimation(name, properties, actor);
			}
			else if (type.equalsIgnoreCase("CCPropertyAction")){
				action = new GIActionPropertyAction(name, properties, actor);
			}
			else if (type.equalsIgnoreCase("CCApplicationLaunchURL")){
				action = new GIActionApplicationLaunchURL(name, properties, actor);
			}
			else if (type.equalsIgnoreCase("CCExitAndShowEbookDescription")){
				action = new GIActionExitAndShowEbookDescription(name, properties, actor);
			}
			else if (type.equalsIgnoreCase("CCParticleChange")){
				action = new GIActionParticleChange(name, properties, actor);
			}
			else if (type.equalsIgnoreCase("CCParticleStop")){
				action = new GIActionParticleStop(name, properties, actor);
			}
			else if (type.equalsIgnoreCase("CCParticleStart")){
				action = new GIActionParticleStart(name, properties, actor);
			}
			else if (type.equalsIgnoreCase("CCDropEnd")){
				action = new GIActionDropEnd(name, properties, actor);
			}	
			else if (type.equalsIgnoreCase("CCHighLight")){
				action = new GIActionHighlight(name, properties, actor);
			}		
			else if (type.equalsIgnoreCase("CCZIndexChange")){
				action = new GIActionZIndexChange(name, properties, actor);
			}	
			else if (type.equalsIgnoreCase("CCVibrate")){
				action = new GIActionVibrate(name, properties, actor);
			}	
			else if (type.equalsIgnoreCase("CCChangeState")){
				action = new GIActionChangeState(name, properties, actor);
			}	
			else if (type.equalsIgnoreCase("CCChangeTexture")){
				action = new GIActionChangeTexture(name, properties, actor);
			}	
			else if (type.equalsIgnoreCase("CCReadModeChange")){
				action = new GIActionChangeReadMode(name, properties, actor);
			}	
			else if (type.equalsIgnoreCase("CCApplicationLaunchURL")){
				action = new GIActionApplicationLaunchURL(name, properties, actor);
			}
			
			else if (type.equalsIgnoreCase("CCVibrate")){
				action = new GIActionVibrate(name, properties, actor);
			}	
			
		}

		return action;
	}
}
