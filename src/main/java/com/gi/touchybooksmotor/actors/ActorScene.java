/*
 * Root actor of a scene: it is its own scene, so actors added under it receive it as their scene,
 * and entering or exiting also drives music and sound effects.
 */
package com.gi.touchybooksmotor.actors;

import java.util.HashMap;

import com.gi.touchybooksmotor.config.GameConfig;
import com.gi.touchybooksmotor.engine.SoundManager;
import com.gi.touchybooksmotor.nodes.BaseNode;

public class ActorScene extends Actor
{
	private HashMap actorsByName;

	private int musicFadeDuration;
	private String musicName;
	private Boolean loadActionsOnDemand;
	
	public ActorScene(String name, BaseNode node)
	{        
        super(name, node);
        assert(node != null): "A scene must be initialized with a node";
        this.scene = this;
        this.actorsByName = new HashMap();
        this.musicFadeDuration = GameConfig.defaultMusicFadeDuration;
    }
	
	/**
	 * Only records the actor under its name, replacing any earlier actor with that name; it does
	 * not attach the actor to the tree, and it returns null.
	 */
	public Actor registerActor(Actor actor, Integer zOrder)
	{
		this.actorsByName.put(actor.name, actor);
		
		return null;
	}
	
	/**
	 * Runs the inherited enter action first, then crossfades to musicName when one is set.
	 */
	@Override
	public void enter()
	{
		super.enter();
		
		if (this.musicName != null)
		{
			SoundManager.getInstance().crossfadeMusic(this.musicName, this.musicFadeDuration);
		}
	}

	public void setMusicFadeDuration(int musicFadeDuration)
	{
		this.musicFadeDuration = musicFadeDuration;
	}

	public void setMusicName(String musicName)
	{
		this.musicName = musicName;
	}

	public void setLoadActionsOnDemand(Boolean loadActionsOnDemand)
	{
		this.loadActionsOnDemand = loadActionsOnDemand;
	}
	
	/**
	 * Hides the node and unloads effects before Actor.exit stops actions down the tree.
	 */
	@Override
	public void exit()
	{
		this.node.setVisible(false);

		SoundManager.getInstance().unloadAllEffects();
		super.exit();
	}
}
