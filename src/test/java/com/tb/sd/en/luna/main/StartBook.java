package com.tb.sd.en.luna.main;

import com.gi.touchybooksmotor.BookHost;
import com.gi.touchybooksmotor.actors.ActorScene;
import com.gi.touchybooksmotor.engine.SceneManager;
import com.gi.touchybooksmotor.nodes.cc2d.IGIcc2dNode;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start: runs Main in its host (Robolectric) as Android would, in a landscape window, prints
 * the first page, taps the next-page button through the GL view and prints the page it turned to.
 * Not part of the default test run: mvn test -Dtest=StartBook
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land")
public class StartBook {

    @Test
    public void start() throws Exception {
        BookHost.launch();
        print();

        // The next-page button stands at the bottom-right corner of the window.
        CGSize win = CCDirector.sharedDirector().winSize();
        BookHost.tap(CGPoint.make(win.width - 20, 10));
        System.out.println("Tapped the next-page button");
        // The button's 300 ms delay, then the page's transition.
        BookHost.idle(1000);
        print();
    }

    private static void print() {
        ActorScene page = SceneManager.getInstance().getCurrentScene();
        boolean running = CCDirector.sharedDirector().getRunningScene().getChildren().contains(page.getNode().getNode());
        System.out.println("Page " + page.getName() + (running ? " is running" : " is not running") + ", its actors:");
        for (CCNode node : page.getNode().getNode().getChildren()) {
            CGPoint position = node.getPosition();
            System.out.println("  " + ((IGIcc2dNode) node).getContainer().getController().getName()
                    + " at (" + position.x + ", " + position.y + ")");
        }
    }
}
