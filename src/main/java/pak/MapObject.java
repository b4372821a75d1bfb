/*
 * Holds the scenery for each room: ten image slots with parallel x and y offsets that drawObject
 * paints relative to a map origin, plus sprites and animations such as kam, dver, dver2, prizrak,
 * zvezd, horse and kamen. The constructor loads shared images and sprites once. createObject then
 * fills or clears slots for a room number and uses its boolean to pick a second image set, mostly
 * files with a "c" prefix. Flags such as vxod, tr, tr2, izada, pprrii, mogil and aapp decide which
 * optional pieces a room gets, so they must be set before the call.
 */
package pak;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class MapObject
{
/**
 * Slot i is in use when object[i] is non-null. x[i] and y[i] are its offset in map coordinates,
 * used both for drawing and by Monstr.sprhit for bounding-box collision.
 */
public int x[];
public int y[];
public Image[] object;
Sprite kam;
Sprite dver;
Sprite dver2;
Sprite prizrak;
Sprite zvezd;
Sprite horse;
Sprite kamen;
Animation kamin;
Animation priz;
Animation azvez;
Image apt;
int xa;
int ya;
int aapp=1;
boolean vxod;
boolean tr=true;
boolean tr2=true;
Image ka1;
Image ka2;
boolean mogil;
boolean pprrii;
boolean izada=true;
Image kor;
Image korp;
Image korprozp;

/**
 * Any missing resource makes createImage throw IOException, which leaves the constructor, so no
 * partly built MapObject is returned.
 */
MapObject() throws IOException {
		x=new int[10];
		y=new int[10];
                object=new Image[10];

		Image ka = Image.createImage("/kam.png");
		ka1 = Image.createImage("/dver.png");
		ka2 = Image.createImage("/cdver.png");
                Image kkaa = Image.createImage("/kamen.png");
		Image pr = Image.createImage("/prizr.png");
		Image zv = Image.createImage("/zvezd.png");
		Image hor = Image.createImage("/horse.png");
		kor = Image.createImage("/kor2.png");
		apt = Image.createImage("/apt2.png");
		korprozp = Image.createImage("/korprozp.png");
		korp = Image.createImage("/korp.png");
                
		// Each frame-sheet image must have a width and height that are multiples of the given
		// frame size, otherwise the Sprite constructor throws.
		kam = new Sprite(ka,32,34);
                dver = new Sprite(ka1,20,44);
                kamen = new Sprite(kkaa);
                // This parks kamen outside the map until other code places it.
                kamen.setPosition(-30, -30);
                dver2 = new Sprite(ka1,20,44);
		prizrak = new Sprite(pr,19,40);
		horse = new Sprite(hor,71,50);
                zvezd = new Sprite(zv,7,7);
		priz = new Animation(5);
		priz.setSequence(new int[]{0,1,2});
                azvez = new Animation(8);
		azvez.setSequence(new int[]{0,1,2,3});
		// Only visibility is set for these three; their positions stay at the Sprite default of
		// 0,0.
		zvezd.setVisible(false);
		prizrak.setVisible(false);
		horse.setVisible(false);
		// This places apt 10 px left of and above the map origin until room 3 with aapp 1, or room
		// 7 with aapp 2, moves it.
		xa=-10; ya=-10;
	}
		
 /**
  * Every offset is added to xm and ym, so passing a scrolled map origin moves all slots together.
  * Anchor 0 means top-left. Empty slots are skipped, and apt is drawn last, so it covers slots
  * that overlap it.
  */
 void drawObject(Graphics g,int xm,int ym)
 {
     if (object[0]!=null) g.drawImage(object[0],xm+x[0],ym+y[0],0);
     if (object[1]!=null) g.drawImage(object[1],xm+x[1],ym+y[1],0);
     if (object[2]!=null) g.drawImage(object[2],xm+x[2],ym+y[2],0);
     if (object[3]!=null) g.drawImage(object[3],xm+x[3],ym+y[3],0);
     if (object[4]!=null) g.drawImage(object[4],xm+x[4],ym+y[4],0);
     if (object[5]!=null) g.drawImage(object[5],xm+x[5],ym+y[5],0);
     if (object[6]!=null) g.drawImage(object[6],xm+x[6],ym+y[6],0);
     if (object[7]!=null) g.drawImage(object[7],xm+x[7],ym+y[7],0);
     if (object[8]!=null) g.drawImage(object[8],xm+x[8],ym+y[8],0);
     if (object[9]!=null) g.drawImage(object[9],xm+x[9],ym+y[9],0);
     if (apt!=null) g.drawImage(apt, xm+xa, ym+ya, 0);
 }
	 /**
	  * When tw is false the first image set is used, and when it is true the second. A value of
	  * lvl outside 1 to 8 changes nothing. Rooms 1, 3 and 5 do not clear the slots first, so
	  * higher slots keep whatever the previous room left. For example, room 4 with pprrii set
	  * fills slots 5 and 6, and those stay drawn after room 5, which sets only slots 0 to 4.
	  * Images are loaded again on every call.
	  */
	 void createObject(int lvl,boolean tw) throws IOException
	 {
             if (tw==false)
             {
		 switch (lvl) {
		 case 1:
			 kamin=new Animation(5);
			 kamin.setSequence(new int[]{0,1,2});
			 object[0]=Image.createImage("/krovat.png");
			 x[0]=287;
			 y[0]=58;
			 object[1]=Image.createImage("/tel.png");
			 x[1]=281;
			 y[1]=250;
			 object[2]=Image.createImage("/stol2.png");
			 x[2]=177;
			 y[2]=125;
			 object[3]=Image.createImage("/divan.png");
			 x[3]=225;
			 y[3]=105;
			 object[4]=Image.createImage("/divanl.png");
			 x[4]=145;
			 y[4]=105;
			 object[5]=Image.createImage("/stol.png");
			 x[5]=104;
			 y[5]=218;
			 object[6]=Image.createImage("/stul.png");
			 x[6]=120;
			 y[6]=240;

                         // With vxod set, slot 7 gets the vxod2 image and kam is not moved.
                         // Otherwise kam goes to 183,51 and slot 7 keeps its old content.
                         if (vxod==true)
                         {
                         object[7]=Image.createImage("/vxod2.png");
			 x[7]=188;
			 y[7]=48;
                         }
                         else
			 if (kam!=null) kam.setPosition(183, 51);


		 break;
		 case 2:
			 kamin=new Animation(6);
			 kamin.setSequence(new int[]{0,1,2,3,4});
                         // Room 2 has no image slots. Its door sprites are built again rather than
                         // moved, so they restart at frame 0 with the closed or open door image
                         // chosen by tw.
                         for (int i=0;i<object.length;i++)
                         object[i]=null;
                         dver=null; dver2=null;
                        dver = new Sprite(ka1,20,44);
                        dver2 = new Sprite(ka1,20,44);
                        dver.setPosition(170, 30);
                        dver2.setPosition(314, 30);
		 break;
		 case 3:
			 // Only aapp 1 places apt in this room; any other value leaves xa and ya where they
			 // were.
			 if (aapp==1) {xa=125;ya=78;}

			 object[0]=Image.createImage("/krovat.png");
			 x[0]=72;
			 y[0]=65;
                         object[1]=Image.createImage("/krovat.png");
			 x[1]=213;
			 y[1]=65;
                         object[2]=Image.createImage("/stol.png");
			 x[2]=103;
			 y[2]=71;
			 if (kam!=null) kam.setPosition(183, 51);
		 break;
		 case 4:
			 kamin=new Animation(4);
			 kamin.setSequence(new int[]{0,1});
			 for (int i=0;i<object.length;i++)
                         object[i]=null;
                         object[0]=Image.createImage("/altar.png");
			 x[0]=111;
			 y[0]=67;
                          // The loop above has nulled every slot, so a cleared flag leaves its
                          // slot, or pair of slots, empty and not drawn.
                          if (tr) {
			  object[1]=Image.createImage("/trup1.png");
			 x[1]=75;
			 y[1]=122;
                          }
		          if (tr2) {
			  object[2]=Image.createImage("/trup3.png");
			 x[2]=154;
			 y[2]=123;
                          }
		          if (izada) {
			  object[3]=Image.createImage("/ad.png");
			 x[3]=105;
			 y[3]=105;
                        object[4]=Image.createImage("/prorok.png");
			 x[4]=122;
			 y[4]=90;}
                          if (pprrii) {
			  object[5]=Image.createImage("/shon.png");
			 x[5]=85;
			 y[5]=110;
                        object[6]=Image.createImage("/emel.png");
			 x[6]=158;
			 y[6]=109;}
			 
		 break;
		 case 5:
			object[0]=Image.createImage("/korob.png");
			 x[0]=73;
			 y[0]=130;
                         object[1]=Image.createImage("/korob2.png");
			 x[1]=72;
			 y[1]=55;
                          object[2]=Image.createImage("/stol2.png");
			 x[2]=193;
			 y[2]=126;
                         object[3]=Image.createImage("/divanl.png");
			 x[3]=165;
			 y[3]=110;
                          object[4]=Image.createImage("/stul.png");
			 x[4]=208;
			 y[4]=155;

		 break;
                 case 6:
                         for (int i=0;i<object.length;i++)
                         object[i]=null;
                          // azvez is rebuilt here at 6 fps with the order 0,2,1. An x offset of
                          // -100 starts the pshen image to the left of the map origin.
                          if (horse!=null){
			azvez =new Animation(6);
			 azvez.setSequence(new int[]{0,2,1});
                          object[0]=Image.createImage("/pshen.png");
			 x[0]=-100;
			 y[0]=80;
                          }
                          // This reuses whichever dver exists: the constructor's sprite, or the
                          // one built by the latest room 2 call.
                          dver.setPosition(74, 29);
                          if (mogil)
                          {
                          object[1]=Image.createImage("/mogila.png");
			 x[1]=386;
			 y[1]=123;
                         object[2]=Image.createImage("/mogila.png");
			 x[2]=457;
			 y[2]=123;
			 }
                        break;
                        case 7:
                            // Only aapp 2 places apt here, at 70,40. azvez is rebuilt at 8 fps
                            // with the same sequence the constructor sets.
                            if (aapp==2) {xa=70;ya=40;}
                            azvez =new Animation(8);
		             azvez.setSequence(new int[]{0,1,2,3});
                             for (int i=0;i<object.length;i++)
                             object[i]=null;
                        break;
                        case 8:
                            for (int i=0;i<object.length;i++)
                             object[i]=null;
                             // Room 8 has a single slot; the loop clears every other one.
                             object[0]=Image.createImage("/mash.png");
			 x[0]=105;
			 y[0]=25;
                break;
		 }
             }
             else
                 switch (lvl) {
		 // The second set keeps the same layout as the first, but the furniture uses "c"-prefixed
		 // files. The vxod2, trup, ad, prorok, shon, emel, pshen, mogila and mash images are the
		 // same in both sets.
		 case 1:
			 kamin=new Animation(5);
			 kamin.setSequence(new int[]{0,1,2});
			 object[0]=Image.createImage("/ckrovat.png");
			 x[0]=287;
			 y[0]=58;
			 object[1]=Image.createImage("/ctel.png");
			 x[1]=281;
			 y[1]=250;
			 object[2]=Image.createImage("/cstol2.png");
			 x[2]=177;
			 y[2]=125;
			 object[3]=Image.createImage("/cdivan.png");
			 x[3]=225;
			 y[3]=105;
			 object[4]=Image.createImage("/cdivanl.png");
			 x[4]=145;
			 y[4]=105;
			 object[5]=Image.createImage("/cstol.png");
			 x[5]=104;
			 y[5]=218;
			 object[6]=Image.createImage("/cstul.png");
			 x[6]=120;
			 y[6]=240;

                         if (vxod==true)
                         {
                         object[7]=Image.createImage("/vxod2.png");
			 x[7]=188;
			 y[7]=48;
                         }
                         else if (kam!=null) kam.setPosition(183, 51);


		 break;
		 case 2:
			 kamin=new Animation(6);
			 kamin.setSequence(new int[]{0,1,2,3,4});
			 for (int i=0;i<object.length;i++)
                         object[i]=null;
                         
                         dver=null; dver2=null;
                        // These door sprites come from ka2, the cdver image, instead of ka1.
                        dver = new Sprite(ka2,20,44);
                        dver2 = new Sprite(ka2,20,44);
                        dver.setPosition(170, 30);
                        dver2.setPosition(314, 30);
		 break;
		 case 3:
			 if (aapp==1) {xa=125;ya=78;}
			 object[0]=Image.createImage("/ckrovat.png");
			 x[0]=72;
			 y[0]=65;
                         object[1]=Image.createImage("/ckrovat.png");
			 x[1]=213;
			 y[1]=65;
                         object[2]=Image.createImage("/cstol.png");
			 x[2]=103;
			 y[2]=71;
			 if (kam!=null) kam.setPosition(183, 51);
		 break;
		 case 4:
			 kamin=new Animation(4);
			 kamin.setSequence(new int[]{0,1});
                         for (int i=0;i<object.length;i++)
                         object[i]=null;
                         object[0]=Image.createImage("/caltar.png");
			 x[0]=111;
			 y[0]=67;
                          if (tr) {
			  object[1]=Image.createImage("/trup1.png");
			 x[1]=75;
			 y[1]=122;
                          }
		          if (tr2) {
			  object[2]=Image.createImage("/trup3.png");
			 x[2]=154;
			 y[2]=123;
                          }
		          if (izada) {
			  object[3]=Image.createImage("/ad.png");
			 x[3]=105;
			 y[3]=105;
                        object[4]=Image.createImage("/prorok.png");
			 x[4]=122;
			 y[4]=90;}
                          if (pprrii) {
			  object[5]=Image.createImage("/shon.png");
			 x[5]=85;
			 y[5]=110;
                        object[6]=Image.createImage("/emel.png");
			 x[6]=158;
			 y[6]=109;}
		 break;
		 case 5:
			object[0]=Image.createImage("/ckorob.png");
			 x[0]=73;
			 y[0]=130;
                         object[1]=Image.createImage("/ckorob2.png");
			 x[1]=72;
			 y[1]=55;
                          object[2]=Image.createImage("/cstol2.png");
			 x[2]=193;
			 y[2]=126;
                         object[3]=Image.createImage("/cdivanl.png");
			 x[3]=165;
			 y[3]=110;
                          object[4]=Image.createImage("/cstul.png");
			 x[4]=208;
			 y[4]=155;

		 break;
                 case 6:
                         for (int i=0;i<object.length;i++)
                         object[i]=null;
                          if (horse!=null){
			azvez =new Animation(6);
			 azvez.setSequence(new int[]{0,2,1});
                          object[0]=Image.createImage("/pshen.png");
			 x[0]=-100;
			 y[0]=80;
                          }
                          // Unlike the first set, room 6 here builds a new dver from ka2 before
                          // placing it, which drops the previous sprite's frame.
                          dver=new Sprite(ka2,20,44);
                           dver.setPosition(74, 29);
                          if (mogil)
                          {
                          object[1]=Image.createImage("/mogila.png");
			 x[1]=386;
			 y[1]=123;
                         object[2]=Image.createImage("/mogila.png");
			 x[2]=457;
			 y[2]=123;
			 }
                        break;
                        case 7:
                            if (aapp==2) {xa=70;ya=40;}
                            azvez =new Animation(8);
		             azvez.setSequence(new int[]{0,1,2,3});
                             for (int i=0;i<object.length;i++)
                             object[i]=null;
                        break;
                        case 8:
                            for (int i=0;i<object.length;i++)
                             object[i]=null;
                             object[0]=Image.createImage("/mash.png");
			 x[0]=105;
			 y[0]=25;
                break;
		 }
	 }

}
