/*
 * Presentation screen that shows two splash images, a four-entry main menu, an info screen and a
 * scrolling story, depending on the value of menu. A background thread started by start() repaints
 * every 80 ms while running is true. keyPressed changes menu, selected and scrollDown, and paint
 * reads them on the next frame. Both ways into the game clear running first so the repaint loop
 * ends before the midlet takes over.
 */
package pak;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Present extends Canvas implements Runnable{
	Midlet midlet = null;
	boolean running = true;
	/**
	 * Screen state starting at 0: FIRE moves 0 to 1 and 1 to 2, 2 is the menu, FIRE on 3 returns
	 * to 2, and 4 is the story.
	 */
	int menu;
	/**
	 * Top of the story text, moved by one pixel on every paint while menu is 4.
	 */
	int textY;
	/**
	 * False by default, so the story starts scrolling upward.
	 */
	boolean scrollDown;
	int w, h;
	/**
	 * Highlighted menu entry, clamped to 0..3 in keyPressed.
	 */
	int selected;
	/**
	 * stx and sty position stp to the left of the selected entry, while stx1 and sty1 position stl
	 * to its right.
	 */
	int stx, sty;
	int stx1, sty1;
	Image warlock;
	Image fon;
	Image stl;
	Image stp;
	Image alone;
	Image font;
	TextFront text;
	public Present(Midlet midlet) throws IOException {
		this.midlet = midlet;
		setFullScreenMode(true);
		w = getWidth();
		h = getHeight();
		warlock = Image.createImage("/warlock.jpg");
		font = Image.createImage("/font.jpg");
		alone = Image.createImage("/notalone.jpg");
		fon = Image.createImage("/menu.jpg");
		stl = Image.createImage("/stl.png");
		stp = Image.createImage("/stp.png");
		text = new TextFront();
		// Starting at h places the first story line at the bottom edge, just out of view.
		textY =  h;
	}
	protected void paint(Graphics g) {
		switch(menu){
		case 0:
			g.setColor(255,255,255);
			g.fillRect(0, 0, w, h);
			g.drawImage(warlock, w/2-warlock.getWidth()/2, h/2-warlock.getHeight()/2, 0);
			break;
		case 1:
			g.setColor(0,0,0);
			g.fillRect(0, 0, w, h);
			g.drawImage(alone, w/2-alone.getWidth()/2, h/2-alone.getHeight()/2, 0);
			break;
		case 2:
			g.drawImage(fon, w/2-fon.getWidth()/2, h/2-fon.getHeight()/2, 0);
			g.setColor(121,17,27);
			text.PrintInkLineN(g, "Новая игра", w/2-45, h/2-30, 9, 9);
			text.PrintInkLineN(g, "Продолжить", w/2-45, h/2-18, 9, 9);
			text.PrintInkLineN(g, "Об авторе", w/2-41, h/2-6, 9, 9);
			text.PrintInkLineN(g, "Выход", w/2-23, h/2+6, 9, 9);
			// Example with w=240 and h=320 after selected becomes 1: stp is drawn at x=75 minus
			// stl's width and y=142, and stl at x=163, y=142.
			if(selected==0){
				stx = w/2-45-stl.getWidth();
				sty = h/2-30;
				stx1 = w/2+43;
				sty1 = h/2-30;
			}
			if(selected==1){
				stx = w/2-45-stl.getWidth();
				sty = h/2-18;
				stx1 = w/2+43;
				sty1 = h/2-18;
			}
			if(selected==2){
				stx = w/2-41-stl.getWidth();
				sty = h/2-6;
				stx1 = w/2+38;
				sty1 = h/2-6;
			}
			if(selected==3){
				stx = w/2-23-stl.getWidth();
				sty = h/2+6;
				stx1 = w/2+20;
				sty1 = h/2+6;
			}
			g.drawImage(stl, stx1, sty1, 0);
			g.drawImage(stp, stx, sty, 0);
			break;
		case 3:
			g.setColor(0,0,0);
			g.fillRect(0, 0, w, h);
			g.setColor(255,255,255);
			text.PrintInkLineN(g, "Автор игры - author", w/2-60, h/2-30, 6, 6);
			text.PrintInkLineN(g, "icq - 123456789", w/2-45, h/2-18, 6, 6);
			text.PrintInkLineN(g, "author @ mail.example", w/2-51, h/2-6, 6, 6);
			text.PrintInkLineN(g, "vk.com - id00000000", w/2-57, h/2+6, 6, 6);
			break;
		case 4:
			// Scrolling depends on the repaint rate rather than on time, and textY has no bound,
			// so the text keeps moving after it leaves the screen.
			if(scrollDown == true){textY++;}else{textY--;}
			g.setColor(0,0,0);
			g.fillRect(0, 0, w, h);
			g.setColor(255,255,255);
			g.drawImage(font, w/2-font.getWidth()/2, h/2-font.getHeight()/2, 0);
			text.PrintInkLineN(g, "Меня зовут Майкл, я ученый, один из трех" +
					" основателей танатики. Я и мои коллеги изучали смерть во всех ее" +
					" проявлениях. Мне довелось побывать там, где не должен находиться ни" +
					" один смертный, я знаю то, что недозволено знать обычным людям." +
					" После древнего обряда, под воздействием морфия," +
					" мое сознание перемещалось сквозь пространство, материю и время," +
					" в другой, потусторонний мир. Первое время местные обитатели того странного места нас прсто не замечали, но неутолимая жажда знаний звала нас все дальше и дальше, в своих странствиях мы забредали все глубже и глубже, и нас заметили...", w/2-70, textY, 7, 7);
			break;
		}
		
	}
	public void start(){
		Thread t = new Thread(this);
		t.start();
	}
	/**
	 * Sleeping 80 ms gives about 12 repaint requests a second; an interrupt is ignored, and only
	 * clearing running ends the loop.
	 */
	public void run() {
		while(running){
			repaint();
			try{
				Thread.sleep(80);
			}catch(InterruptedException e){
			}
		}		
	}
	protected void keyPressed(int keyCode) {
		// getGameAction maps device-specific key codes to UP, DOWN and FIRE.
		int action = getGameAction(keyCode);
        switch(menu){
        case 0:
			if(action == Canvas.FIRE){
			menu = 1;
			action = 0;
			}
        break;
        case 1:
			if(action == Canvas.FIRE){
				menu = 2;
				action = 0;
			}
        break;
        case 2:
        	// Clamping after the move turns UP at entry 0 and DOWN at entry 3 into no-ops.
        	if(action == Canvas.DOWN){selected ++;}
			if(action == Canvas.UP){selected --;}
			if(selected < 0){selected = 0;}
			if(selected > 3){selected = 3;}
			if(action == Canvas.FIRE && selected == 0){menu = 4;}
			if(action == Canvas.FIRE && selected == 1){
				// Continue: only where a game was saved; the menu ends as after the story.
				DataInputStream save = Gamecanvas.saved();
				if(save != null){running = false; midlet.startApp2(save);}
				}
			if(action == Canvas.FIRE && selected == 2){menu = 3;}
			if(action == Canvas.FIRE && selected == 3){midlet.exitGame();}
        break;
        case 3:
        	if(action == Canvas.FIRE){
        		menu = 2;
        		action = 0;
        	}
        break;
        case 4:
        	// UP and DOWN only set the direction; the text moves on every frame whether or not a
        	// key is held.
        	if(action == Canvas.DOWN){scrollDown = true;}
        	if(action == Canvas.UP){scrollDown = false;}
        	if(action == Canvas.FIRE){
        		// Clearing running stops the repaint thread after its current sleep, before the
        		// game is started.
        		running = false;
        		System.gc();
        		midlet.startApp2();
        		}
        break;
        }
	}
}
