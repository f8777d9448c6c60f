/*
 * Builds an actor from its property map. The "actorType" string picks a node code for NodeFactory
 * and an actor class. The touch flags are then copied onto whatever actor was built. Failures
 * leave the result null, which is logged and returned to the caller rather than thrown.
 */
package com.gi.touchybooksmotor.factories;

import android.util.Log;

import com.gi.touchybooksmotor.actors.Actor;
import com.gi.touchybooksmotor.actors.MenuButton;
import com.gi.touchybooksmotor.actors.ParticleActor;
import com.gi.touchybooksmotor.nodes.BaseNode;

import java.util.HashMap;

/** Class to factory the actors. */
@SuppressWarnings("unchecked")
public class ActorFactory
{
    private static ActorFactory instance;

    public static ActorFactory getInstance()
    {
        if (instance == null)
        {
            instance = new ActorFactory();
        }

        return instance;
    }

    /**
     * Create an actor using the information the params
     * @param name Actor's name
     * @param properties Actor's properties
     * @return Actor
     */
    public Actor createActor(String name, HashMap properties)
    {
        Actor actor = null;
        BaseNode node;
        
        NodeFactory nodesFactory = NodeFactory.getInstance();

        // Compared with case-sensitive equals, unlike the case-insensitive tests in ActionFactory;
        // a missing key is treated as "CCActor".
        String type = (String) properties.get("actorType");

        if ((type == null) || (type.equals("CCActor")))
        {
            node = nodesFactory.createNode(2, properties);

            actor = new Actor(name, node);
        }
        else if (type.equals("CCSpriteSheet"))
        {
            node = nodesFactory.createNode(1, properties);

            actor = new Actor(name, node);
        }
        else if (type.equals("CCParticle"))
        {
            // Only this branch builds a ParticleActor, whose constructor requires the node created
            // here to be a ParticleNode.
            node = nodesFactory.createNode(3, properties);

            actor = new ParticleActor(name, node);
        }
        else if (type.equals("CCText"))
        {
            node = nodesFactory.createNode(4, properties);

            actor = new Actor(name, node);
        }
        else if (type.equals("TBMenuButton"))
        {
            // Either image name is null if its key is absent; both are passed on unchecked to
            // MenuButton.
            String spriteName = (String) properties.get("image");
            String selectedSpriteName = (String) properties.get("selectedImage");
            node = null;
            
			Log.d("GIActorFactory", "1. node = " + node);
			
            // Any exception from node creation or from the MenuButton constructor is printed and
            // swallowed. The actor then stays null, so the error log below reports it.
            try {
            	node = nodesFactory.createNode(2, properties);
				Log.d("GIActorFactory", "2. node = " + node);
				actor = new MenuButton(name, node, spriteName, selectedSpriteName);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }

        if (actor != null)
        {
        	// Each flag is optional and must be stored as a Boolean object; "active" is applied
        	// through setTouchEnabled.
        	if (properties.get("touchable") != null){
        		actor.setTouchable((Boolean)properties.get("touchable"));
        	}
        	if (properties.get("draggable") != null){
        		actor.setDraggable((Boolean)properties.get("draggable"));
        	}
        	if (properties.get("active") != null){
        		actor.setTouchEnabled((Boolean)properties.get("active"));
        	}
        }
        else
        	Log.e(ActorFactory.class.getSimpleName(), "Error Creating actor " + name);

        return actor;
    }

}
