/*
 * Feeds taps and raw MotionEvents through BookHost into the page built from BOOK. It then reads
 * rotation, scale and position back from the actors' cocos2d nodes, after idling long enough for
 * the 0.1 s actions to finish. BOOK gives touch actions to a draggable ball and to a box whose
 * touch action depends on its state and is loaded on demand. Two lamps change that state with
 * CCChangeState. openBook launches and opens the book before each test.
 */
package com.gi.touchybooksmotor.touch;

import static com.gi.touchybooksmotor.BookHost.assertPoint;
import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import com.gi.touchybooksmotor.BookHost;
import com.gi.touchybooksmotor.engine.SceneManager;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land")
public class TouchDispatcherTest {

    /**
     * Builds one animations entry: a key naming the trigger, and an array holding one action of
     * the given type that lasts 0.1 s, with the parameter as its single string, such as "2,2".
     */
    static String action(String name, String type, String parameter) {
        return "<key>" + name + "</key><array><dict><key>type</key><string>" + type + "</string>"
                + "<key>duration</key><string>0.1</string><key>parameters</key><array><string>" + parameter
                + "</string></array></dict></array>";
    }

    static final String BOOK = "<plist><dict><key>scenes</key><dict><key>page01</key><dict><key>sprites</key><dict>"
            // a draggable ball, centred at (240,160) of the window
            + "<key>ball</key><dict><key>image</key><string>moon</string><key>position</key><string>512,384</string>"
            + "<key>anchor</key><string>0.5,0.5</string><key>touchable</key><true/><key>draggable</key><true/>"
            + "<key>animations</key><dict>" + action("touch", "CCScaleTo", "2,2") + action("drop", "CCRotateBy", "90")
            + "</dict></dict>"
            // a box whose actions are built when first wanted, turning about its centre at (93.75,83.33)
            + "<key>box</key><dict><key>image</key><string>sun</string><key>position</key><string>200,200</string>"
            + "<key>anchor</key><string>0.5,0.5</string>"
            + "<key>touchable</key><true/><key>loadActionsOnDemand</key><string>true</string><key>animations</key><dict>"
            + action("touch", "CCRotateBy", "30") + action("touch{red}", "CCRotateBy", "60")
            + action("touch{*}", "CCRotateBy", "90") + "</dict></dict>"
            // lamps that change the box's state, at (375,250) and (375,10)
            + "<key>redLamp</key><dict><key>image</key><string>moon</string><key>position</key><string>800,600</string>"
            + "<key>touchable</key><true/><key>animations</key><dict>"
            + "<key>touch</key><array><dict><key>type</key><string>CCChangeState</string>"
            + "<key>parameters</key><array><string>box</string><string>red</string></array></dict></array></dict></dict>"
            + "<key>blueLamp</key><dict><key>image</key><string>moon</string><key>position</key><string>800,24</string>"
            + "<key>touchable</key><true/><key>animations</key><dict>"
            + "<key>touch</key><array><dict><key>type</key><string>CCChangeState</string>"
            + "<key>parameters</key><array><string>box</string><string>blue</string></array></dict></array></dict></dict>"
            + "</dict></dict></dict></dict></plist>";

    /**
     * BOX lies next to the box's centre (93.75,83.33), which is 200×480/1024 and 200×320/768.
     */
    static final CGPoint BOX = CGPoint.make(95, 85);

    @Before
    public void openBook() throws Exception {
        BookHost.open(BookHost.launch(), BOOK);
    }

    @Test
    public void aTapOnATouchableActorRunsItsTouchActions() {
        tapAndIdle(BOX);
        // With no state set, only the plain touch action runs, turning the box 30 degrees.
        assertEquals(30, node("box").getRotation(), 0.01f);
    }

    @Test
    public void aTapWithinTwoPointsRunsTouchAndALongerDragMovesTheActorAndDropsIt() {
        // A tap at the ball's centre runs its touch action (scale to 2) but not its drop action,
        // so the rotation stays 0.
        tapAndIdle(CGPoint.make(240, 160));
        assertEquals(2, node("ball").getScaleX(), 0.01f);
        assertEquals(0, node("ball").getRotation(), 0.01f);

        // The first move, one point away, is within the two-point limit and does not move the
        // ball. The expected 260,170 is the ball's 240,160 plus the step from 241,160 to 261,170.
        BookHost.touch(MotionEvent.ACTION_DOWN, 240, 160);
        BookHost.touch(MotionEvent.ACTION_MOVE, 241, 160);
        BookHost.touch(MotionEvent.ACTION_MOVE, 261, 170);
        assertPoint(260, 170, node("ball").getPosition());
        // Releasing after a drag runs the drop action, turning the ball 90 degrees.
        BookHost.touch(MotionEvent.ACTION_UP, 261, 170);
        BookHost.idle(300);
        assertEquals(90, node("ball").getRotation(), 0.01f);
    }

    @Test
    public void aStateRunsItsOwnTouchAndOtherStatesTheFallback() {
        // The red lamp, placed at (375,250), is tapped. The box's state becomes red, so its
        // touch{red} action turns it 60.
        tapAndIdle(CGPoint.make(390, 265));
        tapAndIdle(BOX);
        assertEquals(60, node("box").getRotation(), 0.01f);
        // The blue lamp sets the state blue, which has no entry of its own, so touch{*} adds 90:
        // 60 + 90 = 150.
        tapAndIdle(CGPoint.make(390, 25));
        tapAndIdle(BOX);
        assertEquals(150, node("box").getRotation(), 0.01f);
    }

    /**
     * 300 ms is three times the 0.1 s action length, so the action has ended when the node is
     * read.
     */
    private static void tapAndIdle(CGPoint point) {
        BookHost.tap(point);
        BookHost.idle(300);
    }

    /**
     * Goes from actor name to the engine's node, then to the cocos2d node whose transform the
     * assertions read.
     */
    private static CCNode node(String actor) {
        return SceneManager.getInstance().getCurrentScene().findChild(actor).getNode().getNode();
    }
}
