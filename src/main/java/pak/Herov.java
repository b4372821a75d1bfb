/*
 * An overlay sprite that copies the hero's position on each Dvig call and shows the hero's walking
 * frame while the hero moves. The four attack animations cover frames 20 to 27 and are built here,
 * but no method of this class plays them.
 */
package pak;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Herov extends Sprite {
  Animation atkup;
  Animation atkdown;
  Animation atkright;
  Animation atkleft;
  public Animation current_animation;
  boolean atk;

  public Herov(Image image, int w, int h) {
    super(image, w, h);
    setFrame(5);
    atkup = new Animation(2);
	atkup.setSequence(new int[]{20, 21});
    atkdown = new Animation(2);
	atkdown.setSequence(new int[]{22, 23});
    atkright = new Animation(2);
	atkright.setSequence(new int[]{24, 25});
    atkleft = new Animation(2);
	atkleft.setSequence(new int[]{26, 27});
	current_animation = new Animation(5);
  }

  public void Dvig(Hero hr) {
    setPosition(hr.getX(),hr.getY());
	// This polls the hero's own Animation, so its timer is shared with Hero.moveHero, and either
	// call can advance the sequence.
	if (hr.dvig) setFrame(hr.current_animation.checkSequence());
  }
}
