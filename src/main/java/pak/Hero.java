/*
 * A player sprite that moves one pixel for each moveHero call and switches between four walking
 * animations by direction. dvig and naprav record whether and which way it last moved; stay clears
 * dvig, and Herov reads both dvig and current_animation.
 */
package pak;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Hero extends Sprite
{
    private Animation up;
    private Animation down;
    private Animation right;
    private Animation left;
    public Animation current_animation;
    boolean dvig;
    int naprav;
    int life=100;

    public Hero(Image image, int w, int h) {
        super(image, w, h);
        up = new Animation(5);
        up.setSequence(new int[]{4,5,6,7});
        down = new Animation(5);
        down.setSequence(new int[]{12,13,14,15});
        right = new Animation(5);
        right.setSequence(new int[]{8,9,10,11});
        left = new Animation(5);
        left.setSequence(new int[]{0,1,2,3});
        current_animation=up;
        setFrame(5);
        naprav=2;
        // The box starts 21 px down and is 25 px shorter than the frame, so it ends 4 px above the
        // bottom and covers only the lower body.
        defineCollisionRectangle(0, 21, getWidth(), getHeight()-25);
    }
    
public void moveHero(int direction)
{
	dvig=true;
	naprav=direction;
	// Direction codes are 1 down, 2 up, 3 left and 4 right; any other value still sets dvig and
	// naprav and advances the current animation without moving.
	switch (direction) {
		case 1:
			move (0, 1);
			if(!current_animation.equals(down)) current_animation=down;
			break;
		case 2:
			move ( 0, -1);
			if (!current_animation.equals(up)) current_animation=up;
		break;
		case 3:
			move ( -1, 0);
			if (!current_animation.equals(left)) current_animation=left;
		break;
		case 4:
			move ( 1, 0);
			if (!current_animation.equals(right)) current_animation=right;
		break;
		default:
	}
	// The frame changes only when the animation's timer has elapsed, so holding a key for a short
	// time may leave the frame unchanged.
	setFrame(current_animation.checkSequence());
}
void stay(){
    dvig=false;
}
}
