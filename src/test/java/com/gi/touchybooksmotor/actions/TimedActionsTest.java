/*
 * Checks that timed actions on a page's sprites reach their end states. The book is opened in a
 * 1024×768 landscape host, the clock is idled well past every duration, and each sprite's
 * position, rotation, scale, opacity or size is read. Book coordinates map onto a 480×320 cocos2d
 * window; for example, 1024,768 becomes 480,320.
 */
package com.gi.touchybooksmotor.actions;

import static com.gi.touchybooksmotor.BookHost.action;
import static com.gi.touchybooksmotor.BookHost.assertPoint;
import static com.gi.touchybooksmotor.BookHost.book;
import static com.gi.touchybooksmotor.BookHost.sprite;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gi.libraryutility.media.audio.AudioPlayer;
import com.gi.touchybooksmotor.BookHost;
import com.gi.touchybooksmotor.engine.SceneManager;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land")
public class TimedActionsTest {

    @Test
    public void intervalActionsBringTheirActorsToTheirEnds() throws Exception {
        BookHost.open(BookHost.launch(), book(
                sprite("mover", action("CCMoveTo", "0.5", "1024,768"))
                + sprite("turner", action("CCRotateTo", "0.5", "90"))
                + sprite("grower", action("CCScaleBy", "0.5", "2,3"))
                + sprite("fader", action("CCFadeOut", "0.5"))
                + sprite("curver", action("CCBezierBy", "0.5", "256,384", "512,0", "0,384"))
                + sprite("waiter", action("CCSequence", "0", action("CCDelayTime", "2"), action("CCMoveBy", "0.5", "512,0")))));
        // Open has idled only 1 s, so the waiter is still inside its 2 s delay.
        assertPoint(0, 0, node("waiter").getPosition());
        // About 3 s have now passed, which covers the waiter's 2 s delay and 0.5 s move.
        BookHost.idle(2000);
        assertPoint(480, 320, node("mover").getPosition());
        assertEquals(90, node("turner").getRotation(), 0.01f);
        assertEquals(3, node("grower").getScaleY(), 0.01f);
        assertEquals(0, ((CCSprite) node("fader")).getOpacity());
        // The curve ends at 256,384 in book coordinates, scaled to 120,160.
        assertPoint(120, 160, node("curver").getPosition());
        // A move by 512 in x becomes 512×480/1024 = 240 in the window.
        assertPoint(240, 0, node("waiter").getPosition());
    }

    @Test
    public void easedRepeatedAnimatedPropertyAndSoundingActionsRun() throws Exception {
        String turn = action("CCRotateBy", "0.1", "30");
        BookHost.open(BookHost.launch(), book(
                sprite("eased", action("CCEaseSineInOut", "0", action("CCMoveBy", "0.5", "0,384")))
                + sprite("bouncy", action("CCEaseElastic", "0", action("CCMoveBy", "0.5", "512,0"), "0.4"))
                + sprite("rated", action("CCEaseRateAction", "0", action("CCMoveBy", "0.5", "512,384"), "3"))
                + sprite("thrice", action("CCRepeat", "3", turn))
                + sprite("spinner", action("CCRepeatForever", "0", turn))
                + sprite("flipper", action("CCAnimate", "0.5", "2", "sheet", "<false/>",
                        "<array><string>leaf.png</string><string>flower.png</string></array>"))
                + sprite("swollen", action("CCPropertyAction", "0.5", "scale", "1", "3"))
                + sprite("singer", action("CCFadeIn", "0.5").replace("<key>type", "<key>sound</key><string>fx_pop.ogg</string><key>type"))));
        // The sound key on the fade starts its effect as soon as the action runs.
        assertTrue(AudioPlayer.getInstance().isEffectPlaying("fx_pop.ogg"));
        BookHost.idle(2000);
        // Easing changes the pace but not the end point: 0,384 becomes 0,160.
        assertPoint(0, 160, node("eased").getPosition());
        assertPoint(240, 0, node("bouncy").getPosition());
        assertPoint(240, 160, node("rated").getPosition());
        // Three repeats of 30 degrees give 90.
        assertEquals(90, node("thrice").getRotation(), 0.01f);
        // Turning 30 degrees every 0.1 s for about 3 s passes 360 by far.
        assertTrue(node("spinner").getRotation() > 360);
        assertEquals(12, node("flipper").getContentSize().height, 0);
        // The property action drives scale from 1 to 3.
        assertEquals(3, node("swollen").getScaleX(), 0.01f);
        assertEquals(255, ((CCSprite) node("singer")).getOpacity());
    }

    private static CCNode node(String actor) {
        return SceneManager.getInstance().getCurrentScene().findChild(actor).getNode().getNode();
    }
}
