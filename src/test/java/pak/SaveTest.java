package pak;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Display;

import org.junit.Test;

/** Continue in the menu (job 4): the game saved on entering a room, and no save. */
public class SaveTest {

    @Test
    public void continueResumesTheGameSavedOnEnteringARoom() throws Exception {
        Gamecanvas gc = Phone.newGame();
        gc.viddos = 6;
        gc.globalk = 1;
        gc.hero.life = 30;
        gc.aptech = true;
        gc.hero.setPosition(187, 268);
        gc.keyPressed(Phone.DOWN);
        for (int i = 0; i < 20 && gc.level == 1; i++) {
            Phone.frames(gc, 1);
        }
        gc.keyReleased(Phone.DOWN);
        assertEquals(2, gc.level);
        Phone.frames(gc, 5);
        assertEquals(245, gc.mapobject.prizrak.getX());

        Midlet m = (Midlet) Phone.midlet();
        Present p = new Present(m);
        Display.getDisplay(m).setCurrent(p);
        p.menu = 2;
        Phone.press(p, Phone.DOWN);
        Phone.press(p, Phone.FIRE);
        assertFalse(p.running);
        Gamecanvas c = (Gamecanvas) Phone.shown(Gamecanvas.class);
        c.stop();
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
    public void continueWithNoSaveKeepsTheMenu() throws Exception {
        Midlet m = Phone.start();
        Present p = m.pr;
        p.menu = 2;
        Phone.press(p, Phone.DOWN);
        Phone.press(p, Phone.FIRE);
        Thread.sleep(100);
        assertEquals(2, p.menu);
        assertTrue(p.running);
        assertSame(p, m.pr);
        assertSame(p, Phone.current());
    }
}
