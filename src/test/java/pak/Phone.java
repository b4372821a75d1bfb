package pak;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import java.util.function.BooleanSupplier;

import org.junit.Assert;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet as the phone does, in MicroEmulator without a window, and sends it keys.
 */
final class Phone {

    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, RIGHTSOFT = -7;

    private Phone() {
    }

    static Midlet start() throws Exception {
        Headless.main(new String[]{"--resizableDevice", "240", "320", "--appclassloader", "system", "pak.Midlet"});
        shown(Present.class);
        return (Midlet) midlet();
    }

    /** Waits until the phone shows a screen of this class. */
    static Displayable shown(Class<?> c) throws InterruptedException {
        for (int i = 0; i < 200 && !c.isInstance(current()); i++) {
            Thread.sleep(25);
        }
        return current();
    }

    static MIDlet midlet() {
        return MIDletBridge.getCurrentMIDlet();
    }

    static Displayable current() {
        MIDlet m = midlet();
        return m == null ? null : Display.getDisplay(m).getCurrent();
    }

    /** Presses a key on the title and menu screen, which acts on the press alone. */
    static void press(Present p, int code) {
        p.keyPressed(code);
    }

    /** Title screens, menu, New game and the story: the game canvas, its own loop stopped. */
    static Gamecanvas newGame() throws Exception {
        Midlet m = start();
        Present p = m.pr;
        press(p, FIRE);
        press(p, FIRE);
        press(p, FIRE);
        press(p, FIRE);
        Gamecanvas gc = (Gamecanvas) shown(Gamecanvas.class);
        gc.stop();
        Thread.sleep(60);
        return gc;
    }

    /** New game, its first text closed, then the room built at a story step as the story builds it. */
    static Gamecanvas room(int level, int viddos) throws Exception {
        Gamecanvas gc = newGame();
        until(gc, () -> gc.globalk == 2);
        closeText(gc, 2);
        gc.viddos = viddos;
        gc.level = level;
        gc.nextLevel(false);
        return gc;
    }

    /** Steps frames as the game loop does. */
    static void frames(Gamecanvas gc, int n) {
        for (int i = 0; i < n; i++) {
            if (gc.globalk != 2) {
                gc.updateGame();
                gc.draw();
            } else {
                gc.ttext.text(gc.lvlt, Image.createImage(240, 320).getGraphics(), gc.screenHeight, gc.screenWidth);
                gc.keys();
            }
        }
    }

    /** Steps frames until done, as long as the game would take; a door opens in real time. */
    static void until(Gamecanvas gc, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            frames(gc, 1);
            if (gc.globalk == 10) {
                Thread.sleep(30);
            }
        }
        Assert.assertTrue("level " + gc.level + ", viddos " + gc.viddos + ", globalk " + gc.globalk + ", hero "
                + gc.hero.getX() + "," + gc.hero.getY(), done.getAsBoolean());
    }

    /** Places the hero and holds a key until done. */
    static void go(Gamecanvas gc, int hx, int hy, int key, BooleanSupplier done) throws InterruptedException {
        gc.hero.setPosition(hx, hy);
        gc.keyPressed(key);
        until(gc, done);
        gc.keyReleased(key);
    }

    /** Checks that text num is shown and closes it with fire. */
    static void closeText(Gamecanvas gc, int num) {
        Assert.assertEquals(2, gc.globalk);
        Assert.assertEquals(num, gc.lvlt);
        gc.keyPressed(FIRE);
        frames(gc, 1);
        gc.keyReleased(FIRE);
        Assert.assertEquals(1, gc.globalk);
    }
}
