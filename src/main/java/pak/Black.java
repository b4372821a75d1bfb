package pak;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.TiledLayer;

/**
 * Wall layer of a room, the one the hero collides with: wall tile 2 in every cell but the level's
 * open floor, whose cells are 0.
 */
public class Black extends TiledLayer {

    /**
     * Open floor of levels 1 to 8: first and last column, first and last row, all inclusive.
     */
    static final int[][] OPEN = {
        {2, 12, 3, 12},
        {2, 18, 3, 5},
        {2, 9, 3, 9},
        {2, 8, 3, 8},
        {2, 10, 3, 10},
        {2, 21, 3, 24},
        {1, 18, 0, 18},
        {0, 99, 1, 4}
    };

    public Black(int cols, int rows, Image image, int tw, int th, int level) {
        super(cols, rows, image, tw, th);
        fillCells(0, 0, cols, rows, 2);
        int[] o = OPEN[level - 1];
        fillCells(o[0], o[2], o[1] - o[0] + 1, o[3] - o[2] + 1, 0);
    }
}
