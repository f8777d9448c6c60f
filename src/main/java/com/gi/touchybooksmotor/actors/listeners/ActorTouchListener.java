package com.gi.touchybooksmotor.actors.listeners;

import com.gi.touchybooksmotor.actors.MenuPage;

/** Listener interface for touches on a page. */
public interface ActorTouchListener
{
    /**
     * Executed when a touch begins.
     *
     * @param sender Page being touched.
     */
    boolean onTouchBegan(MenuPage sender);

    /**
     * Executed when a touch ends.
     *
     * @param sender Page being touched.
     */
    void onTouchEnded(MenuPage sender);

    /**
     * Executed when a touch moves.
     *
     * @param sender Page being touched.
     */
    boolean onTouchMoved(MenuPage sender);
}
