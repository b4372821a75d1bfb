/*
 * Tracks which game keys are held as boolean flags. keyPressed sets a flag and keyReleased clears
 * it, so code reading the fields sees the current held state rather than single events. Negative
 * device codes for arrows, fire and soft keys, and the keypad digits 2, 8, 4, 6 and 5, map onto
 * the same direction and fire flags. run does nothing.
 */
package pak;

import javax.microedition.lcdui.game.GameCanvas;

public class AbstractScreen extends GameCanvas implements Runnable {

    boolean left;
    boolean right;
    boolean up;
    boolean down;
    boolean leftsoft;
    boolean rightsoft;
    boolean key7;
    boolean fire;
    boolean num9;

    /**
     * Passing false keeps keyPressed and keyReleased delivered for game keys; with true,
     * GameCanvas would suppress them and these flags would never be set for those keys.
     */
    public AbstractScreen() {
        super(false);
    }

    /**
     * Negative codes are device-specific codes for arrows, fire and soft keys.
     */
    protected void keyPressed(int keyCode) {
        switch (keyCode) {
            case -1:
                //Up
                up = true;
                break;
            case -2:
                //Down
                down = true;
                break;
            case -3:
                //Left
                left = true;
                break;
            case -4:
                //Right
                right = true;
                break;
            case -5:
                //Fire
                fire = true;
                break;
            case -6:
                //LeftSoft
                leftsoft = true;
                break;
            case -7:
                //RightSoft
                rightsoft = true;
                break;
            // A keypad digit and its arrow code share one flag, so releasing either one clears it
            // even while the other is still held down.
            case KEY_NUM2:
                up = true;
                break;
            case KEY_NUM8:
                down = true;
                break;
            case KEY_NUM4:
                left = true;
                break;
            case KEY_NUM6:
                right = true;
                break;
            case KEY_NUM5:
                fire = true;
                break;
            case KEY_NUM7:
                key7 = true;
                break;
            case KEY_NUM9:
                num9 = true;
                break;
        }
    }

    /**
     * Mirrors keyPressed, but codes -6 and -7 have no case here, so leftsoft and rightsoft stay
     * true after a press until other code resets them.
     */
    protected void keyReleased(int keyCode) {
        switch (keyCode) {
            case -1:
                up = false;
                break;
            case -2:
                down = false;
                break;
            case -3:
                left = false;
                break;
            case -4:
                right = false;
                break;
            case -5:
                fire = false;
                break;
            case KEY_NUM2:
                up = false;
                break;
            case KEY_NUM8:
                down = false;
                break;
            case KEY_NUM4:
                left = false;
                break;
            case KEY_NUM6:
                right = false;
                break;
            case KEY_NUM5:
                fire = false;
                break;
            case KEY_NUM7:
                key7 = false;
                break;
            case KEY_NUM9:
                num9 = false;
                break;
        }
    }

    public void run() {
    }
}
