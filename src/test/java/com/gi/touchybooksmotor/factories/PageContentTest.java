/*
 * Loads one page from an inline plist and checks how each key becomes cocos2d content. The content
 * checked is the background colour layer; a sprite with its transform, colour, z-order, child
 * sprite and hit box; a sprite-sheet frame; a text label; a particle emitter; and the page
 * comment. book(debug) builds that plist with only debugMode varying, so the two tests show the
 * comment label is present with true and absent with false. Actors are reached through findChild
 * on the current scene, then getNode twice: first the engine's node, then the cocos2d node inside
 * it.
 */
package com.gi.touchybooksmotor.factories;

import static com.gi.touchybooksmotor.BookHost.assertPoint;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.gi.touchybooksmotor.BookHost;
import com.gi.touchybooksmotor.actors.ActorScene;
import com.gi.touchybooksmotor.engine.SceneManager;
import com.gi.touchybooksmotor.nodes.BaseNode;

import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.particlesystem.CCQuadParticleSystem;
import org.cocos2d.types.CGRect;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land")
public class PageContentTest {

    /**
     * Debug is written as an empty plist element, <true/> or <false/>, so it reads as a boolean.
     */
    static String book(boolean debug) {
        return "<plist><dict><key>debugMode</key><" + debug + "/><key>scenes</key><dict><key>page01</key><dict>"
            + "<key>bgColor</key><string>10,20,30</string><key>comment</key><string>Hello</string>"
            + "<key>spriteSheets</key><array><dict><key>name</key><string>sheet</string><key>zIndex</key><string>1</string></dict></array>"
            + "<key>sprites</key><dict>"
            + "<key>tree</key><dict><key>image</key><string>sun</string><key>position</key><string>512,384</string>"
            + "<key>anchor</key><string>0.5,0</string><key>scale</key><string>2,1.5</string><key>opacity</key><string>128</string>"
            + "<key>rotation</key><string>45</string><key>color</key><string>255,0,0</string><key>zIndex</key><string>3</string>"
            + "<key>boundingBox</key><string>0,0,100,50</string>"
            + "<key>sprites</key><dict><key>apple</key><dict><key>image</key><string>moon</string></dict></dict></dict>"
            + "<key>leaf</key><dict><key>image</key><string>flower.png</string><key>spriteSheet</key><string>sheet</string></dict>"
            + "<key>title</key><dict><key>actorType</key><string>CCText</string><key>fontName</key><string>Arial.ttf</string>"
            + "<key>fontSize</key><string>20</string><key>fieldSize</key><string>300,100</string>"
            + "<key>paragraphs</key><array><string>Once</string><string>upon</string></array></dict>"
            + "<key>sparks</key><dict><key>actorType</key><string>CCParticle</string><key>image</key><string>spark</string></dict>"
            + "</dict></dict></dict></dict></plist>";
    }

    @Test
    public void aPageShowsItsSpritesSheetFramesTextsEmittersColourAndComment() throws Exception {
        BookHost.open(BookHost.launch(), book(true));
        ActorScene page = SceneManager.getInstance().getCurrentScene();
        // The page's own cocos2d node is the colour layer, and bgColor is read as r,g,b, so
        // 10,20,30 gives r=10 and b=30.
        CCColorLayer background = (CCColorLayer) page.getNode().getNode();
        assertEquals(10, background.getColor().r);
        assertEquals(30, background.getColor().b);

        BaseNode tree = page.findChild("tree").getNode();
        CCSprite treeSprite = (CCSprite) tree.getNode();
        // The iPad position 512,384 maps to 240,160 in the 480x320 window: 512×480/1024 and
        // 384×320/768.
        assertPoint(240, 160, tree.getPosition());
        // An anchor of 0.5,0 giving 40,0 in pixels means the sun's content is 80 wide.
        assertPoint(40, 0, tree.getAnchorPointInPixels());
        // The scale string "2,1.5" is read as x,y, so the y scale is 1.5.
        assertEquals(1.5f, tree.getScaleY(), 0);
        assertEquals(128, treeSprite.getOpacity());
        assertEquals(45, treeSprite.getRotation(), 0);
        assertEquals(255, treeSprite.getColor().r);
        assertEquals(0, treeSprite.getColor().g);
        assertEquals(3, (int) tree.getZOrder());
        // The apple, declared under the tree's own sprites key, is added as a child of the tree's
        // cocos2d sprite.
        assertSame(treeSprite, page.findChild("apple").getNode().getNode().getParent());
        // The book's box, taken from the anchor and unscaled on a small screen, then scaled to the window
        CGRect hitRect = tree.getHitRect();
        assertPoint(16.5625f, 0, hitRect.origin);
        assertEquals(23.4375f, hitRect.size.width, 0.01f);
        assertEquals(13.889f, hitRect.size.height, 0.01f);

        // The leaf takes its image from the sprite sheet named sheet, and the test expects a
        // content height of 12 for it.
        assertEquals(12, page.findChild("leaf").getNode().getNode().getContentSize().height, 0);
        // Paragraphs are joined with a blank line between them, so "Once" and "upon" become
        // "Once\n\nupon".
        assertEquals("Once\n\nupon", ((CCLabel) page.findChild("title").getNode().getNode()).getString());
        CCQuadParticleSystem sparks = (CCQuadParticleSystem) page.findChild("sparks").getNode().getNode();
        // The plist gives the emitter only a type and an image, so its 50 particles and start size
        // of 8 come from code, not from the book.
        assertEquals(50, sparks.getTotalParticles());
        assertEquals(8, sparks.getStartSize(), 0);
        // The page's comment key becomes a label actor named comment.
        assertEquals("Hello", ((CCLabel) page.findChild("comment").getNode().getNode()).getString());
    }

    @Test
    public void theCommentShowsInDebugModeOnly() throws Exception {
        BookHost.open(BookHost.launch(), book(false));
        assertNull(SceneManager.getInstance().getCurrentScene().findChild("comment"));
    }
}
