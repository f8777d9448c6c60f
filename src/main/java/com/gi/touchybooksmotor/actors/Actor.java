/*
 * Models one node in a tree of actors: it wraps a BaseNode, keeps its children ordered by z,
 * routes tracked touches down the tree and runs named arrays of action wrappers on its node. A
 * touch goes through dispatchTouchToChildren first, so children can claim it before the parent's
 * own handleTouch logic runs. The first actor that marks the touch ended stops the walk. Actions
 * are registered with addActions and started with runAction, which resolves a variant override and
 * asks SceneLoader when the name is missing. runAction starts the actions only when the node
 * reports that earlier runs have finished. Children take the parent's scene reference when added,
 * and dispatchToActors relies on it for lookups.
 */
package com.gi.touchybooksmotor.actors;

import android.util.Log;

import com.gi.touchybooksmotor.actions.GIActionWrapper;
import com.gi.touchybooksmotor.config.GameConfig;
import com.gi.touchybooksmotor.loader.SceneLoader;
import com.gi.touchybooksmotor.nodes.BaseNode;
import com.gi.touchybooksmotor.touch.TrackedTouch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.cocos2d.types.CGPoint;

public class Actor
{
	protected ActorScene scene;
	protected Actor parent;
	protected String name; // Básicamente un identificador
	/**
	 * Child actors, kept in ascending z order by addChild and reorderChild through indexForZ;
	 * touch dispatch and exit both walk this list.
	 */
	protected List children;
	
	/**
	 * Master switch for this actor's own touch reactions; children still receive the touch when it
	 * is false, because dispatch happens before the check.
	 */
	protected Boolean touchEnabled;
	/**
	 * Lets a press that starts inside the node run "touch"; when draggable is also set, draggable
	 * wins.
	 */
	protected Boolean touchable;
	private Boolean draggable;
	
	private Boolean actionsOnDemand;
	/**
	 * Set by addActions when an "enter" array is registered; enter() runs that action only when
	 * this is true.
	 */
	private Boolean hasEnterAction;	
	
	private Boolean enabledFlag;
	
	protected BaseNode node;
	/**
	 * Maps an action name, possibly with a "{variant}" suffix, to the array of wrappers that
	 * runAction starts on the node.
	 */
	protected HashMap actions;	
	/**
	 * Must be set before runAction is called on a recognized action with a non-default variant,
	 * since that path reads this map directly.
	 */
	private HashMap actionOverrides; // Acciones sustitutas por clave "accion{variante}"
	
	/**
	 * Starts as GameConfig.defaultVariant; any other value sends recognized action names through
	 * actionOverrides in runAction.
	 */
	protected String variant;
	
	/**
	 * Fields are set, and the node gets this actor as its controller, only when a node is given;
	 * with a null node every field keeps its null default.
	 */
	public Actor(String name, BaseNode node)
	{
		super();
		
		if (node != null)
		{
			this.name = name;
			this.variant = GameConfig.defaultVariant;
			this.children = new ArrayList();
			this.actions = new HashMap();
			this.node = node;
			this.node.setController(this);
			this.enabledFlag = true;
			this.touchEnabled = true;
			this.touchable = false;
			this.draggable = false;
			this.actionsOnDemand = true;
			this.hasEnterAction = false;
		}
	}
	
	/**
	 * Compares in reverse: with actor1 named "b" and actor2 named "a" the result is negative, so a
	 * sort with it puts names in descending order.
	 */
	public Integer compareNames (Actor actor1, Actor actor2)
	{
		return actor2.name.compareTo(actor1.name);
	}
	
	public void enter()
	{
		if (this.hasEnterAction)
		{
			this.runAction("enter");
		}
	}
	
	/**
	 * Children see the touch first, so a child that claims it (marks it ended) keeps the parent
	 * from reacting. States 1 and 2 run the shake actions whenever touch is enabled, with no hit
	 * test. State 3 needs the start point inside the node. States 4 and 5 act only for the actor
	 * stored on the touch, and in this class only the draggable branch of state 3 stores it. So a
	 * tap on release happens only for actors that are both draggable and touchable.
	 */
	public void handleTouch(TrackedTouch touch)
	{
		this.dispatchTouchToChildren(touch);
		if (touch.getEnded())
		{
			return;
		}
		
		if (this.touchEnabled) 
		{
			if (touch.getState() == 1) 
			{
				this.runAction("shakeStart");
			}
			else if (touch.getState() == 2) 
			{
				this.runAction("shakeEnd");
			}
			else if (touch.getState() == 3 && this.node.containsPoint(touch.getStartPoint())) 
			{
				// Draggable takes precedence over touchable. Claiming the touch routes later
				// moves and the release to this actor.
				if (this.draggable) 
				{
					touch.setActor(this);
					touch.updateEnded(true);
					this.runAction("dragBegin");
				}
				else if (this.touchable)
				{
					touch.updateEnded(true);
					this.runAction("touch");
				}
			}
			else if (touch.getState() == 4) 
			{
				if (touch.getActor() == this)
				{
					touch.updateEnded(true);
					this.moveByDrag(touch);
					this.runAction("dragging");
				}
			}
			else if (touch.getState() == 5 && touch.getActor() == this) 
			{
				// A release with two or fewer recorded points counts as a tap when touchable is
				// set; otherwise it is a drop.
				if (this.touchable && touch.getPoints().size() <= 2) 
				{
					touch.updateEnded(true);
					this.runAction("touch");
				}
				else 
				{
					touch.updateEnded(true);
					this.runAction("drop");
				}
			}			
		}
	}
	
	/**
	 * Does nothing for an actor that is not a direct child; otherwise it clears the actor's parent
	 * and scene, detaches its node from this node and drops it from the list.
	 */
	public void removeChild(Actor actor)
	{
		Integer index = this.children.indexOf(actor);
		if (index != -1) 
		{
			actor.parent = null;
			actor.scene = null;
			
			if (actor.node != null) 
			{
				this.node.removeChild(actor.node);
			}
			this.children.remove(index.intValue());
		}
	}
	
	public void setTouchEnabled(Boolean touchEnabled) 
	{
		this.touchEnabled = touchEnabled;
	}
	
	/**
	 * Delegates to the parent's reorderChild, so this actor needs a parent.
	 */
	public void setZOrder(Integer newZ)
	{
		this.parent.reorderChild(this, newZ);
	}
	
	/**
	 * Walks the tasks in order; each task names an actor in the scene and an action. The first
	 * named actor whose node overlaps this node supplies the action and ends the loop; a task
	 * named "scene" that finds no actor supplies its action, but the loop goes on. For "dropEnd"
	 * the action runs on this actor; otherwise it runs on otherActor, which holds the last lookup
	 * made. E.g. with tasks [box:y, cup:z] and only box overlapping, y runs on box; if neither
	 * overlaps, nothing runs.
	 */
	public void dispatchToActors(ArrayList actorTasks, String droppedAction)
	{
		boolean isDropEnd = droppedAction.equals("dropEnd");
		String action = null;
		Actor otherActor = null;
		
		for (HashMap actorTask : (ArrayList<HashMap>)actorTasks) 
		{
			String actorName = (String)actorTask.get("actor");
			otherActor = this.scene.findChild(actorName);
			
			if (otherActor != null) 
			{
				if (otherActor.node.intersects(this.node)) 
				{
					action = (String)actorTask.get("action");
					break;
				}				
			}
			else if (actorName.equals("scene")) 
			{
				action = (String)actorTask.get("action");
			}			
		}		
		if (isDropEnd && action != null)
		{
			this.runAction(action);
		}
		else if (action != null && otherActor != null)
		{
			otherActor.runAction(action);
		}		
	}
	
	public void setActionOverrides (HashMap actionOverrides) 
	{
		this.actionOverrides = actionOverrides;
	}
	
	/**
	 * A later call with the same name replaces the earlier array; registering "enter" also
	 * switches on the enter action.
	 */
	public void addActions(GIActionWrapper[] actionWrappers, String name) 
	{
		assert(actionWrappers != null) : "Adding empty actions " + name + " to actor " + this.name;
		assert(name != null) : "Adding actions with name to actor " + this.name;
		if (!this.hasEnterAction && name.equals("enter")) 
		{
			this.hasEnterAction = true;
		}
		this.actions.put(name, actionWrappers);
	}
	
	/**
	 * Logs a warning whenever the node reports the array unfinished; runAction then skips starting
	 * it again.
	 */
	public boolean areActionsDone(GIActionWrapper[] actionPrefab) 
	{
		boolean actionsFinished = this.node.areActionsFinished(actionPrefab);
		if (!actionsFinished) 
		{
			Log.w(Actor.class.getSimpleName(), "Actor " + this.name + " has not finished his actions yet");
		}
		
		return actionsFinished;
	}
	
	/**
	 * A null child only logs an error, and a child already in the list changes nothing. Otherwise
	 * the child takes this actor's scene and the list slot chosen by indexForZ, and its node is
	 * added to this node with the same z. Returns this actor, so calls can be chained.
	 */
	public Actor addChild(Actor child, Integer zOrder)
	{
		if (child != null) 
		{
			if (this.children.indexOf(child) == -1) 
			{
				child.parent = this;
				child.scene = this.scene;
				
				Integer index = this.indexForZ(zOrder);
				this.children.add(index, child);
				
				if (child.node != null) 
				{
					this.node.addChild(child.node, zOrder);
				}
			}
		}
		else 
		{
			Log.e(Actor.class.getSimpleName(), "Can't add NULL actor");
		}
		
		return this;
	}
	
	/**
	 * Checks this actor's own name first, then searches breadth-first: pending acts as a queue,
	 * each pass scans the children of its head, queues the non-matches and drops the head. So a
	 * direct child named x is found before a grandchild named x. On a miss it logs an error and
	 * returns null.
	 */
	public Actor findChild(String name) 
	{
		Actor result = null;
		if (name.equals(this.name)) 
		{
			result = this;
		}
		else
		{
			List pending = new ArrayList();
			pending.add(this);
			
			while (pending.size() > 0 && result == null) 
			{
				for (Iterator it = ((Actor)pending.get(0)).children.iterator(); it.hasNext();)
				{
					result = (Actor)it.next();
					if (result.name.equals(name)) 
					{
						break;
					}
					else 
					{
						pending.add(result);
						result = null;
					}
				}
				
				pending.remove(0);
			}
		} // Búsqueda de actor hijo en árbol
		
		if (result == null) 
		{
			Log.e(Actor.class.getSimpleName(), "Actor " + name + " is not family of actor " + this.name);
		}
		
		return result;
	}
	
	/**
	 * Returns the position of the first child whose node z is at least zOrder, so a new child goes
	 * before siblings of equal z. E.g. child z values [0, 2, 5] with zOrder 2 give index 1; zOrder
	 * 9 gives 3, the end.
	 */
	public Integer indexForZ(Integer zOrder)
	{
		Integer index = 0;
		for (Iterator it = this.children.iterator();it.hasNext();)
		{
			Actor child = (Actor)it.next();
            if (child.node.getZOrder() >= zOrder)
            {
                break;
            }
            index++;
		}
		return index;
	}
	
	/**
	 * Stops this node and the nodes of its direct children, then recurses so each child stops its
	 * own subtree.
	 */
	public void exit()
	{
		this.stopNodes();
		
		for (Actor actor : (List<Actor>)this.children)
		{
			actor.exit();
		}
	}
	
	/**
	 * The first branch sorts a copy, so the stored z order is untouched; the second walks the list
	 * from its end, which is from the highest z down given the order indexForZ keeps.
	 */
	public void dispatchTouchToChildren(TrackedTouch touch) 
	{
		// Los hijos se recorren ordenados por nombre, o bien desde el último añadido hacia el primero
		if (GameConfig.isNormalScale()) 
		{
			
			List children = new ArrayList(this.children);
			Collections.sort(children, new ActorComparator(this));
			
			for (Integer i = 0; i < children.size(); i++)
			{
				Actor child = (Actor)children.get(i);
				child.handleTouch(touch);
				if (touch.getEnded())
				{
					return;
				}
			}
		}
		else
		{
			for (Integer i = this.children.size() - 1; i >= 0; i--) 
			{
				Actor child = (Actor)this.children.get(i);
				child.handleTouch(touch);
				if (touch.getEnded())
				{
					return;
				}
			}
		}
	}
	
	public void setTouchable(Boolean touchable)
	{
		this.touchable = touchable;
	}
	
	public void stopNodes()
	{	
		this.node.stopAllActions();
		for (Actor child : (List<Actor>)this.children)
		{
			child.node.stopAllActions();
		}
	}

	/**
	 * Shifts the node by the movement between the last two recorded touch points.
	 */
	public void moveByDrag(TrackedTouch touch) 
	{
		CGPoint nodePosition = this.node.getPosition();
		CGPoint delta = this.dragDelta(touch);
		this.node.setPosition(CGPoint.make(nodePosition.x + delta.x, nodePosition.y + delta.y));		
	}
	
	public void reorderChild(Actor child, Integer zOrder)
	{
		Integer index = this.children.indexOf(child);
		if (index != -1)
		{
			this.children.remove(index.intValue());
			Integer newIndex = this.indexForZ(zOrder);
			this.children.add(newIndex.intValue(), child);
			
			if (child.node != null)
			{
				this.node.reorderChild(child.node, zOrder.intValue());
			}
		}
	}
	
	public void setDraggable(Boolean draggable)
	{
		this.draggable = draggable;
	}
	
	public void removeChildByName(String name)
	{
		this.removeChild(this.findChild(name));
	}
	
	public Boolean isTouchable()
	{
		return this.touchable;
	}
	
	/**
	 * Needs at least two recorded points. E.g. last points (10,10) then (13,8) give a delta of
	 * (3,-2).
	 */
	public CGPoint dragDelta(TrackedTouch touch)
	{
		Integer pointCount = touch.getPoints().size();
        CGPoint previousPoint = (CGPoint)touch.getPoints().get(pointCount-2);
        CGPoint currentPoint = (CGPoint)touch.getPoints().get(pointCount-1);
		
		return CGPoint.make(currentPoint.x - previousPoint.x, currentPoint.y - previousPoint.y);
	}
	
	public void setActionsOnDemand(Boolean actionsOnDemand) 
	{
		this.actionsOnDemand = actionsOnDemand;
	}

	/**
	 * Resolves the name, finds its wrapper array and starts each non-null wrapper on the node.
	 * With a non-default variant v and a recognized base name, "touch" looks up "touch{v}" in
	 * actionOverrides and falls back to "touch{*}". On a miss in actions it calls
	 * SceneLoader.runActionOnSprite and reads the map again, so an array the loader has registered
	 * by then is used. Otherwise it logs an error naming the original action.
	 */
	public void runAction (String action) 
	{
		// Keeps the part before the first '{': "touch{a}" gives "touch".
		String baseAction = action.split("\\{")[0];
		boolean isActionName = GameConfig.isActionName(baseAction);
		boolean isDefaultVariant = this.variant.equals(GameConfig.defaultVariant);
		String resolvedAction;
		if (isActionName && !isDefaultVariant)
		{
			String overrideKey = action + '{' + this.variant + '}';
			resolvedAction = (String)this.actionOverrides.get(overrideKey);
			
			if (resolvedAction == null) 
			{
				resolvedAction = baseAction + "{*}";
			}
		} // Los overrides!!
		else
		{
			resolvedAction = action;
		}
		
		boolean actionsReady = true;
		GIActionWrapper[] actionPrefab;
		
		actionPrefab = (GIActionWrapper[])this.actions.get(resolvedAction);
		if (actionPrefab == null)
		{
			SceneLoader.getInstance().runActionOnSprite(resolvedAction, this.scene, this);
			actionPrefab = (GIActionWrapper[])this.actions.get(resolvedAction);
		}
		if (actionPrefab != null) 
		{			
			// Actions start only when areActionsFinished reports them done.
			actionsReady = this.areActionsDone(actionPrefab);
			
			if (actionsReady) 
			{
				for (GIActionWrapper anActionPrefab : actionPrefab) 
				{
					if (anActionPrefab != null)
					{
						this.node.runAction(anActionPrefab);
					}
				}
			}
		}
		else 
		{
			Log.e(Actor.class.getSimpleName(), "Actor " + this.name + " doesn't respond to action " + action);
		}
	}		
	
	public Boolean isDraggable()
	{
		return this.draggable;
	}
	
	/**
	 * Looks up the exact name with no variant resolution, so an action started through an override
	 * has to be stopped by its resolved name.
	 */
	public void stopAction(String action)
	{		
		GIActionWrapper[] actionPrefab = (GIActionWrapper[])this.actions.get(action);
		if (actionPrefab != null)
		{
			for (GIActionWrapper p : actionPrefab)
			{
				this.node.stopAction(p);
			}
		}
		else 
		{
			Log.e(Actor.class.getSimpleName(), "Actor " + this.name + " doesn't respond to action " + action);
		}
	}
	
	public Boolean isActionsOnDemand() 
	{
		return this.actionsOnDemand;
	}		
	
	public void changeTexture(String textureName)
	{
		this.node.setTexture(textureName);
	}
	
	public BaseNode getNode()
	{
		return this.node;
	}
	
	public void setVariant(String variant)
	{
		this.variant = variant;
	}
	
	public String getName()
	{
		return this.name;
	}
	
	public String getVariant()
	{
		return this.variant;
	}
}
