/*
 * Runs the game loop of a MIDP game. A thread from start() repeats updateGame and draw about every
 * 30 ms until stop() clears gameThread; while globalk is 2 it only shows text number lvlt and
 * reads keys. updateGame turns key flags into hero moves, advances the story step viddos through
 * vidos, scrolls the camera offsets x and y, and changes rooms through nextLevel, which rebuilds
 * the layer manager and the map objects. draw paints the shifted layers, the map objects, story
 * overlays, a health bar and the inventory. save writes progress on each room change, and load
 * reads it back in the same field order.
 */
package pak;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.rms.RecordStore;

public class Gamecanvas extends AbstractScreen implements Runnable {

    private Midlet midlet = null;
    int screenWidth;
    int screenHeight;
    /**
     * Screen x of the inventory cursor. keys steps it by 19 between 0 and 152, which gives nine
     * slots; fire acts only at 0.
     */
    int xvibor;
    Hero hero;
    Herov herov;
    /**
     * Which carried item the room-4 pickup checks: 1 means map slot 1 (trup1), 2 means slot 2
     * (trup2). It becomes 2 when an item is handed over in room 6.
     */
    byte twosm=1;
    /**
     * Screen-relative y of mapobject.kor in the korpriz sequence. It drops by 2 per frame from
     * 300, and the sequence ends at exactly -50; the even start and step reach that after 175
     * frames.
     */
    int ykor=300;
    /**
     * True while the inventory strip is drawn; it is set and cleared together with globalk 3.
     */
    boolean invent;
    /**
     * Guards the blackout and 2.5 s pause of story step 3 so that it happens once.
     */
    byte tm=0;
    /**
     * While true, draw runs the korpriz sequence each frame.
     */
    boolean korpriz;
    /**
     * True while the hero carries the item from map slot 1; draw then puts tru1 over the hero.
     */
    boolean trup1;
    /**
     * Same as trup1 for the item from slot 2, drawn as tru2.
     */
    boolean trup2;
    Random rand = new Random();
    /**
     * Selects the alternate world: its tile images, flashes and a health drain in draw, and no
     * monsters built by nextLevel. Monster contact sets it; touching the return objects in rooms 1
     * and 3 clears it.
     */
    boolean twoworld;
    /**
     * Hero position before this frame's move, put back when the move hits a wall or a solid map
     * object.
     */
    int oldx;
    int oldy;
    /**
     * Input mode read by keys: 1 walk, 2 text, 3 inventory, 33 the room-8 run. Any other value,
     * such as the starting 5, or 10 and 99, matches no case, so keys ignores input while scripted
     * steps run.
     */
    int globalk = 5;
    /**
     * Alpha for the fade of map slot 0 in story step 2, lowered by 3 per frame from 255.
     */
    int alph = 255;
    /**
     * Alpha counter shared by two fades: the korpriz fade-in from 30 up to 250, then, after a
     * reset to 0, the slot 3 and 4 fade up to 252 and back to 0 in steps of 3.
     */
    int korpr = 30;
    /**
     * Becomes true on the first monster contact in room 3; until then that room holds globalk at
     * 99.
     */
    boolean tik;
    /**
     * True while story step 2 slides and fades map slot 0.
     */
    boolean dev;
    /**
     * Random draw in 0..10 that picks the lane of kamen in the room-8 run.
     */
    int rrd;
    /**
     * 1 until zvezd is taken in room 2, then 2. Room 5's south exit opens once it is above 1 or
     * kluch is held.
     */
    byte zvezzzd=1;
    boolean aptech;
    boolean kluch;
    boolean lopata;
    boolean plas;
    /**
     * Red channel of the health bar. It rises by 2 for each drained life point and by 40 per
     * room-8 hit; the aptech item clears it.
     */
    int red;
    /**
     * Y at which kamen is placed: 79 or 20.
     */
    int ykam = 79;
    Image imageBackground;
    Image cl;
    Image lop;
    Image imgm;
    Image tru1;
    Image tru2;
    Image plass;
    /**
     * Current room, 1 to 8, the value nextLevel's switches build from.
     */
    int level = 1;
    /**
     * The level of the last save; a save follows each change of level.
     */
    int savelevel = 1;
    /**
     * Story step. vidos runs the case for its value each frame, and the room checks in updateGame
     * compare against it to unlock exits and items.
     */
    int viddos = 1;
    /**
     * Camera offsets added to world coordinates to give screen coordinates. They start at -103 and
     * -150, so the opening view sits above the hero and pans down.
     */
    int x, y;
    /**
     * Number of the text that ttext.text shows while globalk is 2.
     */
    int lvlt = 1;
    text ttext;
    /**
     * Frame counter of the alternate-world drain. One life point is lost each time it reaches 20
     * and restarts, so once every 21 frames.
     */
    int timelife = 0;
    MapObject mapobject;
    Image heroimg;
    Image heroimg2;
    Image vibor;
    Background background = null;
    /**
     * Wall tile layer; the hero's move is undone on contact with it.
     */
    Black black = null;
    Image imageBackground2 ;
    private LayerManager gameManager;
    /**
     * Separate manager holding herov. It is painted after the map objects, so herov appears above
     * them.
     */
    private LayerManager hv=null;
    /**
     * Off-screen graphics of the canvas, drawn on each frame and shown by flushGraphics.
     */
    private Graphics g = null;
    /**
     * The budget of a frame in milliseconds: 30 ms is about 33 frames per second.
     */
    private int frameTime = 30;
    /**
     * run() compares it every loop, so clearing it in stop() ends the loop after the current
     * frame; volatile makes that write visible to the loop thread.
     */
    private volatile Thread gameThread = null;
    /**
     * Current monster. nextLevel replaces it with a new one on entering rooms 5 to 7 in the normal
     * world.
     */
    Monstr monstr;
    /**
     * Records which side of y 310 the hero was on in room 6, so the monster is moved once per
     * crossing.
     */
    boolean clic;

    /**
     * Loads every image up front, so a missing resource fails construction. It then builds room 1
     * in the normal world and places the hero and camera for the opening pan.
     */
    public Gamecanvas(Midlet midlet) throws Exception {

        this.midlet = midlet;

        setFullScreenMode(true);

        // This buffer is kept and reused for every frame.
        g = getGraphics();

        screenWidth = getWidth();
        screenHeight = getHeight();
        gameManager = new LayerManager();
        ttext = new text();

        imgm = Image.createImage("/monstr.png");
        monstr = new Monstr(imgm, 42, 40, 1, 40, 150);

        
        imageBackground = Image.createImage("/pol.png");
        imageBackground2 = Image.createImage("/black.png");
       lop= Image.createImage("/lopata.png");
        tru1 = Image.createImage("/trup1.png");
        tru2 = Image.createImage("/trup3.png");
        plass = Image.createImage("/plas.png");
        vibor = Image.createImage("/vibor.png");
        cl = Image.createImage("/klu.png");
              
        background = new Background(10, 10, imageBackground, 32, 32, level);
        black = new Black(16, 15, imageBackground2, 24, 24, level);
        mapobject = new MapObject();
        mapobject.createObject(level, false);

        heroimg = Image.createImage("/hn.png");
        hero = new Hero(heroimg, 21, 38);

        heroimg2 = Image.createImage("/hv.png");
        herov = new Herov(heroimg2, 21, 38);
        hv=new LayerManager();

        // appendLayers needs hero, herov, hv and mapobject, so it must follow their creation.
        appendLayers();
        // Hero at (187, 72) and camera y at -150 start the pan that vidos step 1 waits for.
        hero.setPosition(187, 72);
        x = -103;
        y = -150;


    }

    /**
     * Each call makes a new thread the current one. A thread already running sees gameThread
     * changed and leaves its loop.
     */
    public void start() {
        gameThread = new Thread(this);
        gameThread.start();
    }

    public void run() {
        Thread currentThread = Thread.currentThread();
        try {
            // Loops while this thread is still the current one, so stop() or a later start() ends
            // it.
            while (currentThread == gameThread) {
                long startTime = System.currentTimeMillis();

                // Nothing is updated while the canvas is hidden, so play pauses.
                if (isShown()) {
                    // Text mode skips updateGame and draw. The world freezes, including drains and
                    // timers, and only the text and its scroll keys run.
                    if (globalk != 2) {
                        updateGame();
                        draw();
                        flushGraphics();
                    } else {
                        ttext.text(lvlt, g, screenHeight, screenWidth);
                        keys();
                        flushGraphics();
                    }

                }
                // Sleeps for the rest of the 30 ms budget: a frame that took 12 ms waits 18 ms,
                // and an overlong frame only yields. wait needs this object's monitor, hence the
                // synchronized block.
                long endTime = System.currentTimeMillis() - startTime;
                if (endTime < frameTime) {
                    synchronized (this) {
                        wait(frameTime - endTime);
                    }
                } else {
                    Thread.yield();
                }
            }
        } catch (InterruptedException ie) {
        }
    }

    /**
     * Paints one frame in order: black clear, layers shifted by the camera, map objects,
     * carried-item overlay, korpriz sequence, herov, alternate-world effects, health bar and
     * inventory strip. Each later step draws over the earlier ones.
     */
    public void draw() {
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, screenWidth, screenHeight);
        g.setColor(250, 250, 250);
        // Translating by the camera makes the layers paint at world position plus (x, y). It is
        // undone right after, so the later draws add the offset themselves.
        g.translate(x, y);
        gameManager.paint(g, 0, 0);
       g.translate(-x, -y);
        g.setClip(0, 0, this.screenWidth, this.screenHeight);
        // Map objects receive the camera offset and are drawn over every layer of gameManager, the
        // hero included.
        mapobject.drawObject(g, x, y);
        // tru1 is drawn 5 px up and left of the hero while trup1 is held and the map no longer
        // shows the item (tr false). herov is held on frame 7 meanwhile.
        if ((mapobject.tr == false)&&(trup1==true)) {
            g.drawImage(tru1, hero.getX() - 5 + x, hero.getY() - 5 + y, 0);
            herov.setFrame(7);
        }
         if ((mapobject.tr2 == false)&&(trup2==true)) {
            g.drawImage(tru2, hero.getX() - 5 + x, hero.getY() - 5 + y, 0);
            herov.setFrame(7);
        }
        // Scripted sequence. The hero is parked at (-10, -10), input is ignored (globalk 99) and
        // the camera is fixed at (-109, -30).
        if (korpriz == true) {
            hero.setPosition(-10, -10);
            globalk = 99;
            x = -109;
            y = -30;
            // korprozp fades in and is rebuilt with alpha korpr on each frame, from 30 to 249,
            // which takes 220 frames. After that korp is drawn and kor rises 2 px per frame.
            if (korpr < 250) {
                mapobject.korprozp = setAlpha(korpr, mapobject.korprozp);
                korpr++;
                g.drawImage(mapobject.korprozp, 185 + x, 100 + y, 0);
            } else {
                g.drawImage(mapobject.korp, 168 + x, 100 + y, 0);
                g.drawImage(mapobject.kor, 178 + x, ykor + y, 0);
                ykor -= 2;
                // The fireplace starts moving up once kor is above 50.
                if (ykor < 50) {
                    // This runs from ykor 48 down to -50, 50 frames, so kam rises 50 px in all.
                    mapobject.kam.move(0, -1);
                }
                // End of the sequence: story step 12, walking resumes, the images and kam are
                // dropped, vxod opens the room-1 exit to room 4, and room 1's objects are rebuilt.
                // korpr goes to 0 for the next fade.
                if (ykor == -50) {
                    viddos = 12;
                    globalk = 1;
                    mapobject.kor = null;
                    mapobject.korp = null;
                    mapobject.korprozp = null;
                    korpriz = false;
                    mapobject.vxod = true;
                    korpr = 0;
                    mapobject.kam.setVisible(false);
                    mapobject.kam = null;
                    try {
                        mapobject.createObject(1, twoworld);
                    } catch (IOException e) {
                    }

                }
            }
        }
        // herov is painted at the camera offset after the map objects, so they never cover it.
        hv.paint(g, x, y);
        
        // The alternate world adds random flashes and drains 1 life point every 21 frames while
        // red climbs by 2. From 100 life that is 99 drains, 2079 frames, before updateGame's game
        // over at 1.
        if (twoworld == true) {
            flash();
            if (timelife == 20) {
                timelife = 0;
                hero.life--;
                red += 2;

            } else {
                timelife++;
            }
        }
        // Green equals life and red grows with damage, so the bar shifts from green toward red. It
        // is life px wide and centred in the bottom 3 rows; the extra height falls off the screen.
        g.setColor(red, hero.life, 0);
        g.fillRect(screenWidth / 2 - hero.life / 2, screenHeight - 3, hero.life, screenHeight - 3);
        g.setColor(255, 255, 255);
        // Inventory strip over the bottom 20 rows: cursor vibor at xvibor, aptech in the first
        // slot, kluch or lopata in the second at x 21, plas in the third at x 39.
        if (invent == true) {
            g.setColor(0, 0, 0);
            g.fillRect(0, screenHeight - 20, screenWidth, screenHeight);
            g.drawImage(vibor, xvibor, screenHeight - 19, 0);
            if (aptech == true) {
                g.drawImage(mapobject.apt, 1, screenHeight - 13, 0);
            }
            if (kluch==true) {
                g.drawImage(cl,21, screenHeight - 16, 0);
            }
            if (lopata==true) {
                 g.drawImage(lop,21, screenHeight - 16, 0);
            }
            if (plas==true) {
                 g.drawImage(plass,39, screenHeight - 16, 0);
            }

        }
        
    }

    /**
     * One tick of play, in this order: keys move the hero, vidos runs the story step, walls undo
     * the move, the camera follows, then room triggers, solid objects, the game-over check and the
     * room switch run. A room change ends in save.
     */
    public void updateGame() {
        
        // Kept first so that every later collision can put the hero back.
        oldx = hero.getX();
        oldy = hero.getY();
        keys();
        vidos(viddos);
        // Touching black undoes the whole move of this frame.
        if (hero.collidesWith(black, false) == true) {
            hero.setPosition(oldx, oldy);
        }
        // The camera shifts 1 px per frame whenever the hero leaves a box inside the screen: 40 px
        // from the left, 60 from the right, 45 from the top and 83 from the bottom.
        if (hero.getX() > -x + (screenWidth - 60)) {
            x--;
        }
        if (hero.getX() < -x + 40) {
            x++;
        }
        if (hero.getY() > -y + (screenHeight - 83)) {
            y--;
        }
        if (hero.getY() < -y + 45) {
            y++;
        }
        // Pickup in room 4 at story step 22. twosm chooses slot 1 or 2. On contact the object
        // moves off-map to (-20, -20), the map's tr or tr2 flag is cleared and the hero carries
        // it.
        if ((viddos == 22)&&(level==4)){
            if (twosm==1){
            if (mapobject.object[1]!=null){
            if (hero.collidesWith(mapobject.object[1], mapobject.x[1], mapobject.y[1], false) == true) {
                mapobject.x[1] = -20;
                mapobject.y[1] = -20;
                mapobject.tr=false;
                trup1=true;
            }}}else{
             if (mapobject.object[2]!=null){
            if (hero.collidesWith(mapobject.object[2], mapobject.x[2], mapobject.y[2], false) == true) {
                mapobject.x[2] = -20;
                mapobject.y[2] = -20;
                mapobject.tr2=false;
                trup2=true;
            }}
            
            }
        }
        // Room 8: touching slot 0 shows text 26, moves the hero to (-20, -150) and sets step 26.
        // That step's vidos case switches keys to the run mode 33 once the text is closed.
        if ((level == 8) && (hero.collidesWith(mapobject.object[0], mapobject.x[0], mapobject.y[0], false) == true) ) {
          lvlt=26;
          globalk = 2;
          hero.setPosition(-20,-150);
          viddos=26;
        }
        // Room 6: bringing a carried item back to its slot hands it over. twosm becomes 2, so the
        // room-4 pickup targets slot 2 next.
        if ((trup1==true)&&(level == 6) && (hero.collidesWith(mapobject.object[1], mapobject.x[1], mapobject.y[1], false) == true) ) {
          trup1=false;
          lvlt=23;
          globalk = 2;
          twosm=2;
          
          
        }
        // Handing over the second item also sets step 23 and pprrii, which room 4 answers with
        // text 25 and plas.
        if ((trup2==true)&&(level == 6) && (hero.collidesWith(mapobject.object[2], mapobject.x[2], mapobject.y[2], false) == true) ) {
          trup2=false;
          lvlt=24;
          globalk = 2;
          twosm=2;
          viddos=23;
          mapobject.pprrii=true;
        }
        // In rooms 1 and 3, touching slot 0 in the alternate world returns to the normal world in
        // the same room; room 3 does the same with slot 1 below.
        if ((mapobject.object[0] != null)&&((level == 1) || (level == 3))  ) {
            if (twoworld == true) {
                if (hero.collidesWith(mapobject.object[0], mapobject.x[0], mapobject.y[0], false) == true) {
                    twoworld = false;
                    nextLevel(true);
                }
            }
        }
        if ((level == 3)) {
            if (twoworld == true) {
                if (hero.collidesWith(mapobject.object[1], mapobject.x[1], mapobject.y[1], false) == true) {
                    twoworld = false;
                    nextLevel(true);
                }
            }
        }
        // Room 1 after the korpriz sequence (vxod): slot 7 leads to room 4, and at step 13 it
        // starts step 14, the fade of slots 3 and 4.
        if ((level == 1)) {
            if (mapobject.vxod==true) {
                if (hero.collidesWith(mapobject.object[7], mapobject.x[7], mapobject.y[7], false) == true) {
                    level=4;
                    nextLevel(false);
                    if (viddos==13){
                        viddos=14;
                    }
                }
            }
        }
        // Every non-null map object is solid. The triggers above run first, so they still see the
        // contact before this loop puts the hero back.
        for (int i = 0; i < mapobject.object.length; i++) {
            if (mapobject.object[i] != null) {
                if (hero.collidesWith(mapobject.object[i], mapobject.x[i], mapobject.y[i], false) == true) {
                    hero.setPosition(oldx, oldy);
                    
                }
            }
        }
        // The game ends at exactly 1; the drains lower life by 1, so they land on it. The
        // game-over image stays 5 s, then the loop is stopped and the MIDlet exits.
        if (hero.life == 1) {
            try {
                g.setColor(0, 0, 0);
                g.fillRect(0, 0, screenWidth, screenHeight);
                Image over = Image.createImage("/gameover.png");
                g.drawImage(over, screenWidth / 2 - (over.getWidth() / 2), screenHeight / 2 - (over.getHeight() / 2), 0);
                repaint();
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                }
            } catch (IOException ex) {
            }
            stop();
            midlet.exitGame();
        }
        // Room logic. Leaving by an edge either moves to another room or, if the story step is too
        // early, shows a text and holds the hero just inside.
        switch (level) {
            case 1:
                // Room 1 south exit (y over 275) opens from step 5; earlier, text 7 shows and the
                // hero is held at 274. Entering room 2 at step 6 starts step 7 with prizrak at x
                // 250, which vidos walks to 76 in 174 frames.
                if (hero.getY() > 275) {
                    if (viddos > 4) {
                        level = 2;
                        nextLevel(false);
                        hero.setPosition(171, 53);
                        oldx = 171;
                        oldy = 53;
                        x = -107;
                        y = 0;
                        if (viddos == 6) {
                            viddos = 7;
                            mapobject.prizrak.setPosition(250, 67);
                            mapobject.prizrak.setVisible(true);
                        }
                     
                    } else {
                         globalk = 2;
                        lvlt=7;
                        hero.setPosition(hero.getX(), 274);
                        
                    }
                    // Checked after the room change, so step 17's text, 11, appears on the next
                    // tick in room 2.
                    if (viddos == 16) {
                        viddos = 17;
                    }
                }
                 // kam is solid and animated while it exists; the korpriz sequence drops it.
                 if (mapobject.kam!=null){
                  if (hero.collidesWith(mapobject.kam, false) == true) {
                        hero.setPosition(oldx, oldy);
                    }
                  // The fireplace is animated while it exists.
                  mapobject.kam.setFrame(mapobject.kamin.checkSequence());
                 }
                break;
            case 2:
                // Room 2 south exit (y over 105) opens from step 18 and leads to room 5; before
                // that, text 9 shows.
                if (hero.getY() > 105) {
                    if (viddos > 17) {
                        level = 5;
                        nextLevel(false);
                        hero.setPosition(122, 60);
                        x = -50;
                        y = -6;
                    } else {
                        lvlt = 9;
                        globalk = 2;
                        hero.setPosition(hero.getX(), 103);

                    }
                }
                // A door opens by playing its frames while the hero stands in it. globalk 10
                // blocks input and the hero stops, so contact lasts until frame 4, which leads to
                // room 1 (dver) or room 3 (dver2). The frames come from kamin's sequence.
                if (hero.collidesWith(mapobject.dver, false) == true) {
                    mapobject.dver.setFrame(mapobject.kamin.checkSequence());
                    globalk = 10;
                    hero.dvig = false;
                    if (mapobject.dver.getFrame() == 4) {
                        level = 1;
                        globalk = 1;
                        mapobject.dver.setFrame(0);
                        nextLevel(false);
                        // Step 10 becomes 11 here, and vidos turns step 11 into the korpriz
                        // sequence in room 1.
                        if (viddos==10){
                            viddos=11;
                        }
                        hero.setPosition(193, 257);
                        x = -108;
                        y = -134;
                    }
                }
                if (hero.collidesWith(mapobject.dver2, false) == true) {
                    mapobject.dver2.setFrame(mapobject.kamin.checkSequence());
                    globalk = 10;
                    hero.dvig = false;
                    if (mapobject.dver2.getFrame() == 4) {
                        level = 3;
                        globalk = 1;
                        mapobject.dver2.setFrame(0);
                        nextLevel(false);
                    }
                }
                // From step 18, while zvezd is not yet taken, it is shown animated at (438, 86).
                // Fire on it gives kluch and marks it taken (zvezzzd 2).
                if (zvezzzd==1){
                if (viddos>17){
                mapobject.zvezd.setVisible(true);
                mapobject.zvezd.setPosition(438, 86);
                mapobject.zvezd.setFrame(mapobject.azvez.checkSequence());
                }}
                if (hero.collidesWith(mapobject.zvezd, false) == true) {
                    if (fire) {
                        kluch = true;
                     mapobject.zvezd.setPosition(-10,-10);
                    zvezzzd=2;
                    
                    }
                }
                break;
            case 3:
                // Room 3 south exit returns to room 2 at (313, 55). Step 8 becomes 9, whose vidos
                // case changes two wall cells and moves dver off-map.
                if (hero.getY() > 200) {
                    hero.setPosition(313, 55);
                    x = -202;
                    y = 0;
                    level = 2;
                    nextLevel(false);
                    if (viddos==8){
                        viddos=9;
                    }
                }
                // At step 10 the monster chases with Dvig, and input stays locked (99) until the
                // first contact sets tik. Contact moves to the alternate world and shows text 21
                // the first time, or 22 when the last text was 21.
                if (viddos == 10) {
                    if (!twoworld) {
                         if (!tik) globalk = 99;
                        monstr.Dvig(hero.getX(), hero.getY(), mapobject);
                        if (hero.collidesWith(monstr, false) == true) {
                            twoworld = true;
                            nextLevel(true);
                            tik=true;
                            if (lvlt!=21){
                              lvlt = 21; 
                            }else{
                              lvlt = 22;  
                            }
                          globalk = 2;  
                            
                        }
                      
                    }
                }
                // Takes the item at xa: hero x in 117..130, y exactly 76, fire held and the item
                // still at xa 125. It moves off-map and text 8 shows.
                if(hero.getX()>116 && hero.getX()<131 && hero.getY()==76 && fire && mapobject.xa==125){
                    fire=false;
                globalk = 2; 
                lvlt=8;
                mapobject.xa=-10;
                mapobject.ya=-10;
                aptech=true;
                mapobject.aapp=2;
                }
                break;
            case 4:
                // Step 23 comes from the second hand-over in room 6. It gives plas and text 25,
                // moves to step 24, which opens room 6's east exit, and rebuilds the map with
                // pprrii cleared.
                if (viddos==23){
                    lvlt=25;
                    globalk = 2;
                    mapobject.pprrii=false;
                    viddos=24;
                    plas=true;
                    try {
                                mapobject.createObject(level, twoworld);
                            } catch (IOException e) {
                            }
                    
                }
                
                // South edge back to room 1 at (185, 62).
                if (hero.getY() > 176) {
                    hero.setPosition(185, 62);
                    x = -104;
                    y = -13;
                    oldx = 185;
                    oldy = 62;
                    level = 1;
                    nextLevel(false);
                }
                break;
            case 5:
                // A 9 px wide doorway (x 118 to 126) at y exactly 51 leads back to room 2.
                if(hero.getX()>117 && hero.getX()<127 && hero.getY()==51){
                hero.setPosition(313, 96);
                x = -195;
                y = 0;
                level = 2;
                nextLevel(false);
                }
                // South exit to room 6 opens when kluch is held or zvezd was taken (zvezzzd 2).
                // kluch is used up on the way, and text 15 shows only when it was held.
                if (hero.getY() > 224) {
                    if ((kluch==false)&&(zvezzzd<=1)){
                      hero.setPosition(hero.getX(), 222);  
                      lvlt=14;
                      globalk = 2;
                    }else{
                    if (kluch==true) {
                        lvlt=15;
                        globalk = 2;
                    } 
                    kluch=false;
                    level = 6;  
                    
                    nextLevel(false);
                    hero.setPosition(74, 58);
                    x = -26;
                    y = -6;
                    }
                }
                
                // In the normal world the monster runs Logik; pixel-level contact sends the hero
                // into the alternate world without leaving the room.
                if (twoworld == false) {
                    monstr.Logik(hero.getX(), hero.getY(), mapobject);
                    if (hero.collidesWith(monstr, true) == true) {
                        twoworld = true;
                        nextLevel(true);
                    }
                }
                break;
            case 6:
                 // At step 18, passing y 120 starts step 19: text 16, the horse placed at x -180
                 // and the hero stopped. vidos then walks it right 1 px per frame until x passes
                 // 290, which takes 471 frames.
                 if (hero.getY() > 120){
                     if (viddos==18){
                         viddos=19;
                         lvlt=16;
                         globalk = 2;
                         mapobject.horse.setPosition(-180,143);
                         hero.dvig=false;
                         
                     } 
                 }
                if (hero.collidesWith(mapobject.dver, false) == true) {
                    mapobject.dver.setFrame(mapobject.kamin.checkSequence());
                    globalk = 10;
                    hero.dvig = false;
                    if (mapobject.dver.getFrame() == 4) {
                        level = 5;
                        globalk = 1;
                        mapobject.dver.setFrame(0);
                        nextLevel(false);
                        hero.setPosition(146, 213);
                        x = -64;
                        y = -70;
                    }
                }
                // The room-6 monster moves between two spots as the hero crosses y 310: below, to
                // (193, 404) with timd 147; above, back to (503, 211) with timd 415. At exactly
                // 310 neither runs.
                if (hero.getY() > 310 && !clic) {
                    clic = true;
                    monstr.setPosition(193, 404);
                    monstr.timedvig = 0;
                    monstr.rl = false;
                    monstr.timd = 147;
                }
                if (hero.getY() < 310 && clic) {
                    clic = false;
                    monstr.setPosition(503, 211);
                    monstr.timedvig = 0;
                    monstr.rl = false;
                    monstr.timd = 415;
                }
                // South edge to room 7 at (98, 7).
                if (hero.getY() > 558) {
                    level = 7;
                    nextLevel(false);
                    hero.setPosition(98, 7);
                    x = -17;
                    y = 46;
                }
                // Step 21: touching zvezd, with no fire needed here, uses up lopata, sets mogil,
                // rebuilds room 6's map and shows text 19 at step 22.
                if (viddos==21){
                    mapobject.zvezd.setFrame(mapobject.azvez.checkSequence());
                    if (hero.collidesWith(mapobject.zvezd, false) == true) {
                      mapobject.zvezd.setVisible(false);
                      lopata=false;
                      mapobject.zvezd.setPosition(-10,-10);
                      viddos=22;
                      mapobject.mogil=true;
                      try {
                                mapobject.createObject(6, twoworld);
                            } catch (IOException e) {
                            }
                     lvlt=19;
                         globalk = 2;
                    }
                }
                // East edge past x 505 leads to room 8 only at step 24; otherwise text 20 shows
                // and the hero is held at 503.
                if (hero.getX() > 505) {
                    if (viddos==24){
                        level=8;
                        nextLevel(false);
                    }else{
                  lvlt = 20;
                  globalk = 2;
                  hero.setPosition(503,hero.getY());
                    }
                }
                if (twoworld == false) {
                    monstr.Logik(hero.getX(), hero.getY(), mapobject);
                    if (hero.collidesWith(monstr, true) == true) {
                        twoworld = true;
                        nextLevel(true);
                    }
                }
                break;
            case 7:
                // Fire on the item at xa, ya takes it: aptech set, aapp 3, and the item moved
                // off-map.
                if (hero.collidesWith(mapobject.apt,mapobject.xa, mapobject.ya, false) == true) {
                    if (fire) {
                        aptech = true;
                        mapobject.aapp=3;
                        mapobject.xa=-10;
                        mapobject.ya=-10;
                      
                    }
                }
                // North edge back to room 6 at (194, 550), with the camera at (-90, -414).
                if (hero.getY() < 5) {
                    level = 6;
                    nextLevel(false);
                    hero.setPosition(194, 550);
                    x = -90;
                    y = -414;
                }
                // Step 20: fire on zvezd gives lopata, step 21 and text 18.
                if (viddos==20){
                  mapobject.zvezd.setFrame(mapobject.azvez.checkSequence());
                    if (hero.collidesWith(mapobject.zvezd, false) == true) {
                    if (fire) {
                    fire=false;
                    mapobject.zvezd.setVisible(false);
                    lopata=true;
                    mapobject.zvezd.setPosition(-10,-10);
                    viddos=21;
                     lvlt=18;
                     globalk = 2;
                    }
                    } 
                }
                if (twoworld == false) {
                    monstr.Logik(hero.getX(), hero.getY(), mapobject);
                    if (hero.collidesWith(monstr, true) == true) {
                        twoworld = true;
                        nextLevel(true);
                    }
                }
                break;
        }
          // herov follows the hero after every move of this tick.
          herov.Dvig(hero);
        // Saves once per room change, since save sets savelevel to level. A switch between worlds
        // inside one room does not save.
        if (level != savelevel) {
            save();
        }
    }

    /**
     * Keeps what the story reads later in the phone's record store, one record, replaced by each
     * save. A failed save is ignored.
     */
    void save() {
        // Set before the write, so a failed write still counts as saved and is not retried on
        // every tick.
        savelevel = level;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            // Sixteen ints. prizrak's x is written only at step 7, the one step at which load
            // places prizrak; from step 8 the object is null, so 0 is written otherwise.
            int[] num = {level, viddos, hero.getX(), hero.getY(), x, y, hero.life, red, zvezzzd, twosm, lvlt, korpr,
                mapobject.aapp, mapobject.xa, mapobject.ya, viddos == 7 ? mapobject.prizrak.getX() : 0};
            // Sixteen booleans follow the ints, 80 bytes in all. load reads both in this exact
            // order, so any change here needs the same change there.
            boolean[] flag = {twoworld, aptech, kluch, lopata, plas, trup1, trup2, tik, clic, mapobject.vxod,
                mapobject.tr, mapobject.tr2, mapobject.mogil, mapobject.pprrii, mapobject.izada, mapobject.zvezd.isVisible()};
            for (int i = 0; i < num.length; i++) {
                out.writeInt(num[i]);
            }
            for (int i = 0; i < flag.length; i++) {
                out.writeBoolean(flag[i]);
            }
            byte[] data = bytes.toByteArray();
            // Created if absent. The first addRecord in a new store gets id 1, which setRecord and
            // saved() use after that.
            RecordStore rs = RecordStore.openRecordStore("save", true);
            if (rs.getNumRecords() == 0) {
                rs.addRecord(data, 0, data.length);
            } else {
                rs.setRecord(1, data, 0, data.length);
            }
            rs.closeRecordStore();
        } catch (Exception e) {
        }
    }

    /**
     * The game saved last, or null where there is none.
     */
    static DataInputStream saved() {
        // Opening without create throws when nothing was saved, and the catch turns that into
        // null.
        try {
            RecordStore rs = RecordStore.openRecordStore("save", false);
            byte[] data = rs.getRecord(1);
            rs.closeRecordStore();
            return new DataInputStream(new ByteArrayInputStream(data));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Continues a saved game: sets the saved flags, builds the saved room, puts the hero and the
     * camera where they were and hands input to walking. What the story had removed stays removed.
     */
    void load(DataInputStream in) throws IOException {
        level = in.readInt();
        viddos = in.readInt();
        // Positions wait in locals because nextLevel below moves the hero and camera in some rooms
        // and resets xa and ya; they are applied after it.
        int hx = in.readInt();
        int hy = in.readInt();
        int cx = in.readInt();
        int cy = in.readInt();
        hero.life = in.readInt();
        red = in.readInt();
        // save widened these two to int; they are narrowed back here.
        zvezzzd = (byte) in.readInt();
        twosm = (byte) in.readInt();
        lvlt = in.readInt();
        korpr = in.readInt();
        mapobject.aapp = in.readInt();
        int xa = in.readInt();
        int ya = in.readInt();
        int px = in.readInt();
        twoworld = in.readBoolean();
        aptech = in.readBoolean();
        kluch = in.readBoolean();
        lopata = in.readBoolean();
        plas = in.readBoolean();
        trup1 = in.readBoolean();
        trup2 = in.readBoolean();
        tik = in.readBoolean();
        clic = in.readBoolean();
        mapobject.vxod = in.readBoolean();
        mapobject.tr = in.readBoolean();
        mapobject.tr2 = in.readBoolean();
        mapobject.mogil = in.readBoolean();
        mapobject.pprrii = in.readBoolean();
        mapobject.izada = in.readBoolean();
        mapobject.zvezd.setVisible(in.readBoolean());
        // Objects the story drops are nulled as it does: kam once vxod is set, prizrak from step
        // 8, the horse from step 20.
        if (mapobject.vxod) {
            mapobject.kam = null;
        }
        if (viddos >= 8) {
            mapobject.prizrak = null;
            mapobject.priz = null;
        }
        if (viddos >= 20) {
            mapobject.horse = null;
        }
        // The story reaches every room with the map's slots emptied and, from room 5 on, with the
        // doors and door animation that room 2 built: building room 2 first does the same.
        mapobject.createObject(2, twoworld);
        // Builds the saved room as a room entry, including a new monster in rooms 5 to 7 in the
        // normal world.
        nextLevel(false);
        // Step 7 is the only one with prizrak walking; it resumes from the saved x at y 67.
        if (viddos == 7) {
            mapobject.prizrak.setPosition(px, 67);
            mapobject.prizrak.setVisible(true);
        }
        hero.setPosition(hx, hy);
        x = cx;
        y = cy;
        mapobject.xa = xa;
        mapobject.ya = ya;
        // Matching savelevel keeps the next tick from saving again at once.
        savelevel = level;
        globalk = 1;
        // Same reset of the text scroll as closing a text.
        ttext.ycor = getHeight() - 39;
    }

    /**
     * Runs one frame of story step num. Each case waits for its condition, then sets the next
     * step, often with a text (lvlt) and globalk 2. Steps 6, 8, 10, 13, 16, 18 and 20 to 25 have
     * no case and wait for the room checks in updateGame.
     */
    void vidos(int num) {
        switch (num) {

            case 1:
                // Waits for the opening pan. updateGame raises y by 1 per frame while the hero at
                // y 72 is within 45 px of the top, so y goes from -150 to -27 in 123 frames.
                if (y == -27) {
                    lvlt = 2;
                    globalk = 2;
                    viddos = 2;
                    ttext.ycor = getHeight() - 39;

                }
                break;
            case 2:
                // Touching slot 0 starts a slide: globalk 5 locks input and, while dev is set,
                // slot 0 moves 1 px left and loses 3 alpha per frame until its x is 210.
                if (hero.collidesWith(mapobject.object[0], mapobject.x[0], mapobject.y[0], false) == true) {
                    globalk = 5;
                    dev = true;
                    hero.dvig = false;
                }
                if ((dev == true) && (mapobject.x[0] != 210)) {

                    mapobject.object[0] = setAlpha(alph, mapobject.object[0]);
                    alph -= 3;
                    mapobject.x[0]--;
                }
                // At 210 slot 0 is made opaque again and moved to x 73, and text 3 follows.
                if (mapobject.x[0] == 210) {
                    globalk = 2;
                    viddos = 3;
                    lvlt = 3;
                    mapobject.object[0] = setAlpha(255, mapobject.object[0]);
                    mapobject.x[0] = 73;
                    dev=false;
                }
                break;
            case 3:
                if (hero.collidesWith(mapobject.object[0], mapobject.x[0], mapobject.y[0], false) == true) {

                    lvlt = 4;
                    globalk = 2;
                    hero.dvig = false;
                    viddos = 4;
                    // tm makes the blackout run once: the game thread sleeps 2.5 s on a black
                    // screen, then a red line is drawn 40 px above the bottom.
                    if (tm == 0) {
                        g.setColor(0, 0, 0);
                        g.fillRect(0, 0, screenWidth, screenHeight);
                        repaint();
                        try {
                            Thread.sleep(2500);
                        } catch (InterruptedException e) {
                        }
                        tm = 1;
                        g.setColor(200, 0, 0);
                        g.drawLine(0, screenHeight - 40, screenWidth, screenHeight - 40);
                    }

                }
                break;
            case 4:
                if (hero.collidesWith(mapobject.object[1], mapobject.x[1], mapobject.y[1], false) == true) {

                    lvlt = 5;
                    globalk = 2;
                    hero.dvig = false;
                    viddos = 5;

                }
                break;
            case 5:
                // Drains 1 life point and adds 2 red per frame until life is 30. From life 100 and
                // red 0 that takes 70 frames and leaves red at 140.
                hero.life--;
                red += 2;
                if (hero.life == 30) {
                    lvlt = 6;
                    viddos = 6;
                    globalk = 2;
                }

                break;
            case 7:
                // prizrak walks left 1 px per frame, animated by priz, and is dropped at x 76,
                // which moves the story to step 8.
                mapobject.prizrak.move(-1, 0);
                mapobject.prizrak.setFrame(mapobject.priz.checkSequence());
                if (mapobject.prizrak.getX() == 76) {
                    mapobject.prizrak.setVisible(false);
                    mapobject.prizrak = null;
                    mapobject.priz = null;
                    viddos = 8;
                }
                break;
            case 9:
                // Runs once: it changes two cells of black, parks dver off-map and moves to step
                // 10.
                black.setCell(7, 1, 70);
                black.setCell(7, 2, 28);
                mapobject.dver.setPosition(-15, -15);
                viddos = 10;
                break;
            case 11:
                // Starts the sequence that draw runs while korpriz is set.
                korpriz = true;
                break;
            case 12:
                lvlt = 10;
                globalk = 2;
                hero.setPosition(193, 257);
                viddos = 13;
                break;
            case 14:
                hero.dvig=false;
                // Fades slots 3 and 4 in with input locked, rebuilding both images with alpha
                // korpr = 0, 3, up to 249 over 84 frames; 252 is a multiple of 3, so the != test
                // is met. Then text 12 and step 15.
                if (korpr != 252) {
                    globalk = 99;
                mapobject.object[3]=setAlpha(korpr, mapobject.object[3]);
                mapobject.object[4]=setAlpha(korpr, mapobject.object[4]);
                korpr += 3;
                } else {
                    lvlt = 12;
                    globalk = 2;
                    viddos = 15;
                }
                break;
            case 15:
                // Fades them back out by 3 until korpr is 0, then moves both off-map, clears izada
                // and shows text 13 at step 16.
                if (korpr != 0) {
                    globalk = 99;
                mapobject.object[3]=setAlpha(korpr, mapobject.object[3]);
                mapobject.object[4]=setAlpha(korpr, mapobject.object[4]);
                korpr -= 3;
                } else {
                    viddos = 16;
                    globalk = 1;
                    mapobject.izada=false;
                    mapobject.x[3] = -20;
				mapobject.y[3] = -20;
                mapobject.x[4] = -20;
				mapobject.y[4] = -20;
                    lvlt = 13;
                    globalk = 2;
                }
                break;
            case 17:
                // Text 11; the room-1 south exit moved the story to step 17.
                lvlt = 11;
                globalk = 2;
                viddos = 18;
                break;
            case 19:
                // Walks the horse right 1 px per frame, with slot 0 moving along and input locked.
                // Past x 290 the horse is dropped, slot 0 moves off-map and text 17 starts step
                // 20.
                globalk = 99;
                mapobject.x[0]++;
                mapobject.horse.setVisible(true);
                mapobject.horse.move(1, 0);
                mapobject.horse.setFrame(mapobject.azvez.checkSequence());
                if (mapobject.horse.getX()>290){
                    viddos=20;
                    mapobject.horse.setVisible(false);
                    mapobject.horse=null;
                    globalk = 1;
                    mapobject.x[0] =-50;
                mapobject.y[0] =-60;
                    lvlt = 17;
                    globalk = 2;
                }
                break;
            case 26:
                // Hands input to the room-8 run in keys.
                globalk=33;
                  break;  
                
        }
    }

    /**
     * Reads the key flags of the superclass according to globalk. Movement flags are read as held,
     * while rightsoft and the inventory's left and right are cleared once used, so each acts once.
     */
    void keys() {

        if (leftsoft == true) {
        }
        switch (globalk) {
            case 1://Управление
                ////////////ОСНОВНОЕ///////////
                if (rightsoft == true) {
                    globalk = 3;
                    invent = true;
                    rightsoft = false;
                    hero.dvig = false;

                }
                // Each held direction calls moveHero with its code: 1 down, 2 up, 3 left, 4 right.
                // Several can apply in the same frame.
                if (down == true) {
                    hero.moveHero(1);
                }
                if (up == true) {
                    hero.moveHero(2);
                }
                if (left == true) {
                    hero.moveHero(3);
                }
                if (right == true) {
                    hero.moveHero(4);
                }
                // stay() is called only when no direction and no fire is held.
                if ((left == false) && (right == false) && (down == false) && (up == false) && (fire == false)) {
                    hero.stay();
                }

                if (fire) {
                }

                break;
            case 2://Текст
                // up and down scroll the text by moving ttext.ycor; fire closes it, restores
                // walking and puts ycor back at 39 px above the bottom.
                if (up == true) {
                    ttext.ycor--;
                }
                if (down == true) {
                    ttext.ycor++;
                }
                if (fire == true) {
                    globalk = 1;
                    ttext.ycor = getHeight() - 39;
                }
                break;
            case 3: //Инвентарь
                if (rightsoft == true) {
                    globalk = 1;
                    invent = false;
                    rightsoft = false;
                }
                // The cursor steps 19 px between 0 and 152, and the flag is cleared after one
                // step.
                if (left == true) {
                    if (xvibor != 0) {
                        xvibor -= 19;

                    }
                    left = false;
                }
                if (right == true) {
                    if (xvibor != 152) {
                        xvibor += 19;
                    }
                    right = false;
                }
                // Fire acts only on the first slot: with aptech it restores life to 100, clears
                // red, uses up the item and closes the inventory.
                if (fire == true) {
                    switch (xvibor) {
                        case 0:
                            if (aptech == true) {
                                hero.life = 100;
                                red = 0;
                                aptech = false;
                                globalk = 1;
                                invent = false;
                            }
                            break;
                    }
                }

                break;
            case 33:
                // Room-8 run: up and down steer slot 0 between y 5 and 60 at a fixed x of -12.
                // Walls, floor and kamen move 2 px left per frame under a fixed camera at (-50,
                // 39).
                if (up) mapobject.y[0]--;
                if (down) mapobject.y[0]++;
                mapobject.x[0]=-12;
                
                
                
                 black.move(-2, 0);
                background.move(-2, 0);

                x=-50;
                y=39;
                if (mapobject.y[0]<5){ mapobject.y[0]=5;}
                if (mapobject.y[0]>60){ mapobject.y[0]=60;}
                mapobject.kamen.move(-2, 0);
                 // The run ends once the floor layer is left of x -2250; the second end image
                 // stays 10 s before the exit.
                 if (background.getX() < -2250) {
            try {
                g.setColor(0, 0, 0);
                g.fillRect(0, 0, screenWidth, screenHeight);
                Image over = Image.createImage("/gameover2.jpg");
                g.drawImage(over, screenWidth / 2 - (over.getWidth() / 2), screenHeight / 2 - (over.getHeight() / 2), 0);
                repaint();
                try {
                    Thread.sleep(10000);
                } catch (InterruptedException e) {
                }
            } catch (IOException ex) {
            }
            stop();
            midlet.exitGame();
                        }
                  // A pixel-level hit by kamen costs 20 life and adds 40 red, and kamen restarts
                  // at x 200 in a random lane: a draw over 5 picks y 79 (5 of 11 values),
                  // otherwise y 20 (6 of 11).
                  if (mapobject.kamen.collidesWith(mapobject.object[0], mapobject.x[0], mapobject.y[0], true) == true){
                      rrd=getInt(0,10);
                      if (rrd>5) ykam=79;
                      else ykam=20;
                      hero.life-=20;
                      red+=40;
                   mapobject.kamen.setPosition(200,ykam);
                  }
                  // A kamen that passes x -100 without a hit restarts the same way.
                  if (mapobject.kamen.getX()<-100){
                      rrd=getInt(0,10);
                      if (rrd>5) ykam=79;
                      else ykam=20;
                    mapobject.kamen.setPosition(200,ykam);  
                  }
                  // Hits of 20 can skip over 1, so zero or negative life also ends the game here.
                  if ((hero.life <= 0)||(hero.life == 1)) {
            try {
                g.setColor(0, 0, 0);
                g.fillRect(0, 0, screenWidth, screenHeight);
                Image over = Image.createImage("/gameover.png");
                g.drawImage(over, screenWidth / 2 - (over.getWidth() / 2), screenHeight / 2 - (over.getHeight() / 2), 0);
                repaint();
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                }
            } catch (IOException ex) {
            }
            stop();
            midlet.exitGame();
                  }
                break;
        }

    }

    /**
     * Append order is paint order, with index 0 drawn on top: hero over the fireplace, over
     * black, over background.
     */
    final void appendLayers() {
        gameManager.append(hero);
        gameManager.append(mapobject.kam);
        gameManager.append(black);
        gameManager.append(background);
        // herov goes into hv, which draw paints separately.
        hv.append(herov);

    }

    /**
     * Only clears gameThread; run leaves its loop once the current frame ends.
     */
    public void stop() {
        gameThread = null;
    }

    /**
     * Each frame has a 5 in 26 chance (rn 1, 3, 7, 11 or 15 of 0..25) of two white strokes from a
     * random point. Each stroke ends at a random point up to 25 px away, in a direction fixed by
     * the case.
     */
    void flash() {
        int rn = getInt(0, 25);
        g.setColor(255, 255, 255);
        int rx, ry;
        switch (rn) {
            case 1:
                rx = getInt(0, getWidth());
                ry = getInt(0, getHeight());
                g.drawLine(rx, ry, getInt(rx, rx + 15), getInt(ry, ry + 15));
                g.drawLine(rx, ry, getInt(rx, rx + 25), getInt(ry, ry + 15));
                break;
            case 3:
                rx = getInt(0, getWidth());
                ry = getInt(0, getHeight());
                g.drawLine(rx, ry, getInt(rx - 15, rx), getInt(ry - 20, ry));
                g.drawLine(rx, ry, getInt(rx - 20, rx), getInt(ry - 15, ry));
                break;
            case 7:
                rx = getInt(0, getWidth());
                ry = getInt(0, getHeight());
                g.drawLine(rx, ry, getInt(rx - 10, rx), getInt(ry, ry + 20));
                g.drawLine(rx, ry, getInt(rx, rx + 10), getInt(ry - 20, ry));
                break;
            case 11:
                rx = getInt(0, getWidth());
                ry = getInt(0, getHeight());
                g.drawLine(rx, ry, getInt(rx, rx + 15), getInt(ry - 15, ry));
                g.drawLine(rx, ry, getInt(rx - 25, rx), getInt(ry, ry + 15));
                break;
            case 15:
                rx = getInt(0, getWidth());
                ry = getInt(0, getHeight());
                g.drawLine(rx, ry, getInt(rx - 20, rx), getInt(ry - 10, ry));
                g.drawLine(rx, ry, getInt(rx, rx + 20), getInt(ry, ry + 10));
                break;
        }

    }

    /**
     * Returns a new image in which the alpha of every non-zero pixel is replaced by va, which must
     * be 0..255; colour is kept. For va 128, 0xFF336699 becomes 0x80336699. Pixels that are
     * exactly 0 are left as they are, so a pixel that becomes 0 stays transparent in later passes.
     */
    public final Image setAlpha(int va, Image pic) {
        int buff[] = new int[pic.getWidth() * pic.getHeight()];
        // Fills buff row by row, using the image width as the scan length.
        pic.getRGB(buff, 0, pic.getWidth(), 0, 0, pic.getWidth(), pic.getHeight());
        for (int i = 0; i < buff.length; i++) {
            if (buff[i] != 0) {
                buff[i] = (va << 24) | ((buff[i] >> 16) & 0xff) << 16 | ((buff[i] >> 8) & 0xff) << 8 | (buff[i]) & 0xff;
            }
        }
        // true makes createRGBImage keep the alpha channel.
        return Image.createRGBImage(buff, pic.getWidth(), pic.getHeight(), true);
    }

    /**
     * Rebuilds the current room for level and world: a new layer manager, createObject for the
     * room, the normal or alternate tile images chosen by twoworld, then the room's layers. nonew
     * false is a room entry that also places hero, camera, monster and story objects. nonew true
     * switches worlds in place, keeping positions and leaving monsters out.
     */
    void nextLevel(boolean nonew) {

        background = null;
        black = null;
        gameManager = null;
        // Layers appended first paint on top, so in each case below the hero is appended before
        // walls and floor.
        gameManager = new LayerManager();
        try {
            mapobject.createObject(level, twoworld);
        } catch (IOException e) {
        }
        if (!twoworld) {
            try {

                imageBackground = Image.createImage("/pol.png");
                imageBackground2 = Image.createImage("/black.png");


            } catch (IOException ex) {
            }
        } else {

            try {

                imageBackground = Image.createImage("/cpol.png");
                imageBackground2 = Image.createImage("/cblack.png");


            } catch (IOException ex) {
            }

        }
        if (nonew == false) {

            switch (level) {
                case 1:

                    background = new Background(10, 10, imageBackground, 32, 32, level);
                    black = new Black(16, 15, imageBackground2, 24, 24, level);
                    gameManager.append(hero);
                    // kam is appended only while it exists, before the korpriz sequence ends.
                    if (mapobject.kam!=null)gameManager.append(mapobject.kam);
                    gameManager.append(black);
                    gameManager.append(background);

                    break;
                case 2:
                    // xa and ya are moved off-map on each entry to room 2.
                    mapobject.xa=-10;
                    mapobject.ya=-10;
                    background = new Background(15, 5, imageBackground, 32, 32, level);
                    black = new Black(22, 16, imageBackground2, 24, 24, level);
                    gameManager.append(hero);
                    if (mapobject.prizrak!=null) gameManager.append(mapobject.prizrak);
                    gameManager.append(mapobject.dver);
                    gameManager.append(mapobject.dver2);
                    // zvezd joins room 2 from step 18 until it is taken.
                    if(zvezzzd==1){
                    if (viddos>17){
                    gameManager.append(mapobject.zvezd);
                    }}
                    gameManager.append(black);
                    gameManager.append(background);
                    break;
                case 3:
                    background = new Background(8, 8, imageBackground, 32, 32, level);
                    black = new Black(13, 19, imageBackground2, 24, 24, level);
                    hero.setPosition(145, 197);
                    oldx = 171;
                    oldy = 53;
                    x = -52;
                    y = -81;
                    gameManager.append(hero);
                    // The room-3 monster appears only at step 10.
                    if (viddos == 10) {
                        gameManager.append(monstr);
                        monstr.setPosition(145, 107);
                        monstr.setVisible(true);
                    }
                    gameManager.append(black);
                    gameManager.append(background);
                    break;
                case 4:
                    background = new Background(7, 7, imageBackground, 32, 32, level);
                    black = new Black(11, 18, imageBackground2, 24, 24, level);
                    hero.setPosition(122, 173);
                    x = -40;
                    y = -57;
                    oldx = 122;
                    oldy = 173;
                    gameManager.append(hero);
                    gameManager.append(black);
                    gameManager.append(background);
                    break;
                case 5:
                    background = new Background(9, 9, imageBackground, 32, 32, level);
                    black = new Black(13, 13, imageBackground2, 24, 24, level);
                    gameManager.append(hero);
                    if (!twoworld) {
                        // Each entry builds a new Monstr, so its state starts over.
                        monstr = new Monstr(imgm, 42, 40, 4, 50, 150);
                        gameManager.append(monstr);
                        monstr.setPosition(218, 186);
                    }
                    gameManager.append(black);
                    gameManager.append(background);
                    break;
                case 6:
                    background = new Background(25, 25, imageBackground2, 24, 24, level);
                    black = new Black(25, 25, imageBackground2, 24, 24, level);
                    if (viddos==18){
                    gameManager.append(mapobject.horse);}
                    if (viddos==21){
                    gameManager.append(mapobject.zvezd);
                    mapobject.zvezd.setPosition(431, 134);
                    mapobject.zvezd.setVisible(true);}
                    gameManager.append(hero);
                    if (!twoworld) {
                        monstr = new Monstr(imgm, 42, 40, 4, 50, 415);
                        gameManager.append(monstr);
                        monstr.setPosition(503, 211);
                        // clic matches the monster's start at the upper spot.
                        clic = false;
                    }
                    gameManager.append(mapobject.dver);
                    gameManager.append(black);
                    gameManager.append(background);
                    break;
                case 7:
                    background = new Background(20, 20, imageBackground2, 24, 24, level);
                    black = new Black(20, 20, imageBackground2, 24, 24, level);
                    gameManager.append(hero);
                    if (viddos==20){
                    gameManager.append(mapobject.zvezd);
                    mapobject.zvezd.setPosition(387, 310);
                    }
                    if (!twoworld) {
                        monstr = new Monstr(imgm, 42, 40, 3, 50, 350);
                        monstr.setPosition(94, 344);
                        gameManager.append(monstr);
                    }
                   
                    gameManager.append(black);
                    gameManager.append(background);
                    break;
                case 8:
                    // Room 8 is built for the run; hero and kamen start at y 79, one of the two
                    // kamen lanes.
                    background = new Background(100, 6, imageBackground2, 24, 24, level);
                    black = new Black(100, 6, imageBackground2, 24, 24, level);
                    gameManager.append(hero);
                    gameManager.append(mapobject.kamen);
                     mapobject.kamen.setPosition(400,79);
                     hero.setPosition(75,79);
                    x = -32;
                    y = 39;
                     gameManager.append(black);
                    gameManager.append(background);
                    mapobject.xa=-50;
                    mapobject.ya=-50;
                    break;


            }


        } else {
            // World switch: same room layout, with no hero or camera move and no monster or
            // prizrak.
            switch (level) {
                case 1:

                    background = new Background(10, 10, imageBackground, 32, 32, level);
                    black = new Black(16, 15, imageBackground2, 24, 24, level);
                    gameManager.append(hero);
                    if (mapobject.kam!=null)gameManager.append(mapobject.kam);
                    gameManager.append(black);
                    gameManager.append(background);

                    break;
                case 2:
                    background = new Background(15, 5, imageBackground, 32, 32, level);
                    black = new Black(22, 16, imageBackground2, 24, 24, level);
                    gameManager.append(hero);
                    gameManager.append(mapobject.dver);
                    gameManager.append(mapobject.dver2);
                    gameManager.append(black);
                    gameManager.append(background);
                    break;
                case 3:
                    background = new Background(8, 8, imageBackground, 32, 32, level);
                    black = new Black(13, 19, imageBackground2, 24, 24, level);
                    gameManager.append(hero);
                    gameManager.append(black);
                    gameManager.append(background);
                    break;
                case 4:
                    background = new Background(7, 7, imageBackground, 32, 32, level);
                    black = new Black(11, 18, imageBackground2, 24, 24, level);
                    gameManager.append(hero);
                    gameManager.append(black);
                    gameManager.append(background);
                    break;
                case 5:
                    background = new Background(9, 9, imageBackground, 32, 32, level);
                    black = new Black(13, 13, imageBackground2, 24, 24, level);
                    gameManager.append(hero);
                    gameManager.append(black);
                    gameManager.append(background);
                    break;
                case 6:
                    background = new Background(25, 25, imageBackground2, 24, 24, level);
                    black = new Black(25, 25, imageBackground2, 24, 24, level);
                    if (viddos==18){
                    gameManager.append(mapobject.horse);}
                   if (viddos==21){
                    gameManager.append(mapobject.zvezd);
                    mapobject.zvezd.setPosition(431, 134);
                    mapobject.zvezd.setVisible(true);
                   }
                    gameManager.append(hero);
                    gameManager.append(mapobject.dver);
                    gameManager.append(black);
                    gameManager.append(background);
                    break;
                case 7:
                    background = new Background(20, 20, imageBackground2, 24, 24, level);
                    black = new Black(20, 20, imageBackground2, 24, 24, level);
                    gameManager.append(hero);
                    if (viddos==20){
                    gameManager.append(mapobject.zvezd);
                    mapobject.zvezd.setPosition(387, 310);
                    }
                    gameManager.append(black);
                    gameManager.append(background);
                    break;



            }

        }


    }

    /**
     * Inclusive range: getInt(0, 10) gives one of 11 values. If max is below min - 1, nextInt
     * throws.
     */
    int getInt(int min, int max) {
        return min + rand.nextInt(max - min + 1);

    }
}
