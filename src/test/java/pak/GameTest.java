/*
 * Checks the game's rules by driving Gamecanvas by hand. Each test builds a room at a story step
 * with room, or starts a new game, then presses keys, steps frames itself and asserts on the
 * canvas's fields and hero sprite. frames runs updateGame and draw, or only the text and keys
 * while text shows (globalk 2). Endings go through endsWith, which steps frames on a second thread
 * until the launcher replaces the MIDlet, while the test thread watches the screen's middle pixel.
 */
package pak;

import static org.junit.Assert.*;
import static pak.Phone.*;

import java.util.HashSet;
import java.util.Set;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.microemu.app.launcher.Launcher;

/** The game's jobs 7 to 10, 12 and 13, and the rules they rest on. */
public class GameTest {

    /** The pixel the phone shows at the middle of the screen. */
    static int middle(Gamecanvas gc) {
        // Paints the canvas into an offscreen 240 by 320 image and reads the one pixel at (120,
        // 160), alpha masked off so it compares with colour's result.
        Image screen = Image.createImage(240, 320);
        gc.paint(screen.getGraphics());
        int[] rgb = new int[1];
        screen.getRGB(rgb, 0, 1, 120, 160, 1, 1);
        return rgb[0] & 0xFFFFFF;
    }

    /**
     * Reads the top-left pixel of a resource picture, alpha masked off, as the colour endsWith
     * waits to see at the screen's middle.
     */
    static int colour(String picture) throws Exception {
        int[] rgb = new int[1];
        Image.createImage(picture).getRGB(rgb, 0, 1, 0, 0, 1, 1);
        return rgb[0] & 0xFFFFFF;
    }

    /** Steps frames beside the test until the picture shows, then waits for the MIDlet to end. */
    static void endsWith(Gamecanvas gc, String picture, Runnable frame) throws Exception {
        // An error thrown on the frame thread would not fail the test by itself, so it is kept
        // here and asserted after the join.
        Throwable[] failed = new Throwable[1];
        Thread loop = new Thread(() -> {
            try {
                // Frames run only while the game's Midlet is current, so the loop stops by itself
                // once the launcher takes over.
                while (midlet() instanceof Midlet) {
                    frame.run();
                }
            } catch (Throwable t) {
                failed[0] = t;
            }
        });
        loop.start();
        int want = colour(picture);
        boolean shown = false;
        // Polls up to 400 times, 25 ms apart, about 10 seconds in all.
        for (int i = 0; i < 400 && !shown; i++) {
            shown = middle(gc) == want;
            Thread.sleep(25);
        }
        loop.join(20000);
        assertNull(failed[0]);
        assertTrue(shown);
        assertTrue(midlet() instanceof Launcher);
    }

    @Test
    public void walkingStopsAtWallsAndFurnitureAndTheCameraFollows() throws Exception {
        Gamecanvas gc = room(1, 2);
        gc.hero.setPosition(60, 190);
        gc.keyPressed(RIGHT);
        // One frame with RIGHT held moves the hero one pixel, 60 to 61.
        frames(gc, 1);
        assertEquals(61, gc.hero.getX());
        Set<Integer> seen = new HashSet<>();
        // Thirty frames at a pixel each would reach 91; ending at 83 means every step past that
        // point is taken back.
        for (int i = 0; i < 30; i++) {
            frames(gc, 1);
            seen.add(gc.hero.getFrame());
            Thread.sleep(10);
        }
        gc.keyReleased(RIGHT);
        // the table at x 104 undoes the step
        assertEquals(83, gc.hero.getX());
        assertTrue(seen.size() > 1);
        for (int f : seen) {
            assertTrue(f >= 8 && f <= 11);
        }
        // KEY_NUM4 walks left like LEFT; 40 frames from 83 would reach 43, so the hero is held at
        // 48.
        gc.keyPressed(Canvas.KEY_NUM4);
        frames(gc, 40);
        gc.keyReleased(Canvas.KEY_NUM4);
        // the wall at x 48 undoes the step
        assertEquals(48, gc.hero.getX());
        assertEquals(190, gc.hero.getY());
        // the camera has followed a pixel a frame, from -103
        assertEquals(-103 + 71, gc.x);
        frames(gc, 1);
        assertFalse(gc.hero.dvig);
    }

    @Test
    public void storyTextScrollsAndFireClosesIt() throws Exception {
        Gamecanvas gc = newGame();
        until(gc, () -> gc.globalk == 2);
        assertEquals(281, gc.ttext.ycor);
        // UP moves the text a pixel a frame, 281 to 279 in two frames; NUM8 moves it back down,
        // 279 to 282 in three.
        gc.keyPressed(UP);
        frames(gc, 2);
        gc.keyReleased(UP);
        assertEquals(279, gc.ttext.ycor);
        gc.keyPressed(Canvas.KEY_NUM8);
        frames(gc, 3);
        gc.keyReleased(Canvas.KEY_NUM8);
        assertEquals(282, gc.ttext.ycor);
        // While text shows, frames runs only the text and keys, so RIGHT leaves the hero in place.
        int x = gc.hero.getX();
        gc.keyPressed(RIGHT);
        frames(gc, 1);
        assertEquals(x, gc.hero.getX());
        gc.keyReleased(RIGHT);
        // the box at the bottom, black under a red line
        Image screen = Image.createImage(240, 320);
        gc.ttext.text(gc.lvlt, screen.getGraphics(), 320, 240);
        int[] rgb = new int[3];
        // This read fills slots 0 to 2 from rows 200 to 202, but the next two reads overwrite
        // slots 1 and 2, so slot 0 keeps only (0, 200), still white in the blank image.
        screen.getRGB(rgb, 0, 1, 0, 200, 1, 3);
        screen.getRGB(rgb, 1, 1, 1, 280, 1, 1);
        screen.getRGB(rgb, 2, 1, 0, 319, 1, 1);
        assertEquals(0xFFFFFF, rgb[0] & 0xFFFFFF);
        assertEquals(0xC80000, rgb[1] & 0xFFFFFF);
        assertEquals(0xC80000, rgb[2] & 0xFFFFFF);
        closeText(gc, 2);
        assertEquals(281, gc.ttext.ycor);
    }

    @Test
    public void inventoryOpensMovesItsCursorAndUsesTheFirstAid() throws Exception {
        Gamecanvas gc = room(1, 2);
        gc.hero.life = 40;
        gc.red = 120;
        gc.aptech = true;
        gc.keyPressed(RIGHTSOFT);
        frames(gc, 1);
        assertEquals(3, gc.globalk);
        assertTrue(gc.invent);
        // RIGHT pressed ten times ends the cursor at 152; nine LEFTs bring it to 0 and a tenth
        // changes nothing, so xvibor stays between 0 and 152.
        for (int i = 0; i < 10; i++) {
            gc.keyPressed(RIGHT);
            frames(gc, 1);
        }
        assertEquals(152, gc.xvibor);
        gc.keyPressed(FIRE);
        frames(gc, 1);
        gc.keyReleased(FIRE);
        assertEquals(40, gc.hero.life);
        for (int i = 0; i < 9; i++) {
            gc.keyPressed(LEFT);
            frames(gc, 1);
        }
        assertEquals(0, gc.xvibor);
        gc.keyPressed(LEFT);
        frames(gc, 1);
        assertEquals(0, gc.xvibor);
        gc.keyPressed(RIGHTSOFT);
        frames(gc, 1);
        assertEquals(1, gc.globalk);
        assertFalse(gc.invent);
        // Reopened with the cursor last left at 0, NUM5 uses the first aid, restores life 100,
        // clears red and aptech and closes the inventory.
        gc.keyPressed(RIGHTSOFT);
        frames(gc, 1);
        gc.keyPressed(Canvas.KEY_NUM5);
        frames(gc, 1);
        gc.keyReleased(Canvas.KEY_NUM5);
        assertEquals(100, gc.hero.life);
        assertEquals(0, gc.red);
        assertFalse(gc.aptech);
        assertFalse(gc.invent);
        assertEquals(1, gc.globalk);
    }

    @Test
    public void otherWorldDrainsLifeUntilGameOver() throws Exception {
        Gamecanvas gc = room(1, 10);
        gc.twoworld = true;
        gc.nextLevel(true);
        gc.hero.life = 3;
        // Life holds for 20 frames and falls by one on the 21st, when red becomes 2.
        frames(gc, 20);
        assertEquals(3, gc.hero.life);
        frames(gc, 1);
        assertEquals(2, gc.hero.life);
        assertEquals(2, gc.red);
        endsWith(gc, "/gameover.png", () -> frames(gc, 1));
    }

    @Test
    public void otherWorldEndsOnABedInRoom1() throws Exception {
        Gamecanvas gc = room(1, 10);
        gc.twoworld = true;
        gc.nextLevel(true);
        go(gc, 264, 60, RIGHT, () -> !gc.twoworld);
        assertEquals(1, gc.level);
        int life = gc.hero.life;
        frames(gc, 30);
        assertEquals(life, gc.hero.life);
    }

    @Test
    public void monstersPatrolUntilTheHeroIsInSightThenChaseAndTouch() throws Exception {
        Gamecanvas gc = room(7, 20);
        gc.hero.setPosition(300, 100);
        frames(gc, 20);
        assertEquals(94, gc.monstr.getX());
        assertEquals(344 - 20, gc.monstr.getY());
        // In a rebuilt level 5 the monster of tip 4 walks left a pixel a frame, 218 to 178 in 40
        // frames.
        gc.level = 5;
        gc.nextLevel(false);
        gc.hero.setPosition(60, 80);
        frames(gc, 40);
        Monstr m = gc.monstr;
        assertEquals(4, m.tip);
        assertEquals(218 - 40, m.getX());
        assertEquals(186, m.getY());
        gc.hero.setPosition(225, 140);
        frames(gc, 1);
        assertEquals(1, m.tip);
        until(gc, () -> gc.twoworld);
        assertNotEquals(178, m.getX());
        assertEquals(5, gc.level);
        assertEquals(225, gc.hero.getX());
    }

    @Test
    public void theCarDodgesStonesToTheFinalPicture() throws Exception {
        Gamecanvas gc = room(8, 24);
        go(gc, 86, 40, UP, () -> gc.viddos == 26);
        closeText(gc, 26);
        frames(gc, 1);
        assertEquals(33, gc.globalk);
        MapObject mo = gc.mapobject;
        endsWith(gc, "/gameover2.jpg", () -> {
            // Each frame steers into the row the stone is not in, UP unless the stone is at y 79,
            // releasing the other key; life must stay 100 throughout.
            boolean up = mo.kamen.getY() == 79;
            gc.keyPressed(up ? UP : DOWN);
            gc.keyReleased(up ? DOWN : UP);
            frames(gc, 1);
            assertEquals(100, gc.hero.life);
        });
        assertTrue(gc.background.getX() < -2250);
    }

    @Test
    public void aStoneHitCostsTwentyLifeAndNoneLeftEndsTheGame() throws Exception {
        Gamecanvas gc = room(8, 26);
        frames(gc, 1);
        assertEquals(33, gc.globalk);
        MapObject mo = gc.mapobject;
        mo.kamen.setPosition(30, 20);
        frames(gc, 1);
        assertEquals(80, gc.hero.life);
        assertEquals(40, gc.red);
        assertEquals(200, mo.kamen.getX());
        // Life is checked above zero before every frame, so the frame whose hit empties it must
        // end the MIDlet before the loop runs again.
        gc.hero.life = 20;
        mo.kamen.setPosition(30, 20);
        endsWith(gc, "/gameover.png", () -> {
            assertTrue(gc.hero.life > 0);
            frames(gc, 1);
        });
    }

    @Test
    public void aDoorOpensOnFrame4AndChangesTheRoom() throws Exception {
        Gamecanvas gc = room(2, 8);
        gc.hero.setPosition(314, 52);
        frames(gc, 1);
        assertEquals(10, gc.globalk);
        gc.keyPressed(DOWN);
        Set<Integer> seen = new HashSet<>();
        // With DOWN held the hero stays at y 52 while the door animates; the 30 ms sleeps let it
        // run in real time.
        while (gc.level == 2) {
            assertEquals(52, gc.hero.getY());
            frames(gc, 1);
            seen.add(gc.mapobject.dver2.getFrame());
            Thread.sleep(30);
        }
        assertEquals(3, gc.level);
        assertEquals(1, gc.globalk);
        assertEquals(145, gc.hero.getX());
        assertEquals(197, gc.hero.getY());
        assertTrue(seen.contains(3));
        assertEquals(0, gc.mapobject.dver2.getFrame());
    }

    @Test
    public void firstAidInRoom3NeedsYExactly76AndFire() throws Exception {
        Gamecanvas gc = room(3, 8);
        // Without fire nothing is taken at y 76, and with fire held y 75 and 77 take nothing
        // either.
        gc.hero.setPosition(120, 76);
        frames(gc, 1);
        assertFalse(gc.aptech);
        gc.keyPressed(FIRE);
        for (int y : new int[]{75, 77}) {
            gc.hero.setPosition(120, y);
            frames(gc, 1);
            assertFalse(gc.aptech);
        }
        gc.hero.setPosition(120, 76);
        frames(gc, 1);
        assertTrue(gc.aptech);
        assertEquals(8, gc.lvlt);
        assertEquals(-10, gc.mapobject.xa);
        closeText(gc, 8);
        // With aptech cleared, fire at the same spot gives nothing back.
        gc.aptech = false;
        gc.hero.setPosition(120, 76);
        gc.keyPressed(FIRE);
        frames(gc, 1);
        assertFalse(gc.aptech);
    }

    @Test
    public void theExitOfRoom5HoldsTheHeroWithoutTheKey() throws Exception {
        Gamecanvas gc = room(5, 18);
        // In room 5 at step 18 the walk down brings text 14 and holds y at 222; after zvezzzd is
        // set to 2 the same walk reaches level 6.
        go(gc, 60, 222, DOWN, () -> gc.globalk == 2);
        assertEquals(5, gc.level);
        assertEquals(222, gc.hero.getY());
        closeText(gc, 14);
        gc.zvezzzd = 2;
        go(gc, 60, 222, DOWN, () -> gc.level == 6);
        assertEquals(1, gc.globalk);
    }
}
