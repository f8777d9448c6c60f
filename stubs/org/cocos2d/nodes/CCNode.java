/*
 * Stand-in for cocos2d for Android's CCNode: a node of the scene graph with its children in z
 * order, its transform (position, anchor point, scale, rotation) and its actions. Nothing is drawn.
 */
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.actions.CCScheduler;
import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCNode {
    public CGPoint position_ = CGPoint.zero();
    protected CGPoint anchorPoint_ = CGPoint.zero();
    protected CGPoint anchorPointInPixels_ = CGPoint.zero();
    protected CGSize contentSize_ = CGSize.zero();
    protected boolean isRelativeAnchorPoint_ = true;
    protected float scaleX_ = 1;
    protected float scaleY_ = 1;
    protected float rotation_;
    protected boolean isRunning_;
    protected int zOrder_;
    protected CCNode parent_;
    protected List<CCNode> children_ = new ArrayList<CCNode>();

    public CCNode addChild(CCNode child) {
        return addChild(child, child.zOrder_);
    }

    public CCNode addChild(CCNode child, int z) {
        return addChild(child, z, 0);
    }

    /**
     * The tag argument is dropped, so children cannot be found by tag. A child that already has a
     * parent is inserted again without complaint, whereas cocos2d stores the tag and asserts that
     * the child has no parent.
     */
    public CCNode addChild(CCNode child, int z, int tag) {
        child.zOrder_ = z;
        child.parent_ = this;
        children_.add(indexForZ(z), child);
        if (isRunning_) {
            child.onEnter();
        }
        return this;
    }

    private int indexForZ(int z) {
        int index = 0;
        while (index < children_.size() && children_.get(index).zOrder_ <= z) {
            index++;
        }
        return index;
    }

    public void reorderChild(CCNode child, int z) {
        if (children_.remove(child)) {
            child.zOrder_ = z;
            children_.add(indexForZ(z), child);
        }
    }

    public void removeChild(CCNode child, boolean cleanup) {
        if (children_.remove(child)) {
            if (child.isRunning_) {
                child.onExit();
            }
            if (cleanup) {
                child.cleanup();
            }
            child.parent_ = null;
        }
    }

    public List<CCNode> getChildren() {
        return children_;
    }

    public CCNode getParent() {
        return parent_;
    }

    public int getZOrder() {
        return zOrder_;
    }

    public void cleanup() {
        stopAllActions();
        CCScheduler.sharedScheduler().unscheduleUpdate(this);
        for (CCNode child : new ArrayList<CCNode>(children_)) {
            child.cleanup();
        }
    }

    public void onEnter() {
        for (CCNode child : new ArrayList<CCNode>(children_)) {
            child.onEnter();
        }
        isRunning_ = true;
    }

    /**
     * Unlike cocos2d, which pauses the node's actions and scheduled updates here and resumes them
     * in onEnter, this stub leaves them running, and only cleanup stops them.
     */
    public void onExit() {
        isRunning_ = false;
        for (CCNode child : new ArrayList<CCNode>(children_)) {
            child.onExit();
        }
    }

    public boolean isRunning() {
        return isRunning_;
    }

    /**
     * The scheduler gets only the action, not whether this node runs, whereas cocos2d adds the
     * action paused to a node that is not running.
     */
    public CCAction runAction(CCAction action) {
        action.startWithTarget(this);
        CCScheduler.sharedScheduler().addAction(action);
        return action;
    }

    public void stopAction(CCAction action) {
        CCScheduler.sharedScheduler().removeAction(action);
    }

    public void stopAllActions() {
        CCScheduler.sharedScheduler().removeAllActions(this);
    }

    public void setPosition(CGPoint position) {
        position_ = CGPoint.make(position.x, position.y);
    }

    public CGPoint getPosition() {
        return CGPoint.make(position_.x, position_.y);
    }

    public void setAnchorPoint(CGPoint anchor) {
        setAnchorPoint(anchor.x, anchor.y);
    }

    public void setAnchorPoint(float x, float y) {
        anchorPoint_ = CGPoint.make(x, y);
        anchorPointInPixels_ = CGPoint.make(contentSize_.width * x, contentSize_.height * y);
    }

    public CGPoint getAnchorPoint() {
        return CGPoint.make(anchorPoint_.x, anchorPoint_.y);
    }

    public CGPoint getAnchorPointInPixels() {
        return CGPoint.make(anchorPointInPixels_.x, anchorPointInPixels_.y);
    }

    public void setContentSize(CGSize size) {
        setContentSize(size.width, size.height);
    }

    public void setContentSize(float width, float height) {
        contentSize_ = CGSize.make(width, height);
        setAnchorPoint(anchorPoint_.x, anchorPoint_.y);
    }

    public CGSize getContentSize() {
        return CGSize.make(contentSize_.width, contentSize_.height);
    }

    public void setScale(float scale) {
        scaleX_ = scale;
        scaleY_ = scale;
    }

    public void setScaleX(float scaleX) {
        scaleX_ = scaleX;
    }

    public void setScaleY(float scaleY) {
        scaleY_ = scaleY;
    }

    public float getScaleX() {
        return scaleX_;
    }

    public float getScaleY() {
        return scaleY_;
    }

    public void setRotation(float rotation) {
        rotation_ = rotation;
    }

    public float getRotation() {
        return rotation_;
    }

    /** Where the parent holds this node's own point: anchor pivot, then scale, clockwise rotation, position. */
    private CGPoint toParent(CGPoint p) {
        float x = (p.x - anchorPointInPixels_.x) * scaleX_;
        float y = (p.y - anchorPointInPixels_.y) * scaleY_;
        double radians = Math.toRadians(rotation_);
        float cos = (float) Math.cos(radians);
        float sin = (float) Math.sin(radians);
        CGPoint origin = origin();
        return CGPoint.make(origin.x + x * cos + y * sin, origin.y - x * sin + y * cos);
    }

    private CGPoint fromParent(CGPoint p) {
        CGPoint origin = origin();
        float x = p.x - origin.x;
        float y = p.y - origin.y;
        double radians = Math.toRadians(rotation_);
        float cos = (float) Math.cos(radians);
        float sin = (float) Math.sin(radians);
        return CGPoint.make((x * cos - y * sin) / scaleX_ + anchorPointInPixels_.x,
                (x * sin + y * cos) / scaleY_ + anchorPointInPixels_.y);
    }

    /** Layers and scenes keep their position at their corner: the anchor only pivots them. */
    private CGPoint origin() {
        if (isRelativeAnchorPoint_) {
            return position_;
        }
        return CGPoint.make(position_.x + anchorPointInPixels_.x, position_.y + anchorPointInPixels_.y);
    }

    public CGPoint convertToWorldSpace(float x, float y) {
        CGPoint point = CGPoint.make(x, y);
        for (CCNode node = this; node != null; node = node.parent_) {
            point = node.toParent(point);
        }
        return point;
    }

    public CGPoint convertToNodeSpace(CGPoint worldPoint) {
        List<CCNode> path = new ArrayList<CCNode>();
        for (CCNode node = this; node != null; node = node.parent_) {
            path.add(0, node);
        }
        CGPoint point = CGPoint.make(worldPoint.x, worldPoint.y);
        for (CCNode node : path) {
            point = node.fromParent(point);
        }
        return point;
    }

    public void draw(GL10 gl) {
    }
}
