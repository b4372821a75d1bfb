/*
 * Checks Continue: a game saved when the hero enters a room is restored into a new game canvas,
 * and Continue right after start leaves the menu as it was. continued shows a fresh Present on the
 * running MIDlet and chooses the second item.
 */
package pak;

import static org.junit.Assert.*;
import static pak.Phone.*;

import javax.microedition.lcdui.Display;

import org.junit.Test;

/** Continue in the menu (job 4): the game saved on entering a room, and no save. */
public class SaveTest {

    /** The menu shown again, Continue chosen: the game canvas that continues, its loop stopped. */
    static Gamecanvas continued() throws Exception {
        Midlet m = (Midlet) midlet();
        // A new Present stands in for the menu shown again; with menu 2, one DOWN selects
        // Continue.
        Present p = new Present(m);
        Display.getDisplay(m).setCurrent(p);
        p.menu = 2;
        press(p, DOWN);
        press(p, FIRE);
        assertFalse(p.running);
        Gamecanvas c = (Gamecanvas) shown(Gamecanvas.class);
        // Stopped so the continued game's own loop cannot change the state under test.
        c.stop();
        return c;
    }

    @Test
    public void continueResumesTheGameSavedOnEnteringARoom() throws Exception {
        Gamecanvas gc = room(1, 6);
        gc.hero.life = 30;
        gc.aptech = true;
        go(gc, 187, 268, DOWN, () -> gc.level == 2);
        // These five frames move the ghost after the save, so the continued game shows the state
        // at room entry: level 2, step 7, hero at (171, 53).
        frames(gc, 5);
        assertEquals(245, gc.mapobject.prizrak.getX());

        Gamecanvas c = continued();
        assertNotSame(gc, c);
        assertEquals(2, c.level);
        assertEquals(7, c.viddos);
        assertEquals(1, c.globalk);
        assertEquals(171, c.hero.getX());
        assertEquals(53, c.hero.getY());
        assertEquals(-107, c.x);
        assertEquals(0, c.y);
        assertEquals(30, c.hero.life);
        assertTrue(c.aptech);
        assertFalse(c.kluch);
        assertTrue(c.mapobject.prizrak.isVisible());
        assertTrue(c.mapobject.prizrak.getX() <= 250);
    }

    @Test
    public void aGameContinuedInRoom5HasOnlyItsFurnitureAndTheCorridorsDoors() throws Exception {
        Gamecanvas gc = room(2, 18);
        go(gc, 250, 104, DOWN, () -> gc.level == 5);

        Gamecanvas c = continued();
        assertEquals(5, c.level);
        assertEquals(122, c.hero.getX());
        // the bedroom's table and chair would stand in the room unseen
        assertNull(c.mapobject.object[5]);
        assertNull(c.mapobject.object[6]);
        assertEquals(4, c.mapobject.kamin.getFrame(4));
    }

    @Test
    public void continueWithNoSaveKeepsTheMenu() throws Exception {
        // A fresh start with Continue pressed keeps menu 2, running and the same Present shown.
        Midlet m = start();
        Present p = m.pr;
        p.menu = 2;
        press(p, DOWN);
        press(p, FIRE);
        Thread.sleep(100);
        assertEquals(2, p.menu);
        assertTrue(p.running);
        assertSame(p, m.pr);
        assertSame(p, current());
    }
}
