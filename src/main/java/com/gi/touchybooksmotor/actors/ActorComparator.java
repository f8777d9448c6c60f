/*
 * Raw Comparator that delegates to the given actor's compareNames, giving the descending name
 * order that dispatchTouchToChildren sorts children by.
 */
package com.gi.touchybooksmotor.actors;

import java.util.Comparator;

class ActorComparator implements Comparator
{
	final Actor actor;

	ActorComparator(Actor actor)
	{
		this.actor = actor;
	}

	public int compareActors(Actor actor1, Actor actor2)
	{
		return actor.compareNames(actor1, actor2);
	}

	@Override
	public int compare(Object obj1, Object obj2)
	{
		return compareActors((Actor)obj1, (Actor)obj2);
	}
}
