package com.gi.touchybooksmotor.engine;

import android.util.Log;

import com.gi.touchybooksmotor.actors.Actor;
import com.gi.touchybooksmotor.config.PathConfig;
import com.gi.touchybooksmotor.engine.listeners.PageCondition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;

/**
 * Page condition that steps through named actors one index at a time, sending onManageOut to the
 * leaving actor and onManageIn to the entering one.
 */
public class ActorManager implements PageCondition {

    // Pagination mode, only mode 0 is handled
    private int mode;

    // Static instance
    private static ActorManager instance = null;

    // Internal structures
    private HashMap actors;
    private List actorNames;
    private HashMap data;

    // Index management
    private Integer currentIndex;
    private Integer upperBound = 0;

    /**
     * Registers with SceneManager on construction, so the first getInstance call subscribes it to
     * page changes.
     */
    public ActorManager() {
        // Log for debugging
        Log.d(ActorManager.class.getSimpleName(), "Initializing singleton instance");
        // Add to the desired events
        SceneManager.getInstance().addListener(this);
        // Create the internal structures
        this.actors = new HashMap();
        // -1 means no current actor yet.
        this.currentIndex = -1;
        this.actorNames = new ArrayList();
    }

    public static ActorManager getInstance() {
        if (instance == null) {
            instance = new ActorManager();
        }
        return instance;
    }

    // Add actors
    public void registerActor(Actor actor) {
        String actorName = actor.getName();
        Integer index = this.actorNames.indexOf(actorName);
        if (-1 != index) {
            Log.d(ActorManager.class.getSimpleName(), String.format("Managing actor %s", actorName));
            this.actors.put(actorName, actor);
        } else {
            Log.e(ActorManager.class.getSimpleName(), String.format("Actor %s it's not being managed", actorName));
        }
    }

    // Set data
    public void setData(HashMap data) {
        this.data = data;
        this.actors.clear();
        this.actorNames = new ArrayList();
        if (data != null) {
            this.actorNames.addAll(new TreeSet(data.keySet()));
        }
        this.upperBound = this.actorNames.size();
        this.currentIndex = 0;
    }

    // Has Managed actor
    public boolean hasActor(String actorName) {
        return this.actorNames.contains(actorName);
    }

    // Common step
    public boolean step(boolean isForward) {
        boolean isLimit;
        Integer newIndex = null;
        switch (this.mode) {
            case 0:
                // Stepping only happens at read mode 0 with a positive upperBound; otherwise case
                // 0 falls into default and reports a limit.
                if (PathConfig.getInstance().getReadMode() == 0 && this.upperBound > 0) {
                    // check limits
                    if (isForward) {
                        // Example: with upperBound 3, forward from index 2 is a limit, while
                        // forward from index 1 moves to 2.
                        isLimit = this.upperBound == (this.currentIndex + 1);
                        newIndex = this.currentIndex + 1;
                    } else {
                        isLimit = this.currentIndex == 0;
                        newIndex = this.currentIndex - 1;
                    }
                    // A step that is not at a limit returns false, so SceneManager locks the page
                    // change while actors remain and each attempt advances one actor instead.
                    if (!isLimit) {
                        // index validated, notify the actors leaving and entering
                        Actor finishing = (Actor)this.actors.get(this.actorNames.get(this.currentIndex));
                        Actor coming = (Actor)this.actors.get(this.actorNames.get(newIndex));
                        finishing.runAction("onManageOut");
                        coming.runAction("onManageIn");
                        // update index
                        this.currentIndex = newIndex;
                    }
                    break;
                }
                // otherwise falls through to the default
            default:
                isLimit = true;
                break;
        }
        return isLimit;
    }

    // Interface Method
    @Override
    public boolean allowsNextPage() {
        // True only at the forward limit, which is when the next page may load.
        return this.step(true);
    }

    // Interface Method
    @Override
    public boolean allowsPreviousPage() {
        // True only at index 0, which is when the previous page may load.
        return this.step(false);
    }
}
