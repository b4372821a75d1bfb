package pak;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.TiledLayer;

/**
 * Floor layer of a room: tile 1 in every cell. level is taken for symmetry with Black.
 */
public class Background extends TiledLayer {

    public Background(int cols, int rows, Image image, int tw, int th, int level) {
        super(cols, rows, image, tw, th);
        fillCells(0, 0, cols, rows, 1);
    }
}
