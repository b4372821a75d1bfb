/*
 * Checks the title screens and menu by starting the MIDlet in headless MicroEmulator for each test
 * and pressing keys on its Present screen, asserting on menu, selected, textY and running. As the
 * tests show, menu 0 and 1 are the title screens, 2 the menu, 3 About and 4 the story.
 */
package pak;

import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.launcher.Launcher;

/** Title, menu, About, story and Exit (jobs 1 to 6). */
public class MenuTest {

    @Test
    public void titleScreensLeadToMenu() throws Exception {
        Present p = Phone.start().pr;
        assertSame(p, Phone.current());
        assertEquals(0, p.menu);
        // On a title screen DOWN does nothing; only FIRE moves on.
        Phone.press(p, Phone.DOWN);
        assertEquals(0, p.menu);
        Phone.press(p, Phone.FIRE);
        assertEquals(1, p.menu);
        Phone.press(p, Phone.FIRE);
        assertEquals(2, p.menu);
    }

    @Test
    public void menuMovesAndStopsAtTheEnds() throws Exception {
        Present p = Phone.start().pr;
        p.menu = 2;
        // UP at the top item keeps 0, and DOWN at the bottom item keeps 3.
        Phone.press(p, Phone.UP);
        assertEquals(0, p.selected);
        for (int i = 0; i < 3; i++) {
            Phone.press(p, Phone.DOWN);
            assertEquals(i + 1, p.selected);
        }
        Phone.press(p, Phone.DOWN);
        assertEquals(3, p.selected);
        Phone.press(p, Phone.UP);
        assertEquals(2, p.selected);
    }

    @Test
    public void newGameScrollsTheStoryAndStartsTheGame() throws Exception {
        Midlet m = Phone.start();
        Present p = m.pr;
        p.menu = 2;
        Phone.press(p, Phone.FIRE);
        assertEquals(4, p.menu);
        // The story scrolls up by itself over 400 ms, textY falling, and DOWN turns it the other
        // way.
        int y = p.textY;
        Thread.sleep(400);
        assertTrue(p.textY < y);
        Phone.press(p, Phone.DOWN);
        y = p.textY;
        Thread.sleep(400);
        assertTrue(p.textY > y);
        Phone.press(p, Phone.FIRE);
        assertFalse(p.running);
        Gamecanvas gc = (Gamecanvas) Phone.shown(Gamecanvas.class);
        assertTrue(gc.isShown());
        assertNull(m.pr);
        // the phone pauses the MIDlet and resumes it
        MIDletBridge.getMIDletAccess(m).pauseApp();
        MIDletBridge.getMIDletAccess(m).startApp();
        assertSame(gc, Phone.current());
        // the game's own loop lowers the camera to -27 and brings up text 2
        for (int i = 0; i < 300 && gc.lvlt != 2; i++) {
            Thread.sleep(20);
        }
        // Stopped before the checks so the loop cannot change these values any further.
        gc.stop();
        assertEquals(2, gc.lvlt);
        assertEquals(2, gc.globalk);
        assertEquals(-27, gc.y);
    }

    @Test
    public void aboutAndBack() throws Exception {
        Present p = Phone.start().pr;
        p.menu = 2;
        Phone.press(p, Phone.DOWN);
        Phone.press(p, Phone.DOWN);
        Phone.press(p, Phone.FIRE);
        assertEquals(3, p.menu);
        Phone.press(p, Phone.FIRE);
        assertEquals(2, p.menu);
        assertEquals(2, p.selected);
    }

    @Test
    public void exitReturnsToTheLauncher() throws Exception {
        Present p = Phone.start().pr;
        p.menu = 2;
        for (int i = 0; i < 3; i++) {
            Phone.press(p, Phone.DOWN);
        }
        Phone.press(p, Phone.FIRE);
        // Waits up to 2 seconds for the launcher to replace the MIDlet.
        for (int i = 0; i < 100 && !(MIDletBridge.getCurrentMIDlet() instanceof Launcher); i++) {
            Thread.sleep(20);
        }
        assertTrue(MIDletBridge.getCurrentMIDlet() instanceof Launcher);
    }
}
