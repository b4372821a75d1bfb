package pak;

import javax.microedition.lcdui.Image;

import org.junit.Test;

/** The font draws every story text, text 11 with its ё among them. */
public class TextTest {

    @Test
    public void everyStoryTextDrawsThrough() throws Exception {
        Phone.start();
        text t = new text();
        for (int num = 2; num <= 26; num++) {
            t.text(num, Image.createImage(240, 320).getGraphics(), 320, 240);
        }
    }
}
