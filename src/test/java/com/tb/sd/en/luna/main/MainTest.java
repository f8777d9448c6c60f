/*
 * Starts Main through BookHost and checks the first screen: the current page and its node on the
 * running scene, the GL view's size on a 1024x768 landscape screen, where the moon and the page
 * buttons land in the 480x320 window, and whether the splash dialog is still up. The second test
 * builds a SplashScreen on a config file that does not exist. It then checks that the splash stays
 * showing and the current page is still the same object.
 */
package com.tb.sd.en.luna.main;

import static com.gi.touchybooksmotor.BookHost.assertPoint;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.gi.touchybooksmotor.BookHost;
import com.gi.touchybooksmotor.actors.ActorScene;
import com.gi.touchybooksmotor.engine.SceneManager;
import com.gi.touchybooksmotor.splash.SplashScreen;

import org.cocos2d.nodes.CCDirector;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land")
public class MainTest {

    @Test
    public void launchRunsTheBooksFirstPageAndFadesTheSplashAway() throws Exception {
        BookHost.launch();

        ActorScene page = SceneManager.getInstance().getCurrentScene();
        assertEquals("page01", page.getName());
        assertSame(page.getNode().getNode(), CCDirector.sharedDirector().getRunningScene().getChildren().get(0));
        // The iPhone's 3:2 window fills the width of the 1024x768 screen.
        View glView = CCDirector.sharedDirector().getOpenGLView();
        assertEquals(1024, glView.getWidth());
        // 683 is 1024×2/3 rounded, the 3:2 window stretched to the full width.
        assertEquals(683, glView.getHeight());
        // The moon stands at the book's (512,480) on an iPad, in the iPhone's 480x320 window.
        assertPoint(240, 200, page.findChild("moon").getNode().getPosition());
        assertPoint(480, 0, page.findChild("nextPageButton").getNode().getPosition());
        assertPoint(0, 320, page.findChild("rewindButton").getNode().getPosition());
        // The first page has no previous-page button.
        assertNull(page.findChild("prevPageButton"));
        // The splash was shown, and has faded away.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aMissingConfigStartsNoBookAndLeavesTheSplashUp() throws Exception {
        Main main = BookHost.launch();
        ActorScene page = SceneManager.getInstance().getCurrentScene();
        // layoutContent is overridden with an empty body, so this splash lays nothing out.
        new SplashScreen(main, "missing.plist", main.getDeviceName(), true) {
            @Override
            public void layoutContent(boolean changed, int left, int top, int right, int bottom) {
            }
        };
        // A real sleep, then half-a-minute-free idling of 3 s, gives whatever the splash started
        // on other threads and posted to the main looper time to run before the checks.
        Thread.sleep(500);
        BookHost.idle(3000);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertSame(page, SceneManager.getInstance().getCurrentScene());
    }
}
