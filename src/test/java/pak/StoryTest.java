package pak;

import static org.junit.Assert.*;
import static pak.Phone.*;

import org.junit.Test;

/** The story room by room (job 11), from the bedroom to the car. */
public class StoryTest {

    @Test
    public void theWholeStory() throws Exception {
        Gamecanvas gc = newGame();
        MapObject mo = gc.mapobject;
        // bedroom: the bed slides away, the phone rings, the headache drains life
        until(gc, () -> gc.globalk == 2);
        closeText(gc, 2);
        go(gc, 264, 60, RIGHT, () -> gc.viddos == 3);
        assertEquals(73, mo.x[0]);
        closeText(gc, 3);
        go(gc, 99, 60, LEFT, () -> gc.viddos == 4);
        closeText(gc, 4);
        go(gc, 258, 225, RIGHT, () -> gc.viddos == 5);
        closeText(gc, 5);
        until(gc, () -> gc.viddos == 6);
        assertEquals(30, gc.hero.life);
        closeText(gc, 6);
        // corridor: the ghost walks away
        go(gc, 187, 274, DOWN, () -> gc.level == 2);
        assertEquals(7, gc.viddos);
        until(gc, () -> gc.viddos == 8);
        assertNull(mo.prizrak);
        // room 3: first aid, then the corridor's door is walled up
        go(gc, 314, 56, UP, () -> gc.level == 3);
        gc.hero.setPosition(120, 76);
        gc.keyPressed(FIRE);
        frames(gc, 1);
        gc.keyReleased(FIRE);
        assertTrue(gc.aptech);
        closeText(gc, 8);
        go(gc, 145, 197, DOWN, () -> gc.level == 2);
        frames(gc, 1);
        assertEquals(10, gc.viddos);
        assertEquals(70, gc.black.getCell(7, 1));
        assertEquals(-15, mo.dver.getX());
        // the monster's chase into the other world, and back by a bed
        go(gc, 314, 56, UP, () -> gc.level == 3);
        until(gc, () -> gc.twoworld);
        closeText(gc, 21);
        go(gc, 190, 60, RIGHT, () -> !gc.twoworld);
        go(gc, 215, 199, DOWN, () -> gc.level == 2);
        // the ship scene opens the entrance behind the fireplace
        go(gc, 170, 56, UP, () -> gc.level == 1);
        until(gc, () -> gc.viddos == 13);
        assertTrue(mo.vxod);
        assertNull(mo.kam);
        closeText(gc, 10);
        // the altar room
        go(gc, 188, 58, UP, () -> gc.level == 4);
        until(gc, () -> gc.viddos == 15);
        closeText(gc, 12);
        until(gc, () -> gc.viddos == 16);
        closeText(gc, 13);
        go(gc, 122, 175, DOWN, () -> gc.level == 1);
        go(gc, 187, 274, DOWN, () -> gc.level == 2);
        frames(gc, 1);
        closeText(gc, 11);
        // the key, and room 5 behind the locked exit
        gc.hero.setPosition(430, 60);
        gc.keyPressed(FIRE);
        frames(gc, 1);
        gc.keyReleased(FIRE);
        assertTrue(gc.kluch);
        go(gc, 250, 104, DOWN, () -> gc.level == 5);
        go(gc, 60, 222, DOWN, () -> gc.level == 6);
        assertFalse(gc.kluch);
        closeText(gc, 15);
        // the horse on the field
        go(gc, 74, 118, DOWN, () -> gc.viddos == 19);
        closeText(gc, 16);
        until(gc, () -> gc.viddos == 20);
        assertNull(mo.horse);
        closeText(gc, 17);
        // the forest: first aid and the shovel
        go(gc, 300, 556, DOWN, () -> gc.level == 7);
        gc.aptech = false;
        gc.hero.setPosition(75, 20);
        gc.keyPressed(FIRE);
        frames(gc, 1);
        assertTrue(gc.aptech);
        gc.hero.setPosition(380, 285);
        frames(gc, 1);
        gc.keyReleased(FIRE);
        assertTrue(gc.lopata);
        closeText(gc, 18);
        go(gc, 98, 6, UP, () -> gc.level == 6);
        // the graves
        go(gc, 420, 110, LEFT, () -> gc.viddos == 22);
        assertTrue(mo.mogil);
        closeText(gc, 19);
        // both bodies carried from the altar room to the graves
        toAltar(gc);
        go(gc, 60, 100, UP, () -> gc.trup1);
        toField(gc);
        go(gc, 380, 100, DOWN, () -> gc.globalk == 2);
        closeText(gc, 23);
        toAltar(gc);
        go(gc, 150, 100, UP, () -> gc.trup2);
        toField(gc);
        go(gc, 450, 100, DOWN, () -> gc.viddos == 23);
        closeText(gc, 24);
        // the pliers
        toAltar(gc);
        assertEquals(24, gc.viddos);
        assertTrue(gc.plas);
        assertNull(mo.object[5]);
        closeText(gc, 25);
        // the car
        toField(gc);
        go(gc, 500, 400, RIGHT, () -> gc.level == 8);
        go(gc, 86, 40, UP, () -> gc.viddos == 26);
        closeText(gc, 26);
        frames(gc, 1);
        assertEquals(33, gc.globalk);
    }

    /** Field, room 5, corridor, bedroom, altar room. */
    static void toAltar(Gamecanvas gc) throws InterruptedException {
        go(gc, 74, 53, UP, () -> gc.level == 5);
        go(gc, 122, 53, UP, () -> gc.level == 2);
        go(gc, 170, 56, UP, () -> gc.level == 1);
        go(gc, 188, 58, UP, () -> gc.level == 4);
    }

    /** Altar room, bedroom, corridor, room 5, field. */
    static void toField(Gamecanvas gc) throws InterruptedException {
        go(gc, 122, 175, DOWN, () -> gc.level == 1);
        go(gc, 187, 274, DOWN, () -> gc.level == 2);
        go(gc, 250, 104, DOWN, () -> gc.level == 5);
        go(gc, 60, 222, DOWN, () -> gc.level == 6);
    }
}
