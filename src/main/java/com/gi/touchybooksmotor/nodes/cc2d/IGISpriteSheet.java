/*
 * Lets a sprite sheet be linked to, and asked for, its owning BaseNode container.
 */
package com.gi.touchybooksmotor.nodes.cc2d;

import com.gi.touchybooksmotor.nodes.BaseNode;

public interface IGISpriteSheet {

    BaseNode getContainer();
	
    void setContainer(BaseNode nodeContainer);
}
