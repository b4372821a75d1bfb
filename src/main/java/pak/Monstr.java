/*
 * An enemy sprite with four walking animations whose behaviour Logik chooses from tip, given a
 * target point and the scenery. Type 1 always chases through Dvig. Type 2 chases only when the
 * target is near. Types 3 and 4 patrol back and forth with Move2 until the target comes within
 * zrenie, and then turn into type 1. Dvig saves the position, then Move steps along each axis that
 * differs. When a step hits a scenery slot, sprhit rewinds it and Move slides sideways toward the
 * target.
 */
package pak;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Monstr extends Sprite{

    Animation up;
    Animation down;
    Animation right;
    Animation left;
    int napravlenie;
    int speed=1;
    int oldzx;
    int oldzy;
    int tip;
    int zrenie;
    int timd;
    boolean rl;
    int timedvig=0;

Monstr(Image img,int w,int h,int tip2,int zr,int td){
    super(img,w,h);
    up= new Animation(4);
    up.setSequence(new int[]{6,7,8});
    down=new Animation(4);
    down.setSequence(new int[]{9,10,11});
    right=new Animation(4);
    right.setSequence(new int[]{3,4,5});
    left=new Animation(4);
    left.setSequence(new int[]{0,1,2});
    tip=tip2;
    zrenie=zr;
    timd=td;
    timedvig=0;
    rl=false;
                
}

void Logik(int x,int y,MapObject obj)
{
    switch (tip) {
        case 1:
        Dvig(x,y,obj);
        break;
        case 2:
        // The test is a strict 50 px box around the sprite's top-left corner. Outside it, the
        // monster neither moves nor animates.
        if (y>getY()-50 && y<getY()+50 && x>getX()-50 && x<getX()+50) Dvig(x,y,obj);
        break;
        case 3:
        // Nothing in this class sets tip back, so once the target has been seen the monster keeps
        // chasing.
        if (y>getY()-zrenie && y<getY()+zrenie && x>getX()-zrenie && x<getX()+zrenie) tip=1;
        else {
        // timedvig counts calls up to timd, then resets and flips rl, so each leg lasts timd+1
        // calls. For example, timd 30 with speed 1 gives 31 px up, then 31 px down. rl starts
        // false, so the first leg goes up; in type 4 it goes left.
        if (timedvig==timd) {timedvig=0; if (rl==true) rl=false; else rl=true;}
        else timedvig++;
        if (rl==true) Move2(x,y,1);
        else Move2(x,y,2);
        }
        break;
        case 4:
        if (y>getY()-zrenie && y<getY()+zrenie && x>getX()-zrenie && x<getX()+zrenie) tip=1;
        else {
        if (timedvig==timd) {timedvig=0; if (rl==true) rl=false; else rl=true;}
        else timedvig++;
        if (rl==true) Move2(x,y,4);
        else Move2(x,y,3);
        }
        break;
    }
}
/**
 * The saved position is taken once before every step, so a hit in a later step also undoes the
 * earlier steps of this call. When both axes differ, two steps run and the movement is diagonal.
 */
public void Dvig(int x, int y,MapObject obj) 
{
       oldzx=getX();
       oldzy=getY();
        if (getY() < y) {
       Move(x,y,1,obj);
       }
        if (getX() < x)
        {
         Move(x,y,4,obj);
        }
	if (getX() > x)
        {
        Move(x,y,3,obj);
	}
        if (getY() > y)
        {
       Move(x,y,2,obj);
	}
   }

/**
 * Move depends on Dvig having just saved oldzx and oldzy. After a hit, the sprite rewinds and then
 * shifts by speed along the other axis toward the target. For example, if moving down is blocked
 * and the target is to the right, the sprite ends at the saved position plus speed in x. This
 * sidestep is not checked for collision.
 */
public void Move(int x,int y,int direction,MapObject mapobj)
{
         napravlenie=direction;
	 switch (direction) {
    case 1:
        setFrame(down.checkSequence());  
	move ( 0, speed);
       if (sprhit(mapobj))
       {
       if (getX()<x)
	move ( speed, 0);
       else
                 move (-speed,0);
       }
	break;
        case 2:
	setFrame(up.checkSequence());
   	move ( 0, -speed);
       if (sprhit(mapobj))
       {
       if (getX()<x)
	move (speed, 0);
       else
                 move (-speed,0);
       }

	break;
        case 3:
	setFrame(left.checkSequence());
	move ( -speed, 0);
        if (sprhit(mapobj))
       {
       if (getY()<y)
	move (0, speed);
       else
                 move (0,-speed);
       }
	break;
        case 4:
	setFrame(right.checkSequence());
	move ( speed, 0);
       if (sprhit(mapobj))
       {
       if (getY()<y)
	move (0, speed);
       else
                 move (0,-speed);
       }

	break;
        default:
            break;
    }
}
/**
 * Move2 is the patrol step: it has no scenery check, so patrolling monsters pass through slot
 * images.
 */
public void Move2(int x,int y,int direction)
{
         napravlenie=direction;
	 switch (direction) {
    case 1:
        setFrame(down.checkSequence());
	move ( 0, speed);
	break;
        case 2:
	setFrame(up.checkSequence());
   	move ( 0, -speed);
	break;
        case 3:
	setFrame(left.checkSequence());
	move ( -speed, 0);
	break;
        case 4:
	setFrame(right.checkSequence());
	move ( speed, 0);
	break;
        default:
	}
}
/**
 * This tests the sprite's collision rectangle against each non-null slot image at its map offset,
 * using bounding boxes only. The first hit restores the saved position and returns true without
 * checking the remaining slots. This assumes the sprite's position and the slot offsets share one
 * coordinate space.
 */
boolean sprhit(MapObject obj)
{

	for (int i=0;i<obj.object.length;i++)
        {
        if (obj.object[i]!=null)
		{
                    if(this.collidesWith(obj.object[i],obj.x[i], obj.y[i], false))
                    {
			this.setPosition(oldzx, oldzy);
			return true;

                    }
		}
	}


    return false;
}
}
