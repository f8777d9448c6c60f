package com.gi.touchybooksmotor.engine.listeners;

/**
 * Polled condition. Readiness and cancellation are queried separately.
 */
public interface PageCondition 
{
	public boolean isReady();
	public boolean isCancelled();
}
