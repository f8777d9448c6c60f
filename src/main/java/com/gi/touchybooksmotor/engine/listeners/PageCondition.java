package com.gi.touchybooksmotor.engine.listeners;

/**
 * Polled condition. The next and the previous page turn are queried separately.
 */
public interface PageCondition 
{
	public boolean allowsNextPage();
	public boolean allowsPreviousPage();
}
