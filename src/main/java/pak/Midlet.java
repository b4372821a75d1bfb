package pak;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class Midlet extends MIDlet {
	//holds the main GameCanvas instance
	private Gamecanvas gameCanvas = null;
        /**
         * The intro screen is built during field initialisation and shown first.
         */
        Present pr = new Present(this);

	public Midlet() throws IOException
	{
	}

	public void startApp() {
		// A resume after pauseApp finds its screen still shown, with its thread running.
		if (Display.getDisplay(this).getCurrent() != null) return;
		//as soon as this method is called - start the canvas!
                pr.start();
		Display.getDisplay(this).setCurrent(pr);
	}
        /**
         * Drops the intro screen and shows a new Gamecanvas. An exception thrown while building it
         * is caught here.
         */
        public void startApp2() {
            startApp2(null);
        }
        /**
         * The same, with the Gamecanvas continuing a saved game where one is handed in.
         */
        public void startApp2(DataInputStream save) {
            try {
		//as soon as this method is called - start the canvas!
            pr=null;
		gameCanvas = new Gamecanvas(this);
                if (save != null) gameCanvas.load(save);
            } catch (Exception e) {
            }
                gameCanvas.start();
		Display.getDisplay(this).setCurrent(gameCanvas);
	}

	public void pauseApp() {
	}
                
       
	/**
	 * The canvas is stopped only once a game canvas exists. Before startApp2 there is nothing to
	 * stop.
	 */
	public void destroyApp(boolean unconditional) {
		//make sure to stop the canvas on exit
		if (gameCanvas != null)
		{
			gameCanvas.stop();
		}
	}

        /**
         * After notifyDestroyed the application manager does not call destroyApp, so cleanup runs
         * here first.
         */
        public void exitGame() {
		destroyApp(false);
		notifyDestroyed();
	}
}
