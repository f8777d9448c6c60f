/*
 * Checks the callback actions that one actor runs on other actors and on the host, in a 1024×768
 * landscape host. Each test builds a plist book with BookHost, opens it in a freshly launched
 * engine, idles the clock, and then reads the cocos2d nodes of the current scene. The actions
 * covered are: texture, sprite-sheet and z-order changes; starting and stopping animations;
 * disabling touch; highlight and drop on listed actors; particle stop, start and change; and URL
 * launch, vibration, scene change and exit.
 */
package com.gi.touchybooksmotor.actions;

import static com.gi.touchybooksmotor.BookHost.action;
import static com.gi.touchybooksmotor.BookHost.book;
import static com.gi.touchybooksmotor.BookHost.sprite;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import com.gi.touchybooksmotor.BookHost;
import com.gi.touchybooksmotor.engine.SceneManager;
import com.tb.sd.en.luna.main.Main;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.particlesystem.CCQuadParticleSystem;
import org.cocos2d.types.CGPoint;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land")
public class GIActionCallbackTest {

    /**
     * Duration "0", with the children passed as raw plist, because BookHost.action copies
     * parameters that start with "<" unchanged.
     */
    static String sequence(String... actions) {
        return action("CCSequence", "0", actions);
    }

    /**
     * The arguments alternate between keys and raw plist values; an odd count fails on the missing
     * value.
     */
    static String dict(String... keysAndValues) {
        StringBuilder xml = new StringBuilder("<dict>");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            xml.append("<key>").append(keysAndValues[i]).append("</key>").append(keysAndValues[i + 1]);
        }
        return xml.append("</dict>").toString();
    }

    /** A sprite at a window point with its animations. */
    static String actor(String name, String position, String animations) {
        // Actors built here are touchable, and their position is a "x,y" string in book
        // coordinates.
        return "<key>" + name + "</key><dict><key>image</key><string>moon</string><key>position</key><string>"
                + position + "</string><key>touchable</key><true/><key>animations</key><dict>" + animations + "</dict></dict>";
    }

    @Test
    public void callbacksChangeAnotherActorsTextureOrderAnimationAndTouch() throws Exception {
        // The conductor changes textures, raises target to z-index 5, starts spin, stops it after
        // 0.5 s, disables target, and restarts spin after another 2 s. The replace call declares
        // the sheet before the sprites, so that "sheet/leaf.png" resolves to a frame of that
        // sheet.
        BookHost.open(BookHost.launch(), book(
                "<key>leaf</key><dict><key>image</key><string>flower.png</string><key>spriteSheet</key><string>sheet</string></dict>"
                + actor("target", "512,384", "<key>touch</key><array>" + action("CCRotateBy", "0.1", "30") + "</array>")
                + actor("spinner", "0,0", "<key>spin</key><array>"
                        + action("CCRepeatForever", "0", action("CCRotateBy", "0.1", "30")) + "</array>")
                + sprite("conductor", sequence(action("CCChangeTexture", "0", "target", "sun.png"),
                        action("CCChangeTexture", "0", "leaf", "sheet/leaf.png"),
                        action("CCZIndexChange", "0", "target", "5"), action("CCAnimateActor", "0", "spinner", "spin"),
                        action("CCDelayTime", "0.5"), action("CCStopAnimation", "0", "spinner", "spin"),
                        action("CCEnableActor", "0", "target", "<false/>"), action("CCDelayTime", "2"),
                        action("CCAnimateActor", "0", "spinner", "spin")))).replace("<key>sprites</key>",
                "<key>spriteSheets</key><array><dict><key>name</key><string>sheet</string><key>zIndex</key><string>1</string></dict></array><key>sprites</key>"));
        assertEquals(80, ((CCSprite) node("target")).getTexture().getWidth(), 0);
        assertEquals(16, node("leaf").getContentSize().height, 0);
        assertEquals(5, node("target").getZOrder());
        // Open has already idled 1 s, so spin has run and been stopped; this rotation must now
        // stay fixed.
        float spun = node("spinner").getRotation();
        assertTrue(spun > 0);
        // Target at book point 512,384 sits at window point 512×480/1024 = 240 and 384×320/768 =
        // 160, so this tap lands on it.
        BookHost.tap(CGPoint.make(250, 170));
        BookHost.idle(500);
        assertEquals(spun, node("spinner").getRotation(), 0);
        // Target was disabled, so its touch rotation did not run.
        assertEquals(0, node("target").getRotation(), 0);
        // At this point 3.5 s have passed, beyond the 2.5 s at which spin restarts.
        BookHost.idle(2000);
        assertTrue(node("spinner").getRotation() > spun);
    }

    @Test
    public void highlightAndDropEndActOnTheActorsThatOverlap() throws Exception {
        String far = dict("actor", "<string>far</string>", "action", "<string>grow</string>");
        String near = dict("actor", "<string>near</string>", "action", "<string>grow</string>");
        String grow = "<key>grow</key><array>" + action("CCScaleTo", "0.1", "2,2") + "</array>";
        // Dragged at the origin overlaps near at 40,40 but not far at 800,600. The test expects
        // grow to run on near and on dragged, but not on far.
        BookHost.open(BookHost.launch(), book(
                actor("near", "40,40", grow) + actor("far", "800,600", grow)
                + actor("dragged", "0,0", grow + "<key>enter</key><array>" + sequence(
                        action("CCHighLight", "0", "<array>" + far + near + "</array>"),
                        action("CCDropEnd", "0", "<array>" + far + near + "</array>")) + "</array>")));
        BookHost.idle(500);
        assertEquals(2, node("near").getScaleX(), 0);
        assertEquals(1, node("far").getScaleX(), 0);
        assertEquals(2, node("dragged").getScaleX(), 0);
    }

    @Test
    public void particleCallbacksStopStartAndChangeTheEmitter() throws Exception {
        // The change action sets startSize to 12 and startSpin to 3.
        String change = dict("startSize", "<real>12</real>", "startSpin", "<real>3</real>");
        BookHost.open(BookHost.launch(), book("<key>sparks</key><dict><key>actorType</key><string>CCParticle</string>"
                + "<key>image</key><string>spark</string><key>animations</key><dict><key>enter</key><array>"
                + sequence(action("CCParticleStop", "0"), action("CCDelayTime", "2"), action("CCParticleStart", "0"),
                        action("CCParticleChange", "0", change))
                + "</array></dict></dict>"));
        CCQuadParticleSystem sparks = (CCQuadParticleSystem) node("sparks");
        // The first action in the sequence has stopped the emitter, and the 2 s delay has not yet
        // run out.
        assertFalse(sparks.isActive());
        BookHost.idle(2000);
        assertTrue(sparks.isActive());
        assertEquals(12, sparks.getStartSize(), 0);
        assertEquals(3, sparks.getStartSpin(), 0);
    }

    @Test
    public void callbacksLaunchAUrlVibrateGoToAPageAndExitTheBook() throws Exception {
        Main main = BookHost.launch();
        // Page01 launches a URL, vibrates and goes to page02; page02 then runs the exit action
        // when it enters.
        BookHost.open(main, "<plist><dict><key>scenes</key><dict><key>page01</key><dict><key>sprites</key><dict>"
                + sprite("conductor", sequence(action("CCApplicationLaunchURL", "0", "http://example.com/luna"),
                        action("CCVibrate", "0"), action("CCGotoScene", "0", "page02")))
                + "</dict></dict><key>page02</key><dict><key>sprites</key><dict>"
                + sprite("end", action("CCExitAndShowEbookDescription", "0"))
                + "</dict></dict></dict></dict></plist>");
        BookHost.idle(1000);
        // The URL is opened as an ACTION_VIEW activity whose data is the URL.
        Intent browse = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals("http://example.com/luna", browse.getDataString());
        assertEquals(200, shadowOf((Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertEquals("page02", SceneManager.getInstance().getCurrentScene().getName());
        // The exit action leaves the activity finishing.
        assertTrue(main.isFinishing());
    }

    /**
     * Finds the actor in the current scene by name, then its engine node, then the cocos2d node
     * that node wraps.
     */
    private static CCNode node(String actor) {
        return SceneManager.getInstance().getCurrentScene().findChild(actor).getNode().getNode();
    }
}
