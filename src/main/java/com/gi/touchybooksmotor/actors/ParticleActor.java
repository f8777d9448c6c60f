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
    private ParticleNode node2;

    /**
     * ParticleActor constructor.
     * @param name actor's name.
     * @param node actor's node.
     */
    public ParticleActor(String name, BaseNode node)
    {
        super(name, node);

        // The assert runs only when assertions are enabled; without them, a node of another class
        // fails instead with a ClassCastException on the cast below.
        assert node instanceof ParticleNode : "Invalid node";

        // The typed reference lets every setter below be called without casting the node again.
        node2 = (ParticleNode) node;
    }

    /**
     * Apply the defined properties to the object.
     * @param properties Properties to apply to the object.
     */
    public void applyProperties(HashMap properties)
    {
        // Keys must be Strings and are matched ignoring case. HashMap iteration order is
        // unspecified, so each key is applied on its own, independent of the others.
        for (Object objKey : properties.keySet())
        {
            Object value = properties.get(objKey);
            String key = (String) objKey;

            // This check also depends on assertions being enabled. Without it, a null value for a
            // comma-separated key throws a NullPointerException at split.
            assert value != null : "Empty value";

            if (key.equalsIgnoreCase("position"))
            {
                // parsing "1,1"
                String[] sizeData = ((String) value).split(",");

                // The value must be an "x,y" string. For example, "10.5,20" gives the point (10.5,
                // 20). Components past the second are ignored, a missing one throws
                // ArrayIndexOutOfBoundsException, and a non-numeric one throws
                // NumberFormatException.
                node2.setPosition(CGPoint.ccp(Float.parseFloat(sizeData[0]), Float.parseFloat(sizeData[1])));
            }

            else if (key.equalsIgnoreCase("duration"))
            {
                // Scalar keys expect the map to already hold Float objects; a String or Double
                // value throws a ClassCastException.
                node2.setDuration((Float) value);
            }

            else if (key.equalsIgnoreCase("gravity"))
            {
                // parsing "1,1"
                String[] sizeData = ((String) value).split(",");

                node2.setGravity(CGPoint.ccp(Float.parseFloat(sizeData[0]), Float.parseFloat(sizeData[1])));
            }

            else if (key.equalsIgnoreCase("angle"))
            {
                node2.setAngle((Float) value);
            }

            else if (key.equalsIgnoreCase("angleVar"))
            {
                node2.setAngleVariance((Float) value);
            }

            else if (key.equalsIgnoreCase("speed"))
            {
                node2.setSpeed((Float) value);
            }

            else if (key.equalsIgnoreCase("speedVar"))
            {
                node2.setSpeedVariance((Float) value);
            }

            else if (key.equalsIgnoreCase("radialAccel"))
            {
                node2.setRadialAccel((Float) value);
            }

            else if (key.equalsIgnoreCase("radialAccelVar"))
            {
                node2.setRadialAccelVariance((Float) value);
            }

            else if (key.equalsIgnoreCase("life"))
            {
                node2.setLife((Float) value);
            }

            else if (key.equalsIgnoreCase("lifeVar"))
            {
                node2.setLifeVariance((Float) value);
            }

            else if (key.equalsIgnoreCase("startSpin"))
            {
                node2.setStartSpin((Float) value);
            }

            else if (key.equalsIgnoreCase("startSpinVar"))
            {
                node2.setStartSpinVariance((Float) value);
            }

            else if (key.equalsIgnoreCase("endSpin"))
            {
                node2.setEndSpin((Float) value);
            }

            else if (key.equalsIgnoreCase("endSpinVar"))
            {
                node2.setEndSpinVariance((Float) value);
            }

            else if (key.equalsIgnoreCase("startSize"))
            {
                node2.setStartSize((Float) value);
            }

            else if (key.equalsIgnoreCase("startSizeVar"))
            {
                node2.setStartSizeVariance((Float) value);
            }

            else if (key.equalsIgnoreCase("emissionRate"))
            {
                node2.setEmissionRate((Float) value);
            }

            else if (key.equalsIgnoreCase("startColor"))
            {
                // parsing "1,1,1,1"
                String[] sizeData = ((String) value).split(",");

                // The value must be "r,g,b,a" with four float components, in that order. For
                // example, "1,0,0,1" is opaque red. Fewer than four components throws
                // ArrayIndexOutOfBoundsException.
                ccColor4F baseColor = new ccColor4F(Float.parseFloat(sizeData[0]), Float.parseFloat(sizeData[1]), Float.parseFloat(sizeData[2]), Float.parseFloat(sizeData[3]));
                node2.setStartColor(baseColor);
            }

            else if (key.equalsIgnoreCase("startColorVar"))
            {
                // parsing "1,1,1,1"
                String[] sizeData = ((String) value).split(",");

                ccColor4F baseColor = new ccColor4F(Float.parseFloat(sizeData[0]), Float.parseFloat(sizeData[1]), Float.parseFloat(sizeData[2]), Float.parseFloat(sizeData[3]));
                node2.setStartColorVariance(baseColor);
            }

            else if (key.equalsIgnoreCase("endColor"))
            {
                // parsing "1,1,1,1"
                String[] sizeData = ((String) value).split(",");

                ccColor4F baseColor = new ccColor4F(Float.parseFloat(sizeData[0]), Float.parseFloat(sizeData[1]), Float.parseFloat(sizeData[2]), Float.parseFloat(sizeData[3]));
                node2.setEndColor(baseColor);
            }

            else if (key.equalsIgnoreCase("endColorVar"))
            {
                // parsing "1,1,1,1"
                String[] sizeData = ((String) value).split(",");

                ccColor4F baseColor = new ccColor4F(Float.parseFloat(sizeData[0]), Float.parseFloat(sizeData[1]), Float.parseFloat(sizeData[2]), Float.parseFloat(sizeData[3]));
                node2.setEndColorVariance(baseColor);
            }

            else
                Log.e(ParticleActor.class.getSimpleName(), "Propierty " + key + " not found in particle node");
        }
    }

    /** Starts the particle.*/
    public void start()
    {
        // Starting goes through resetSystem, so each call restarts emission from a fresh state.
        node2.resetSystem();
    }

    /** Stops the particle.*/
    public void stop()
    {
        node2.stopSystem();
    }
}
