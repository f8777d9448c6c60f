/*
 * Wraps a particle system node so callers can configure and control it through BaseNode. setNode
 * stores the node in the base class and also as a typed field. Each setter and the stop and reset
 * calls forward to that field, so setNode must be called before any of them. The variance setters
 * map to the node's matching "Var" properties.
 */
package com.gi.touchybooksmotor.nodes;

import com.gi.touchybooksmotor.nodes.cc2d.GIcc2dParticleNode;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor4F;

public class ParticleNode extends BaseNode {
	
	/**
	 * Typed alias of the base class's node; it stays null until setNode runs.
	 */
	GIcc2dParticleNode particleNode;
	
	/**
	 * The assert runs only when assertions are enabled. Otherwise a node of another type fails at
	 * the cast below with ClassCastException after the base class has already stored it and
	 * updated its hit rectangle.
	 */
	@Override
	public void setNode(CCNode node){
		assert (node instanceof GIcc2dParticleNode) : "Invalid node";
		super.setNode(node);
		particleNode = (GIcc2dParticleNode)node;
	}
	
	public void setDuration(float duration){
		particleNode.setDuration(duration);
	}
	
	public void setGravity(CGPoint gravity){
		particleNode.setGravity(gravity);
	}
	
	public void setSpeed(float speed){
		particleNode.setSpeed(speed);
	}
	
	public void setSpeedVariance(float speedVar){
		particleNode.setSpeedVar(speedVar);
	}
	
	public void setAngle(float angle){
		particleNode.setAngle(angle);
	}
	
	public void setAngleVariance(float angleVar){
		particleNode.setAngleVar(angleVar);
	}
	
	public void setRadialAccel(float radialAccel){
		particleNode.setRadialAccel(radialAccel);
	}
	
	public void setRadialAccelVariance(float radialAccelVar){
		particleNode.setRadialAccelVar(radialAccelVar);
	}
	
	public void setStartColor(ccColor4F color){
		particleNode.setStartColor(color);
	}
	
	public void setStartColorVariance(ccColor4F color){
		particleNode.setStartColorVar(color);
	}
	
	public void setEndColor(ccColor4F color){
		particleNode.setEndColor(color);
	}
	
	public void setEndColorVariance(ccColor4F colorVar){
		particleNode.setEndColorVar(colorVar);
	}
	
	public void setLife(float life){
		particleNode.setLife(life);
	}
	
	public void setLifeVariance(float lifeVar){
		particleNode.setLifeVar(lifeVar);
	}
	
	public void setStartSpin(float startSpin){
		particleNode.setStartSpin(startSpin);
	}
	
	public void setStartSpinVariance(float startSpinVar){
		particleNode.setStartSpinVar(startSpinVar);
	}
	
	public void setEndSpin(float endSpin){
		particleNode.setEndSpin(endSpin);
	}
	
	public void setEndSpinVariance(float endSpinVar){
		particleNode.setEndSpinVar(endSpinVar);
	}
	
	public void setStartSize(float startSize){
		particleNode.setStartSize(startSize);
	}
	
	public void setStartSizeVariance(float startSizeVar){
		particleNode.setStartSizeVar(startSizeVar);
	}
	
	public void setEmissionRate(float emissionRate){
		particleNode.setEmissionRate(emissionRate);
	}
	
	/**
	 * Forwards to the system's own stop; resetSystem below forwards to its reset. Both fail with
	 * NullPointerException if setNode was never called.
	 */
	public void stopSystem(){
		particleNode.stopSystem();
	}
	
	
	public void resetSystem(){
		particleNode.resetSystem();
	}
}
