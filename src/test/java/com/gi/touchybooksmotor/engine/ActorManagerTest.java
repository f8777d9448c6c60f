/*
 * Checks how the next and previous page buttons behave with a page's managed texts. After the
 * readMyself actor is tapped, next fades out the current text and fades in the following one,
 * previous steps back, and next on the last text turns the page. Without the tap, next turns the
 * page at once. NEXT and PREV are the button points shared with SceneManagerTest.
 */
package com.gi.touchybooksmotor.engine;

import static com.gi.touchybooksmotor.engine.SceneManagerTest.NEXT;
import static com.gi.touchybooksmotor.engine.SceneManagerTest.PREV;
import static com.gi.touchybooksmotor.engine.SceneManagerTest.assertPage;
import static org.junit.Assert.assertEquals;

import com.gi.touchybooksmotor.BookHost;
import com.tb.sd.en.luna.main.Main;

import org.cocos2d.protocols.CCRGBAProtocol;
import org.cocos2d.types.CGPoint;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land")
public class ActorManagerTest {

    /**
     * A text actor that fades out over 0.1 s when it is managed out and fades back in when it is
     * managed in.
     */
    static String text(String name) {
        return "<key>" + name + "</key><dict><key>actorType</key><string>CCText</string>"
                + "<key>fontName</key><string>Arial.ttf</string><key>fontSize</key><string>20</string>"
                + "<key>fieldSize</key><string>300,100</string><key>paragraphs</key><array><string>" + name + "</string></array>"
                + "<key>animations</key><dict>"
                + "<key>onManageOut</key><array><dict><key>type</key><string>CCFadeOut</string><key>duration</key><string>0.1</string></dict></array>"
                + "<key>onManageIn</key><array><dict><key>type</key><string>CCFadeIn</string><key>duration</key><string>0.1</string></dict></array>"
                + "</dict></dict>";
    }

    /**
     * Page01 lists text1, text2 and text3 as its managed texts. Its centred readMyself actor
     * switches to read-it-myself mode when touched, and page02 is empty.
     */
    static final String BOOK = "<plist><dict><key>scenes</key><dict><key>page01</key><dict>"
            + "<key>managedTexts</key><dict><key>text1</key><string/><key>text2</key><string/><key>text3</key><string/></dict>"
            + "<key>sprites</key><dict>" + text("text1") + text("text2") + text("text3")
            + "<key>readMyself</key><dict><key>image</key><string>moon</string><key>position</key><string>512,384</string>"
            + "<key>touchable</key><true/><key>animations</key><dict><key>touch</key><array><dict>"
            + "<key>type</key><string>CCReadModeChange</string><key>parameters</key><array><string>read_it_myself</string></array>"
            + "</dict></array></dict></dict>"
            + "</dict></dict><key>page02</key><dict/></dict></dict></plist>";

    @Test
    public void inReadMyselfModeNextStepsThroughTheTextsThenTurnsThePage() throws Exception {
        BookHost.open(BookHost.launch(), BOOK);
        // 512,384 maps to window point 240,160, so the tap at 250,170 hits readMyself.
        BookHost.tap(CGPoint.make(250, 170));
        // Next moves from text1 to text2 and stays on page01.
        turn(NEXT);
        assertPage("page01");
        assertEquals(0, opacity("text1"));
        assertEquals(255, opacity("text2"));
        turn(NEXT);
        assertEquals(0, opacity("text2"));
        assertEquals(255, opacity("text3"));
        turn(PREV);
        assertEquals(255, opacity("text2"));
        assertEquals(0, opacity("text3"));
        // From text2, the first next shows text3 and the second, past the last text, turns to
        // page02.
        turn(NEXT);
        turn(NEXT);
        assertPage("page02");
    }

    @Test
    public void inReadForMeModeNextTurnsThePageAtOnce() throws Exception {
        // No tap here, so the mode the book launched with is kept.
        Main main = BookHost.launch();
        BookHost.open(main, BOOK);
        turn(NEXT);
        assertPage("page02");
    }

    private static void turn(CGPoint button) {
        BookHost.tap(button);
        // One second covers the 0.1 s fades and the page transition.
        BookHost.idle(1000);
    }

    private static int opacity(String actor) {
        return ((CCRGBAProtocol) SceneManager.getInstance().getCurrentScene().findChild(actor).getNode().getNode()).getOpacity();
    }
}
