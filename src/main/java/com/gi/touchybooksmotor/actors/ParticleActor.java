/*
 * Wraps a particle node as an actor and turns a property map into calls on that node's setters.
 * The constructor passes the node up to Actor and keeps it again under its concrete type.
 * applyProperties walks the map key by key, parsing comma-separated strings for points and colors
 * and casting the other values to Float. start and stop delegate to the node's resetSystem and
 * stopSystem. Each key sets its own property, so the map's iteration order does not change the
 * result.
 */
package com.gi.touchybooksmotor.actors;

import android.util.Log;

import com.gi.touchybooksmotor.nodes.ParticleNode;
import com.gi.touchybooksmotor.nodes.BaseNode;

import java.util.HashMap;

import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor4F;

/** Actor that encapsulates a ParticleNode. */
@SuppressWarnings("unchecked")
public class ParticleActor extends Actor
{
    /**
     * Same object handed to the superclass, kept with its concrete type so the particle setters
     * can be called without a cast each time.
     */
    private ParticleNode particleNode;

    /**
     * ParticleActor constructor.
     * @param name actor's name.
     * @param node actor's node.
     */
    public ParticleActor(String name, BaseNode node)
    {
        super(name, node);

        // The assert only fires when assertions are enabled; otherwise a node of another type
        // fails on the cast below with a ClassCastException.
        assert node instanceof ParticleNode : "Invalid node";

        particleNode = (ParticleNode) node;
    }

    /**
     * Apply the defined properties to the object.
     * @param properties Properties to apply to the object.
     */
    public void applyProperties(HashMap properties)
    {
        // Keys must be Strings and are matched case-insensitively, so "Angle" and "angle" both
        // reach setAngle. Unknown keys are logged and skipped rather than ending the loop.
        for (Object objKey : properties.keySet())
        {
            Object value = properties.get(objKey);
            String key = (String) objKey;

            assert value != null : "Empty value";

            if (key.equalsIgnoreCase("position"))
            {
                // parsing "1,1"
                String[] components = ((String) value).split(",");

                // Only the first two components are read, as floats: "10,20" gives the point (10,
                // 20). A value with no comma throws ArrayIndexOutOfBoundsException, and extra
                // components are ignored.
                particleNode.setPosition(CGPoint.ccp(Float.parseFloat(components[0]), Float.parseFloat(components[1])));
            }

            else if (key.equalsIgnoreCase("duration"))
            {
                // Scalar properties must already be Float objects, not strings; a String value
                // here throws ClassCastException.
                particleNode.setDuration((Float) value);
            }

            else if (key.equalsIgnoreCase("gravity"))
            {
                // parsing "1,1"
                String[] components = ((String) value).split(",");

                // Uses the same two-component parsing as position: "0,-90" gives gravity x 0, y
                // -90.
                particleNode.setGravity(CGPoint.ccp(Float.parseFloat(components[0]), Float.parseFloat(components[1])));
            }

            else if (key.equalsIgnoreCase("angle"))
            {
                particleNode.setAngle((Float) value);
            }

            else if (key.equalsIgnoreCase("angleVar"))
            {
                particleNode.setAngleVariance((Float) value);
            }

            else if (key.equalsIgnoreCase("speed"))
            {
                particleNode.setSpeed((Float) value);
            }

            else if (key.equalsIgnoreCase("speedVar"))
            {
                particleNode.setSpeedVariance((Float) value);
            }

            else if (key.equalsIgnoreCase("radialAccel"))
            {
                particleNode.setRadialAccel((Float) value);
            }

            else if (key.equalsIgnoreCase("radialAccelVar"))
            {
                particleNode.setRadialAccelVariance((Float) value);
            }

            else if (key.equalsIgnoreCase("life"))
            {
                particleNode.setLife((Float) value);
            }

            else if (key.equalsIgnoreCase("lifeVar"))
            {
                particleNode.setLifeVariance((Float) value);
            }

            else if (key.equalsIgnoreCase("startSpin"))
            {
                particleNode.setStartSpin((Float) value);
            }

            else if (key.equalsIgnoreCase("startSpinVar"))
            {
                particleNode.setStartSpinVariance((Float) value);
            }

            else if (key.equalsIgnoreCase("endSpin"))
            {
                particleNode.setEndSpin((Float) value);
            }

            else if (key.equalsIgnoreCase("endSpinVar"))
            {
                particleNode.setEndSpinVariance((Float) value);
            }

            else if (key.equalsIgnoreCase("startSize"))
            {
                particleNode.setStartSize((Float) value);
            }

            else if (key.equalsIgnoreCase("startSizeVar"))
            {
                particleNode.setStartSizeVariance((Float) value);
            }

            else if (key.equalsIgnoreCase("emissionRate"))
            {
                particleNode.setEmissionRate((Float) value);
            }

            else if (key.equalsIgnoreCase("startColor"))
            {
                // parsing "1,1,1,1"
                String[] components = ((String) value).split(",");

                // Colors need four comma-separated floats in red, green, blue, alpha order, as
                // ccColor4F takes them; "1,0,0,1" gives opaque red. Fewer than four components
                // throws ArrayIndexOutOfBoundsException.
                ccColor4F baseColor = new ccColor4F(Float.parseFloat(components[0]), Float.parseFloat(components[1]), Float.parseFloat(components[2]), Float.parseFloat(components[3]));
                particleNode.setStartColor(baseColor);
            }

            else if (key.equalsIgnoreCase("startColorVar"))
            {
                // parsing "1,1,1,1"
                String[] components = ((String) value).split(",");

                // Variance colors use the same four-component format as startColor.
                ccColor4F baseColor = new ccColor4F(Float.parseFloat(components[0]), Float.parseFloat(components[1]), Float.parseFloat(components[2]), Float.parseFloat(components[3]));
                particleNode.setStartColorVariance(baseColor);
            }

            else if (key.equalsIgnoreCase("endColor"))
            {
                // parsing "1,1,1,1"
                String[] components = ((String) value).split(",");

                ccColor4F baseColor = new ccColor4F(Float.parseFloat(components[0]), Float.parseFloat(components[1]), Float.parseFloat(components[2]), Float.parseFloat(components[3]));
                particleNode.setEndColor(baseColor);
            }

            else if (key.equalsIgnoreCase("endColorVar"))
            {
                // parsing "1,1,1,1"
                String[] components = ((String) value).split(",");

                ccColor4F baseColor = new ccColor4F(Float.parseFloat(components[0]), Float.parseFloat(components[1]), Float.parseFloat(components[2]), Float.parseFloat(components[3]));
                particleNode.setEndColorVariance(baseColor);
            }

            else
                Log.e(ParticleActor.class.getSimpleName(), "Propierty " + key + " not found in particle node");
        }
    }

    /** Starts the particle.*/
    public void start()
    {
        // Starting is mapped to the node's resetSystem; the node has no separate start call here.
        particleNode.resetSystem();
    }

    /** Stops the particle.*/
    public void stop()
    {
        particleNode.stopSystem();
    }
}
