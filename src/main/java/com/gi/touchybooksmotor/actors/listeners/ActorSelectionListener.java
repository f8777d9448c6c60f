package com.gi.touchybooksmotor.actors.listeners;

import com.gi.touchybooksmotor.actors.MenuButton;

/**
 * Listener notified when a menu button is selected.
 */
public interface ActorSelectionListener
{
    /**
     * Runs when the item is selected.
     */
    void onSelected(MenuButton sender);
}
