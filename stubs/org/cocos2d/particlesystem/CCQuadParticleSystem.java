/*
 * Stand-in for cocos2d for Android's CCQuadParticleSystem: keeps the emitter's properties and
 * whether it emits. No particle is simulated or drawn.
 */
package org.cocos2d.particlesystem;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccBlendFunc;
import org.cocos2d.types.ccColor4F;

public class CCQuadParticleSystem extends CCNode {

    /** Gravity mode. */
    public static class ModeA {
        public CGPoint gravity = CGPoint.zero();
        public float speed;
        public float speedVar;
        public float radialAccel;
        public float radialAccelVar;
        public float tangentialAccel;
        public float tangentialAccelVar;
    }

    /** Radius mode. */
    public static class ModeB {
        public float startRadius;
        public float startRadiusVar;
        public float endRadius;
        public float endRadiusVar;
        public float rotatePerSecond;
        public float rotatePerSecondVar;
    }

    public ModeA modeA = new ModeA();
    public ModeB modeB = new ModeB();
    protected int totalParticles;
    protected boolean active = true;
    protected int emitterMode;
    protected float duration;
    protected float angle;
    protected float angleVar;
    protected float life;
    protected float lifeVar;
    protected float startSize;
    protected float startSizeVar;
    protected float endSize;
    protected float endSizeVar;
    protected float startSpin;
    protected float startSpinVar;
    protected float endSpin;
    protected float endSpinVar;
    protected float emissionRate;
    protected CGPoint posVar = CGPoint.zero();
    protected ccColor4F startColor;
    protected ccColor4F startColorVar;
    protected ccColor4F endColor;
    protected ccColor4F endColorVar;
    protected ccBlendFunc blendFunc;
    protected CCTexture2D texture;

    /**
     * Only the count is kept: no particles are allocated and no update is scheduled, whereas
     * cocos2d allocates that many particles here and schedules the system's update.
     */
    public CCQuadParticleSystem(int numberOfParticles) {
        totalParticles = numberOfParticles;
    }

    /**
     * In cocos2d this also restarts the elapsed time and clears the live particles, but here only
     * the active flag changes.
     */
    public void resetSystem() {
        active = true;
    }

    public void stopSystem() {
        active = false;
    }

    public boolean isActive() {
        return active;
    }

    public int getTotalParticles() {
        return totalParticles;
    }

    public void setEmitterMode(int mode) {
        emitterMode = mode;
    }

    /**
     * The duration is stored but never counted, so isActive stays true until stopSystem, whereas
     * cocos2d stops emitting by itself once a duration other than -1 has passed.
     */
    public void setDuration(float duration) {
        this.duration = duration;
    }

    public void setGravity(CGPoint gravity) {
        modeA.gravity = CGPoint.make(gravity.x, gravity.y);
    }

    public void setSpeed(float speed) {
        modeA.speed = speed;
    }

    public void setSpeedVar(float speedVar) {
        modeA.speedVar = speedVar;
    }

    public void setRadialAccel(float radialAccel) {
        modeA.radialAccel = radialAccel;
    }

    public void setRadialAccelVar(float radialAccelVar) {
        modeA.radialAccelVar = radialAccelVar;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public void setAngleVar(float angleVar) {
        this.angleVar = angleVar;
    }

    public void setLife(float life) {
        this.life = life;
    }

    public float getLife() {
        return life;
    }

    public void setLifeVar(float lifeVar) {
        this.lifeVar = lifeVar;
    }

    public void setStartSize(float startSize) {
        this.startSize = startSize;
    }

    public float getStartSize() {
        return startSize;
    }

    public void setStartSizeVar(float startSizeVar) {
        this.startSizeVar = startSizeVar;
    }

    public void setEndSize(float endSize) {
        this.endSize = endSize;
    }

    public void setEndSizeVar(float endSizeVar) {
        this.endSizeVar = endSizeVar;
    }

    public void setStartSpin(float startSpin) {
        this.startSpin = startSpin;
    }

    public float getStartSpin() {
        return startSpin;
    }

    public void setStartSpinVar(float startSpinVar) {
        this.startSpinVar = startSpinVar;
    }

    public void setEndSpin(float endSpin) {
        this.endSpin = endSpin;
    }

    public void setEndSpinVar(float endSpinVar) {
        this.endSpinVar = endSpinVar;
    }

    public void setEmissionRate(float emissionRate) {
        this.emissionRate = emissionRate;
    }

    public void setPosVar(CGPoint posVar) {
        this.posVar = CGPoint.make(posVar.x, posVar.y);
    }

    public void setStartColor(ccColor4F color) {
        startColor = color;
    }

    public void setStartColorVar(ccColor4F color) {
        startColorVar = color;
    }

    public void setEndColor(ccColor4F color) {
        endColor = color;
    }

    public void setEndColorVar(ccColor4F color) {
        endColorVar = color;
    }

    public void setBlendFunc(ccBlendFunc blendFunc) {
        this.blendFunc = blendFunc;
    }

    public void setTexture(CCTexture2D texture) {
        this.texture = texture;
    }
}
