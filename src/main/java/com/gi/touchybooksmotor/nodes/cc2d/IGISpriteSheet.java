package com.gi.touchybooksmotor.nodes.cc2d;

import com.gi.touchybooksmotor.nodes.BaseNode;

public interface IGISpriteSheet {

    /**
     * Implementers must keep this exact spelling.
     */
    BaseNode containter();
	
    void setContainer(BaseNode nodeConainer);
}
