/*
 * Quad particle system that a BaseNode container can own and that refreshes the container on
 * entering the scene. Instances are built either directly with a particle capacity or through the
 * loader from a plist file.
 */
package com.gi.touchybooksmotor.nodes.cc2d;

import com.gi.touchybooksmotor.nodes.BaseNode;
import com.gi.touchybooksmotor.reflection.ParticleNodeLoader;

import org.cocos2d.particlesystem.CCQuadParticleSystem;

public class GIcc2dParticleNode extends CCQuadParticleSystem implements IGIcc2dNode, IGIcc2dParticleNode {

	private BaseNode giNodeWrapper;
	
	public GIcc2dParticleNode(int numParticles) {
		super(numParticles);
	}
	
	/**
	 * Crea el nodo a traves del loader de particulas
	 */
	public static GIcc2dParticleNode particleWithFileMine(String plistFile){
		// Building and configuring the node from the plist is left entirely to ParticleNodeLoader.
		return ParticleNodeLoader.loadParticleNode(plistFile);
	}
	
	@Override
	public BaseNode getContainer() {
		return this.giNodeWrapper;
	}
	@Override 
	public void onEnter() 
	{
		super.onEnter();
		this.giNodeWrapper.refresh();
	}
	
	@Override
	public void setContainer(BaseNode container) 
	{
		this.giNodeWrapper = container;
	}

	/**
	 * Particle nodes ignore input toggling.
	 */
	@Override
	public void setListenToInputsEnabled(Boolean enabled) 
	{
	}

}
