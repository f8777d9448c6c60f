/*
 * Drives the book through page turns and checks after each one which page the scene manager holds.
 * Turns come from tapping the corner buttons through BookHost or from calling SceneManager
 * directly. A turn does not finish at once, so every tap or nextScene call is followed by a
 * BookHost.idle long enough for the transition to end before assertPage runs. One test adds a
 * PageCondition listener that refuses every turn. Another opens a plist that names the transition
 * class to use.
 */
package com.gi.touchybooksmotor.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.gi.touchybooksmotor.BookHost;
import com.gi.touchybooksmotor.actors.MenuPage;
import com.gi.touchybooksmotor.engine.listeners.PageCondition;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGPoint;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.transitions.CCPageTurnTransition;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land")
public class SceneManagerTest {

    // The buttons' corners of the 480x320 window
    static final CGPoint NEXT = CGPoint.make(470, 10);
    static final CGPoint PREV = CGPoint.make(10, 10);
    /**
     * Cocos2d's y grows upward, so y=310 is ten points below the top edge, where the rewind button
     * sits. NEXT and PREV lie along the bottom edge.
     */
    static final CGPoint REWIND = CGPoint.make(10, 310);

    @Test
    public void theButtonsTurnToTheNextThePreviousAndTheFirstPage() throws Exception {
        BookHost.launch();
        BookHost.tap(NEXT);
        // After 300 ms the running scene is a CCFadeTransition, not a page, so the default turn
        // fades.
        BookHost.idle(300);
        assertTrue(CCDirector.sharedDirector().getRunningScene() instanceof CCFadeTransition);
        // This brings the total to 900 ms after the tap, enough for the fade to end and page02 to
        // be the running page.
        BookHost.idle(600);
        assertPage("page02");
        turn(NEXT);
        assertPage("page03");
        turn(PREV);
        assertPage("page02");
        // REWIND goes straight to page01 from page02, not one page back.
        turn(REWIND);
        assertPage("page01");
        // A button that is disabled goes from the page.
        MenuPage page = (MenuPage) SceneManager.getInstance().getCurrentScene();
        page.setNextPageEnabled(false);
        assertNull(page.findChild("nextPageButton"));
    }

    @Test
    public void nextWrapsAfterTheLastPageAndPreviousStopsAtTheFirst() throws Exception {
        BookHost.launch();
        SceneManager manager = SceneManager.getInstance();
        // On the first page previousScene returns false and page01 stays current.
        assertFalse(manager.previousScene());
        assertPage("page01");
        // The two calls come back to back with no idle between them, yet the book still ends on
        // page03 once time runs.
        manager.nextScene();
        manager.nextScene();
        BookHost.idle(600);
        assertPage("page03");
        // On the last page nextScene still returns true, and the book wraps round to page01.
        assertTrue(manager.nextScene());
        BookHost.idle(600);
        assertPage("page01");
    }

    @Test
    public void aPageConditionThatDoesNotAllowTheTurnLocksItAndFreesTheButtons() throws Exception {
        BookHost.launch();
        // An array element lets the anonymous listener count calls, since a captured local must be
        // effectively final.
        final int[] asked = {0};
        SceneManager.getInstance().addListener(new PageCondition() {
            public boolean allowsNextPage() {
                asked[0]++;
                return false;
            }

            public boolean allowsPreviousPage() {
                return false;
            }
        });
        // Both taps leave page01 current. Asked reaching 2 shows the second tap still reached the
        // condition, so the refused first turn did not lock the buttons.
        turn(NEXT);
        assertPage("page01");
        turn(NEXT);
        assertEquals(2, asked[0]);
        assertPage("page01");
    }

    @Test
    public void aBookCanTurnItsPagesWithThePageTurn() throws Exception {
        // The inline plist names the transition by its class's simple name and gives two empty
        // pages.
        BookHost.open(BookHost.launch(), "<plist><dict><key>transition</key><string>CCPageTurnTransition</string>"
                + "<key>scenes</key><dict><key>page01</key><dict/><key>page02</key><dict/></dict></dict></plist>");
        SceneManager.getInstance().nextScene();
        assertTrue(CCDirector.sharedDirector().getRunningScene() instanceof CCPageTurnTransition);
        BookHost.idle(600);
        assertPage("page02");
    }

    /**
     * 1000 ms covers the tap's delay and the transition, so the page has changed by the time turn
     * returns.
     */
    private static void turn(CGPoint button) {
        BookHost.tap(button);
        BookHost.idle(1000);
    }

    /**
     * Checks both the page the manager reports and what cocos2d is showing: the page's cocos2d
     * node must be the very first child of the director's running scene.
     */
    static void assertPage(String name) {
        assertEquals(name, SceneManager.getInstance().getCurrentScene().getName());
        assertSame(SceneManager.getInstance().getCurrentScene().getNode().getNode(),
                CCDirector.sharedDirector().getRunningScene().getChildren().get(0));
    }
}
