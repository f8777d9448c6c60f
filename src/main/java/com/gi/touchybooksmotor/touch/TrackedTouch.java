/*
 * Stores the state of one tracked touch: the points added to it, its pointer id, a numeric state
 * that TouchDispatcher and the recognizers change, an optional actor and an ended flag. The ended
 * flag is set only after a number of releases that depends on the starting state.
 */
package com.gi.touchybooksmotor.touch;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.types.CGPoint;

import com.gi.touchybooksmotor.actors.Actor;

public class TrackedTouch {

    private List points;
    private Integer id;
    private int state;
    private long timestamp;
    private Boolean ended;
    private Integer pendingReleases;

    private Actor actor;

    public TrackedTouch() {
        // Default state 0, which endTouch removes without dispatching.
        this(0);
    }

    public TrackedTouch(int state) {
        super();
        this.state = state;
        // Inicializar listas
        this.points = new ArrayList();
        // Inicializar varios
        this.ended = false;
        // States 1 and 2 start with Integer.MAX_VALUE pending releases, so updateEnded(true) will
        // in practice never set ended.
        if (this.state == 1 || this.state == 2) {
            // Infinite (more or less) releases don't trigger done
            this.pendingReleases = Integer.MAX_VALUE;
        } else {
            this.pendingReleases = 1;
        }
    }

    //
    // Getters
    //
    public Actor getActor() {
        return this.actor;
    }

    public Integer getId() {
        return this.id;
    }

    /**
     * Returns the live list, so callers see points added later.
     */
    public List getPoints() {
        return this.points;
    }

    public int getState() {
        return this.state;
    }

    public Boolean getEnded() {
        return this.ended;
    }

    /**
     * The first point added, or null when there are none.
     */
    public CGPoint getStartPoint() {
        CGPoint startPoint = null;
        if (!this.points.isEmpty()) {
            startPoint = (CGPoint) this.points.get(0);
        }
        return startPoint;
    }

    //
    // Setters
    //
    public void setState(int state) {
        this.state = state;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setActor(Actor actor) {
        this.actor = actor;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void addPoint(CGPoint point) {
        this.points.add(point);
    }

    public void updateEnded(boolean ended) {
        // For a state 3 touch the count starts at 1: one call with true brings it to 0 and sets
        // ended. Later calls go negative, and ended stays true. Passing false clears ended but
        // does not restore the count.
        if (ended) {
            this.pendingReleases = this.pendingReleases - 1;
            if (0 == this.pendingReleases.intValue()) {
                this.ended = true;
            }
        } else {
            this.ended = ended;
        }
    }
}
