package com.gi.touchybooksmotor.actors.listeners;

import com.gi.touchybooksmotor.actors.MenuPage;

/** Listener interface for the page buttons of a page. */
public interface MenuPageListener
{
    /**
     * Executed when the next page button is pressed.
     *
     * @param sender Page whose button was pressed.
     */
    boolean onNextPage(MenuPage sender);

    /**
     * Executed when the rewind button is pressed.
     *
     * @param sender Page whose button was pressed.
     */
    void onRewind(MenuPage sender);

    /**
     * Executed when the previous page button is pressed.
     *
     * @param sender Page whose button was pressed.
     */
    boolean onPreviousPage(MenuPage sender);
}
