/*
 * Draws a dialogue box along the bottom of the screen and prints one of a fixed set of Russian
 * story lines into it, chosen by a number. Each call paints a black strip with a red frame, makes
 * white the current colour, and hands the chosen string to a TextFront printer. The printer gets
 * an x derived from the canvas width and the stored ycor. Finally the call narrows the clip to the
 * strip.
 */
package pak;

import javax.microedition.lcdui.Graphics;

public class text {
	
	/**
	 * One printer is created with the object and reused on every call, so no printer is allocated
	 * per frame.
	 */
	TextFront textFront=new TextFront();
	/**
	 * Vertical text position passed to every print call; this class never assigns it, so it keeps
	 * Java's default of 0 unless other code sets it.
	 */
	int ycor;
	text(){
		
	}
	
	/**
	 * Because this has a void return type, Java treats it as an ordinary method that shares the
	 * class name, not as a constructor, so callers must invoke it explicitly each time the box is
	 * drawn; canh and canw are the canvas height and width.
	 */
	void text(int num, Graphics g,int canh,int canw){
		
		g.setColor(0, 0, 0);
		// The strip starts 40 pixels above the bottom, e.g. canh 320 gives y 280; its height of
		// canh reaches past the screen edge, and the part below the screen is not drawn.
		g.fillRect(0, canh-40, canw, canh);
		g.setColor(200, 0, 0);
		g.drawRect(1, canh-40, canw-2, canh);
		// This red line along the last pixel row closes the frame, because the rectangle's own
		// bottom edge lies below the screen.
		g.drawLine(0, canh-1, canw, canh-1);
	    // White is the current colour when the printer is called below.
	    g.setColor(250,250, 250);
		
		// Text starts 60 pixels left of the centre, e.g. canw 240 gives x 60.
		int xpl=canw/2-60;
		// Only the numbers 2 to 26 have a line; any other number, including 0 or 1, leaves just
		// the empty framed box.
		switch(num){
		case 2:
			textFront.PrintInkLineN(g, "Майкл: если долго смотреть в огонь, то можно заметить как из искр и языков пламени, вырисовываются странные рисунки."+
			"На одном из таких рисунков я видел свою смерть. Часы пробили полночь,я должен ложиться спать.",xpl,ycor,6,6);
			break;
		case 3:
			textFront.PrintInkLineN(g, "Майкл: ах да, кровать, я совсем забыл.",xpl,ycor,6,6);
			break;
		case 4:
			textFront.PrintInkLineN(g, "Майкл: черт возьми, кажется звонит телефон, наверное надо снять трубку.",xpl,ycor,6,6);
			break;
		case 5:
			textFront.PrintInkLineN(g, "Голос из трубки: Майкл мы все о тебе знаем, тебе от нас не скрыться, ты скоро умрешшш...",xpl,ycor,6,6);
			break;
		case 6:
			textFront.PrintInkLineN(g, "Майкл: моя голова просто раскалывается, что со мной происходит, мне нужны таблетки, кажется они в соседней комнате.",xpl,ycor,6,6);
			break;
		case 7:
			textFront.PrintInkLineN(g, "Майкл: дверь закрыта и я не знаю когда она откроется.",xpl,ycor,6,6);
			break;
		case 8:
			textFront.PrintInkLineN(g, "Майкл: я взял аптечку теперь ее можно использовать из инвентаря нажав правую софт клавишу..",xpl,ycor,6,6);
			break;
		case 9:
			textFront.PrintInkLineN(g, "Майкл: дверь закрыта и я не знаю когда она откроется. Этот дом живет по своим, неведомым мне правилам.",xpl,ycor,6,6);
			break;
		case 10:
			textFront.PrintInkLineN(g, "Майкл: как бы я не старался у меня не получится все забыть.",xpl,ycor,6,6);
			break;
		case 11:
			textFront.PrintInkLineN(g, "Майкл: только что автора этой игры бросила девушка. Как раз когда он делал сценку с кораблем и призраком, ему на телефон пишла смска с таким содержанием - Артём, прости пожалуйста, но нам нужно расстаться. "+
			"Ты не причем, это все я. Прости меня. Поэтому сейчас ему очень плохо, он даже наверно сойдет с ума."+
			"А вы знаете почему она это сделала ? Потому что автор игры эгоист, жалкое ничтожество, и просто пустое место.",xpl,ycor,6,6);
			break;
		case 12:
			textFront.PrintInkLineN(g, "Зигфрид : здравствуй Майкл. Я пришел помочь тебе, хоть ты и не заслуживаешь этого. Я знаю что с тобой происходит ты в опасности, и дальше будет только хуже. Для тебя грань между мирами стирается, и если бездействовать совсем скоро ты погибнешь. Так уш сложилось что спасти тебя могут только Шон и Эмели. Твои друзья , которых ты предал , закрыв портал , и оставив их наедине с могучим демоном Косэраксом. К счастью им удалось спастись, но их души очень слабы. Они досих пор связаны со своими телами, и это их ослабляет. Для начала ты должен их похоронить. ",xpl,ycor,6,6);
			break;
		case 13:
			textFront.PrintInkLineN(g, "Майкл: подожди , ты куда ? Похоронить ? Как ? Где ? Ладно, прежде всего я должен открыть дверь, и найти лопату.",xpl,ycor,6,6);
			break;
		case 14:
			textFront.PrintInkLineN(g, "Майкл: от этой двери у меня есть ключ, надо его найти, сейчас он может быть где угодно.",xpl,ycor,6,6);
			break;
		case 15:
			textFront.PrintInkLineN(g, "Майкл: я использовал ключ, дверь открыта, теперь надо найти лопату и вырыть могилы.",xpl,ycor,6,6);
			break;
		case 16:
			textFront.PrintInkLineN(g, "Майкл: в этом лесу творятся странные вещи . Настолько странные, что я здесь инногда замечаю гостовскую летающую пшеницу.",xpl,ycor,6,6);
			break;
		case 17:
			textFront.PrintInkLineN(g, "Майкл: примерещица же такое, а вы знаете , что эта игра делалась специально на конкурс для сайта annimon.com ?",xpl,ycor,6,6);
			break;
		case 18:
			textFront.PrintInkLineN(g, "Майкл: я нашел лопату, теперь нужно вырыть могилы , к востоку от дома есть подходящее местечко.",xpl,ycor,6,6);
			break;
		case 19:
			textFront.PrintInkLineN(g, "Майкл: я вырыл могилы, теперь надо перетащить тела.",xpl,ycor,6,6);
			break;
		case 20:
			textFront.PrintInkLineN(g, "Майкл: мне туда пока незачем идти.",xpl,ycor,6,6);
			break;
		case 21:
			textFront.PrintInkLineN(g, "Майкл: мать его нахуй , что это было. Чувствую как силы покидают меня. Может я сплю, мне нужна кровать что бы проснуться.",xpl,ycor,6,6);
			break;
		case 22:
			textFront.PrintInkLineN(g, "Майкл: оно еще здесь, но я его не вижу.",xpl,ycor,6,6);
			break;
		case 23:
			textFront.PrintInkLineN(g, "Майкл: Шон готов, осталась Эмели.",xpl,ycor,6,6);
			break;
		case 24:
			textFront.PrintInkLineN(g, "Майкл: Покойся с миром Эмели..",xpl,ycor,6,6);
			break;
		case 25:
			textFront.PrintInkLineN(g, "Эмели : привет Майкл. Шон: спасибо что похоронил наши тела, этим ты нам оказал большую услугу.Эмели: я не знаю зачем ты так поступил с нами, но мне не хочется вспоминать былое. Твоя жизнь в опасностии спасти тебя может только старый амулет вождя Залууппы, он находится в древнем замке что стоит к востоку отсюдаШон : и возьми эти пласкогубцы , они тебе пригодятся. ",xpl,ycor,6,6);
			break;
		case 26:
			textFront.PrintInkLineN(g, "Майкл: я починил машину пласкогубцами, думаю теперь можно ехать.",xpl,ycor,6,6);
			break;
	}
	// The clip is set after drawing, so it stays on the Graphics for whatever the caller paints
	// next: it starts at canh-39, e.g. 281 for canh 320, and spans the full width.
	g.setClip(0, canh-1-38, canw, canh-1);
	}
}
