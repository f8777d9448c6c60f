package com.gi.touchybooksmotor.nodes.cc2d;

/**
 * Marks the engine's cocos2d particle node. Its container members come from IGIcc2dNode.
 */
public interface IGIcc2dParticleNode {
}
