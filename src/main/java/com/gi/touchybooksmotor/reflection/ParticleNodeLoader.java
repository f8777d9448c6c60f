/*
 * Turns a particle plist dictionary into a GIcc2dParticleNode: loadParticleNode parses the file
 * with PlistParser, and buildParticleNode reads fixed keys into the node's settings and loads its
 * texture. Most numbers go through toString and Float.valueOf, so a value stored either as a
 * string or as a number is accepted. A missing key throws NullPointerException, and the blend keys
 * must hold Integer values.
 */
package com.gi.touchybooksmotor.reflection;

import com.gi.touchybooksmotor.nodes.cc2d.GIcc2dParticleNode;

import java.util.HashMap;

import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccBlendFunc;
import org.cocos2d.types.ccColor4F;
import org.cocos2d.utils.PlistParser;

public class ParticleNodeLoader {

	/**
	 * replaceAll changes every "tiff" in the name, not only the suffix, so "leaf.tiff" becomes
	 * "leaf.png".
	 */
	private static String fixTextureName(String textureName) {
		
		if (textureName.endsWith("tiff"))
			textureName = textureName.replaceAll("tiff", "png");
		
		return textureName;
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static GIcc2dParticleNode loadParticleNode(String plist) {
		
		return buildParticleNode(PlistParser.parse(plist));
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static GIcc2dParticleNode buildParticleNode(HashMap dict) {
		// The count is parsed as a float and truncated, so "250.0" gives 250 particles.
		int totalParticles = (int)Float.valueOf(dict.get("maxParticles").toString()).floatValue();
		GIcc2dParticleNode node = new GIcc2dParticleNode(totalParticles);
		
		//Appear
		node.setAngle(Float.valueOf(dict.get("angle").toString()));
		node.setAngleVar(Float.valueOf(dict.get("angleVariance").toString()));

		// duration
		node.setDuration(Float.valueOf(dict.get("duration").toString()));

		// blend function
		node.setBlendFunc(new ccBlendFunc((Integer)dict.get("blendFuncSource"), (Integer)dict.get("blendFuncDestination")));

		// color
		float r, g, b, a;
		// The same r, g, b and a are reused for the start, start variance, finish and finish
		// variance colors, and each group is fully reassigned before its ccColor4F is built.
		r = Float.valueOf(dict.get("startColorRed").toString()).floatValue();
		g = Float.valueOf(dict.get("startColorGreen").toString()).floatValue();
		b = Float.valueOf(dict.get("startColorBlue").toString()).floatValue();
		a = Float.valueOf(dict.get("startColorAlpha").toString()).floatValue();
		node.setStartColor(new ccColor4F(r, g, b, a));

		r = Float.valueOf(dict.get("startColorVarianceRed").toString()).floatValue();
		g = Float.valueOf(dict.get("startColorVarianceGreen").toString()).floatValue();
		b = Float.valueOf(dict.get("startColorVarianceBlue").toString()).floatValue();
		a = Float.valueOf(dict.get("startColorVarianceAlpha").toString()).floatValue();
		node.setStartColorVar(new ccColor4F(r, g, b, a));

		r = Float.valueOf(dict.get("finishColorRed").toString()).floatValue();
		g = Float.valueOf(dict.get("finishColorGreen").toString()).floatValue();
		b = Float.valueOf(dict.get("finishColorBlue").toString()).floatValue();
		a = Float.valueOf(dict.get("finishColorAlpha").toString()).floatValue();
		node.setEndColor(new ccColor4F(r, g, b, a));

		r = Float.valueOf(dict.get("finishColorVarianceRed").toString()).floatValue();
		g = Float.valueOf(dict.get("finishColorVarianceGreen").toString()).floatValue();
		b = Float.valueOf(dict.get("finishColorVarianceBlue").toString()).floatValue();
		a = Float.valueOf(dict.get("finishColorVarianceAlpha").toString()).floatValue();
		node.setEndColorVar(new ccColor4F(r, g, b, a));

		// particle size
		node.setStartSize(Float.valueOf(dict.get("startParticleSize").toString()));
		node.setStartSizeVar(Float.valueOf(dict.get("startParticleSizeVariance").toString()));
		node.setEndSize(Float.valueOf(dict.get("finishParticleSize").toString()));
		node.setEndSizeVar(Float.valueOf(dict.get("finishParticleSizeVariance").toString()));

		// position
		node.position_ = CGPoint.make(
			Float.valueOf(dict.get("sourcePositionx").toString()),
			Float.valueOf(dict.get("sourcePositiony").toString())
		);

		node.setPosVar(CGPoint.make(
			Float.valueOf(dict.get("sourcePositionVariancex").toString()),
			Float.valueOf(dict.get("sourcePositionVariancey").toString())
		));

		// Spinning
		int emitterType;
		// The type is read as a float and truncated; 0 is gravity mode and 1 is radius mode, and
		// any other value sets the mode but fills neither mode block.
		emitterType = (int)Float.valueOf(dict.get("emitterType").toString()).floatValue();

		node.setEmitterMode(emitterType);

		// Only the keys of the chosen mode are read, so a plist needs no keys for the other mode.
		if (emitterType == 0) { // gravity mode
			node.modeA.gravity.x = Float.valueOf(dict.get("gravityx").toString());
			node.modeA.gravity.y = Float.valueOf(dict.get("gravityy").toString());
			node.modeA.speed = Float.valueOf(dict.get("speed").toString());
			node.modeA.speedVar = Float.valueOf(dict.get("speedVariance").toString());
			node.modeA.radialAccel = Float.valueOf(dict.get("radialAcceleration").toString());
			node.modeA.radialAccelVar = Float.valueOf(dict.get("radialAccelVariance").toString());
			node.modeA.tangentialAccel = Float.valueOf(dict.get("tangentialAcceleration").toString());
			node.modeA.tangentialAccelVar = Float.valueOf(dict.get("tangentialAccelVariance").toString());
		}
		else if (emitterType == 1) { // radius mode
			float maxRadius = Float.valueOf(dict.get("maxRadius").toString());
			float maxRadiusVar = Float.valueOf(dict.get("maxRadiusVariance").toString());
			float minRadius = Float.valueOf(dict.get("minRadius").toString());
			// The plist's max radius becomes the start radius and its min radius the end radius,
			// and the end variance is fixed at 0 because no min radius variance is read; with
			// maxRadius 100 and minRadius 10, particles move in from radius 100 to 10.
			node.modeB.startRadius = maxRadius;
			node.modeB.startRadiusVar = maxRadiusVar;
			node.modeB.endRadius = minRadius;
			node.modeB.endRadiusVar = 0.0f;
			node.modeB.rotatePerSecond = Float.valueOf(dict.get("rotatePerSecond").toString());
			node.modeB.rotatePerSecondVar = Float.valueOf(dict.get("rotatePerSecondVariance").toString());
		}
		
		// life span
		node.setLife(Float.valueOf(dict.get("particleLifespan").toString()));
		// The life must be set before the rate below, which divides the particle count by it; 250
		// particles with a life of 2.0 give 125 per second, so about the whole pool is emitted
		// once per lifetime.
		node.setLifeVar(Float.valueOf(dict.get("particleLifespanVariance").toString()));

		// emission Rate
		node.setEmissionRate(node.getTotalParticles()/node.getLife());

		String textureName = (String)dict.get("textureFileName");
		textureName = fixTextureName(textureName);

		// The image is loaded through the shared texture cache, using the png name from
		// fixTextureName.
		node.setTexture(CCTextureCache.sharedTextureCache().addImage(textureName));

		return node;
	}
}
