/*
 * Uses SceneLoader on its own, without turning pages. setScenes takes a map of page names to page
 * dictionaries, and loadScene builds a page by its name. In the first test initScene follows
 * before the actors' positions and nesting are checked. The second test loads two pages in a row
 * and checks that the second, which has no resourcesLocatedInBundle key, gets a next-page button
 * 72 wide after a page that set it to false.
 */
package com.gi.touchybooksmotor.loader;

import static com.gi.touchybooksmotor.BookHost.assertPoint;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.gi.touchybooksmotor.BookHost;
import com.gi.touchybooksmotor.actors.Actor;
import com.gi.touchybooksmotor.actors.ActorScene;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land")
public class SceneLoaderTest {

    static final String TWO_PAGES = "<plist><dict><key>scenes</key><dict>"
            + "<key>page01</key><dict/>"
            + "<key>page02</key><dict><key>sprites</key><dict>"
            + "  <key>tree</key><dict><key>image</key><string>sun</string><key>position</key><string>512,384</string>"
            + "    <key>zIndex</key><string>2</string><key>sprites</key><dict>"
            + "      <key>leaf</key><dict><key>image</key><string>star.png</string><key>position</key><string>64,96</string></dict>"
            + "    </dict></dict>"
            + "  <key>grass</key><dict><key>image</key><string>moon</string><key>anchor</key><string>0.5,0.5</string></dict>"
            + "</dict></dict>"
            + "</dict></dict></plist>";

    @Test
    public void buildsThePageWithItsActorsWhereThePlistPutsThem() throws Exception {
        BookHost.launch();
        SceneLoader loader = SceneLoader.getInstance();
        // Only the scenes entry of the parsed plist is handed over, cast to a HashMap, so its keys
        // are the page names.
        loader.setScenes((HashMap) BookHost.plist(TWO_PAGES).get("scenes"));

        // loadScene builds the page, and initScene is called separately before its actors are
        // inspected.
        ActorScene page = (ActorScene) loader.loadScene("page02");
        loader.initScene(page);

        // The book's iPad coordinates are scaled to the device's (iPhone, 480x320) window.
        Actor tree = page.findChild("tree");
        assertPoint(240, 160, tree.getNode().getPosition());
        assertEquals(2, (int) tree.getNode().getZOrder());
        Actor leaf = page.findChild("leaf");
        assertSame(tree.getNode().getNode(), leaf.getNode().getNode().getParent());
        // The leaf, nested in the tree, has its 64,96 scaled to 30,40 (64×480/1024 and 96×320/768)
        // as its position inside the tree.
        assertPoint(30, 40, leaf.getNode().getPosition());
        // Without an anchor a sprite's position is its bottom-left corner; the moon is 64x64.
        assertPoint(32, 32, page.findChild("grass").getNode().getAnchorPointInPixels());
        assertPoint(0, 0, tree.getNode().getAnchorPointInPixels());
    }

    @Test
    public void aPageInTheBundleAfterOneOnTheSdCardTakesItsButtonsFromTheBundle() throws Exception {
        BookHost.launch();
        SceneLoader loader = SceneLoader.getInstance();
        // Here the whole plist is the scenes map. Its top-level keys are the pages: sd with
        // resourcesLocatedInBundle false, and bundled with nothing.
        loader.setScenes(BookHost.plist("<plist><dict><key>sd</key><dict><key>resourcesLocatedInBundle</key>"
                + "<string>false</string></dict><key>bundled</key><dict/></dict></plist>"));
        loader.loadScene("sd");
        ActorScene page = loader.loadScene("bundled");
        // 72 is the next-page button width this test expects on the bundled page.
        assertEquals(72, page.findChild("nextPageButton").getNode().getNode().getContentSize().width, 0);
    }
}
