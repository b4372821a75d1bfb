package pak;

import javax.microedition.lcdui.Graphics;

public class TextFront {
/**
 * Size of the design grid that stroke digits are measured in; each coordinate is multiplied by the
 * cell size and divided by this, so passing mdx equal to FSizeX draws at one pixel per grid unit.
 */
public int FSizeX=7;
public int FSizeY=7;
int tmp;
int cdyy=10;
int numt=1;
/**
 * Indexed directly by character code. Each entry is a run of four-digit groups x1 y1 x2 y2, each
 * group one straight stroke in grid units, and the run ends at 'Z'; an entry of just "Z" draws
 * nothing. For example "3637Z" under the '.' label is one stroke from (3,6) to (3,7).
 */
public String[] InkFnt={"Z","Z","Z","Z","Z","Z","Z","Z","Z","Z","Z","Z","Z","Z","Z","Z","Z","Z","Z","Z","Z","Z","Z","Z","Z","Z","Z","Z","Z","Z",
		"1444Z",
"Z","Z",
//!
		"37363135Z",
//"
		"31335153Z",
//#
		"1555531326224246Z",
//$
		"313752414121211224441213132444555556564747272716Z",
//%
		"175121323223231212214736453656455647Z",
//&
		"57232223312241315241525353256437372727161625Z",
//'
		"3133Z",
//(
		"372622263122Z",
		//)
		"424631423746Z",		
//*
		"1454323645232543Z",
//+
		"36321454Z",
//,
		"3537Z", 
//-
		"1444Z",
//.
		"3637Z",
///
		"2751Z",
//0
		"16121221214141525256564747272716Z",
//1
		"47414124Z",
//2
		"1312122121414152525353444425251657171716Z",
//3
		"21412444274752535556475655445344524121122716Z",
//4
		"474141145414Z",
//5
		"511156474727271656555544111313242444Z",
//6
		"27472141415212212716121655565544241524445647Z",
//7
		"115151525227Z",
//8
		"1515214141524424274715165556121352531324445321121524162747565544Z",
//9
		"16272747475656525241412121121213132424444453Z",
//:
		"32333536Z",
//;
		"35373233Z",
//<
		"56242452Z",
//=
		"16561353Z",
//>
		"26545422Z",
//?
		"3736131212214121415252535335Z",
//@
		"16272757576616121221215151626264645555353524242323323242425353545445Z",
//A
		"171212212141415252571454Z",
//B
		"1117174747561141415252535655554453444414Z",
//C
		"5241412121121216162727474756Z",
//D
		"171141114152525656474717Z",
//E
		"1711511117573414Z",
//F
		"171111513414Z",
//G
		"161221121627214152413454472756475654Z",
//H
		"171151571454Z",
//I
		"313721412747Z",
//J
		"414726272747Z",
//K
		"1711513457343414Z",
//L
		"17115717Z",
//M
		"1711515751343411Z",
//N
		"171151571157Z",
//O
		"16122112271621414152525647564727Z",
//P
		"171111414152525353444414Z",
//Q
		"161221122716214141525256475647273658Z",
//R
		"1711114141525253534444145714Z",
//S
		"21412112274724442413121355445556564716274152Z",
//T
		"37311151Z",
//U
		"27164756472711165156Z",
//V
		"11375137Z",
//W
		"1127273535475147Z",
//X
		"11575117Z",
//Y
		"373411345134Z",
//Z
		"115151175717Z",
//[
		"473731374131Z",
//\
		"2147Z",
//]
		"213131373727Z",
//^
		"31135331Z",
//_
		"1757Z",
//`
		"3143Z",
//a
		"162714232333273733443746444716252545Z",
//b
		"12171627273737464433332323144446Z",
//c
		"3727162723143323443346371614Z",
//d
		"37271627231433234433463742471416Z",
//e
		"372716272314332344334637141635153544Z",
//f
		"2332324223271535Z",
//g
		"3727162723143323443346374837444616141848Z",
//h
		"1712344547453414Z",
//i
		"173722232427Z",
//j
		"17282838384742434447Z",
//k
		"1712152525432547Z",
//l
		"2227Z",
//m
		"3443435454571317373323142333Z",
//n
		"14232333334417134447Z",
//o
		"37271627231433234433463714164446Z",
//p
		"37271627231433234433463713184446Z",
//q
		"37271627231433234433463743481416Z",
//r
		"171314232343Z",
//s
		"231414253546463716273344233335253727Z",
//t
		"2227464715352747Z",
//u
		"1627131627474347Z",
//v
		"13375337Z",
//w
		"1327273535474753Z",
//x
		"13571753Z",
//y
		"53281336Z",
//z
		"135353171757Z",
//{
		"142523142223252626373122Z",
//|
		"3137Z",
//}
		"443533443233353636272132Z",
//~
		"152424555564Z",
		"1757515751111711Z",
		"3731115134435343645357666466Z",
		"521217122131Z",
		"3537Z",
		"171313433122Z",
		"2628565826164656Z",
		"363756571617Z",
		"31382242Z",
		"274731382242Z",
		"372622265647312241314152374713431545Z",
		"1221213232231223511736454556564736474655556666574657Z",
		"474117272141475766576566655454442127Z",	
		"37252533Z",
		"4741475766576566655421272454Z",
		"17115134573434143122Z",
		"37311151354454445754Z",
		"1711515717573837Z",
		"344547453414321238471711Z",
		"31334333Z",
		"41433141Z",
		"1113414323135343Z",
		"2123515321114151Z",
		"252323434543254533352444452325432335433545332533Z",
		"1545Z",
		"1565Z",
		"1757515751111711Z",
		"113121244441616441525261Z",
		"37333747475656454535233323141417Z",
		"27353523Z",
		"171337333747475656451545Z",
		"17132515432525473122Z",
		"17123445474534143212Z",
		"171347431747Z",
		"Z",
		"275111352141Z",
		"532813362242Z",
		"414726272747Z",
		"17262646464444242624132446575344Z",
		"521217125251Z",
		"31343538Z",
		"24334435463737263122314224462244Z",
		"174713434515171322123242Z",
		"1216162727474756525652412141122145363625232523324332Z",
		"27164727143441212112121652415647Z",
		"5644445232242436Z",
		"13535553Z",
		"2545Z",
		"12161627274747565256524121411221262222322434324334433446Z",
		"22422747373241511121Z",
		"4232323333434243Z",
		"175736325414Z",
		"313721412747Z",
		"173722232427Z",
		"171313434243Z",
		"162727373746434646571318Z",
		"575131371221121313245121Z",
		"3435Z",
		"37271627231433234433463714163515354412223242Z",
		"171137113137315157475545444544545455Z",
		"472716272343351514162314Z",
		"2634342242545446Z",
		"17282838384742434447Z",
		"21412112274724442413121355445556564716274152Z",
		"231414253546463716273344233335253727Z",
		"1737121324273233Z",
		"171212212141415252571454Z",
		"1117174747565655554444145111Z",
		"1117174747561141415252535655554453444414Z",
		"11175111Z",
		"1817571757584741272222313141Z",
		"1117174711414414Z",
		"373117241124445144572444Z",
		"174747561141415252535655554453444414Z",
		"171151571751Z",
		"1711515717512131Z",
		"1711513457343414Z",
		"27225751312217273151Z",
		"1711515751343411Z",
		"171151571454Z",
		"16122112271621414152525647564727Z",
		"171151571151Z",
		"171111414152525353444414Z",
		"5241412121121216162727474756Z",
		"37311151Z",
		"27511135Z",
		"373126462242131555531322425355462615Z",
		"11575117Z",
		"5717171157584147Z",
		"5157111313242454Z",
		"5157111731371757Z",
		"51571117313717575768Z",
		"2127475656555544112127474424Z",
		"1117374646454534173734145751Z",
		"111737464645453417373414Z",
		"47562747543421414152525612211627Z",
		"17113236324141525652475636473414Z",
		"5751215112135424122113244417Z",
		"162714232333273733443746444716252545Z",
		"1627142323332737334437461614444623121242Z",
		"35463746371735151317133333444435Z",
		"17131343Z",
		"272317571718575847432343Z",
		"372716272314332344334637141635153544Z",
		"373325451325172545534557Z",
		"374644333727332327162314253546354435Z",
		"171357535317Z",
		"1713575353172242Z",
		"1713251543252547Z",
		"2723474323431727Z",
		"1713575313355335Z",
		"171347431545Z",
		"37271627231433234433463714164446Z",
		"171347431343Z",
		"37271627231433234433463713184446Z",
		"3727162723143323443346371614Z",
		"37331353Z",
		"53281336Z",
		"274723431423564743541416271654563238Z",
		"13571753Z",
		"1713474317475847Z",
		"474315451315Z",
		"5753131733375717Z",
		"57531317333757176857Z",
		"2327231327475647555655444424Z",
		"1317173746374546453434145357Z",
		"131717374637454645343414Z",
		"173746373313254544463344Z",
		"13172515242644464433332426373746Z",
		"434723432314142525452517Z"};

/**
 * Clears a fixed 128 by 160 area to white and draws glyphs in black, so it expects a screen at
 * least that size.
 */
public void paint(Graphics g) {
g.setColor(255,255,255); 
g.fillRect(0,0,128,160);
g.setColor(0,0,0); 
// Row cik1 and column cik2 give code cik1*16+cik2, covering 0 to 255, each in a 7 by 7 cell at
// scale 1, so the sheet spans 112 by 112 pixels.
for (int cik1=0;cik1<16;cik1++)
	for (int cik2=0;cik2<16;cik2++)
		PrintInkCharN(g,cik1*16+cik2,cik2*FSizeX*1,cik1*FSizeY*1,FSizeX*1,FSizeY*1);

}

/**
 * The entry's length before 'Z' must be a multiple of four, since each pass reads four characters
 * past i and a shorter tail would throw.
 */
public void PrintInkCharN(Graphics gg, int cchar, int cdx, int cdy, int mdx, int mdy){
int i=0;
while(InkFnt[cchar].charAt(i)!='Z') {
// Each digit is turned into a number by subtracting '0', multiplied by the cell size, then divided
// by the grid size. With mdx 14 and FSizeX 7, digit 3 lands at cdx+6; multiplying before dividing
// keeps odd scales from losing the whole fraction.
gg.drawLine(cdx+(InkFnt[cchar].charAt(i)-'0')*mdx/FSizeX,cdy+(InkFnt[cchar].charAt(i+1)-'0')*mdy/FSizeY,
cdx+(InkFnt[cchar].charAt(i+2)-'0')*mdx/FSizeX,cdy+(InkFnt[cchar].charAt(i+3)-'0')*mdy/FSizeY);
i+=4;
}
}

/**
 * Draws every stroke of the entry twice, the second copy shifted one pixel right, giving a bold
 * look without changing the grid math of PrintInkCharN.
 */
public void PrintInkCharB(Graphics gg, int cchar, int cdx, int cdy, int mdx, int mdy){
int i=0;
while(InkFnt[cchar].charAt(i)!='Z') {
gg.drawLine(cdx+(InkFnt[cchar].charAt(i)-'0')*mdx/FSizeX,cdy+(InkFnt[cchar].charAt(i+1)-'0')*mdy/FSizeY,
cdx+(InkFnt[cchar].charAt(i+2)-'0')*mdx/FSizeX,cdy+(InkFnt[cchar].charAt(i+3)-'0')*mdy/FSizeY);
gg.drawLine(cdx+1+(InkFnt[cchar].charAt(i)-'0')*mdx/FSizeX,cdy+(InkFnt[cchar].charAt(i+1)-'0')*mdy/FSizeY,
cdx+1+(InkFnt[cchar].charAt(i+2)-'0')*mdx/FSizeX,cdy+(InkFnt[cchar].charAt(i+3)-'0')*mdy/FSizeY);
i+=4;
}
}


/**
 * Rotates each stroke point by 45 degrees and enlarges it before scaling; x grows with x minus y
 * and y with x plus y, so a glyph's left side can fall left of cdx.
 */
public void PrintInkCharA(Graphics gg, int cchar, int cdx, int cdy, int mdx, int mdy){
int t1x,t1y,t2x,t2y,r1x,r1y,r2x,r2y;
int i=0;
while(InkFnt[cchar].charAt(i)!='Z') {
r1x=InkFnt[cchar].charAt(i)-'0';
r1y=InkFnt[cchar].charAt(i+1)-'0';
r2x=InkFnt[cchar].charAt(i+2)-'0';
r2y=InkFnt[cchar].charAt(i+3)-'0';
// Each term is divided by 7 on its own, so rounding happens per term. Point (1,4) gives 10/7=1 and
// 40/7=5, so t1x=-4 and t1y=6.
t1x=r1x*10/7-r1y*10/7;
t2x=r2x*10/7-r2y*10/7;
t1y=r1x*10/7+r1y*10/7;
t2y=r2x*10/7+r2y*10/7;
// Both axes are scaled by mdx/FSizeX; mdy is not read here.
gg.drawLine(cdx+t1x*mdx/FSizeX,cdy+(t1y)*mdx/FSizeX,
cdx+t2x*mdx/FSizeX,cdy+t2y*mdx/FSizeX);
i+=4;
}
}



/**
 * Slants a glyph by shifting the x of stroke ends near the top one grid unit right and those near
 * the bottom one unit left before scaling.
 */
public void PrintInkCharI(Graphics gg, int cchar, int cdx, int cdy, int mdx, int mdy){
// With FSizeX 7 this is 3, so rows 0 and 1 shift right, rows 2 to 4 stay, and rows 5 and up shift
// left; for example (1,1) becomes (2,1) and (1,7) becomes (0,7).
int cur=FSizeX/2;
int t1x,t1y,t2x,t2y;
int i=0;
while(InkFnt[cchar].charAt(i)!='Z') {
t1x=InkFnt[cchar].charAt(i)-'0';
t1y=InkFnt[cchar].charAt(i+1)-'0';
t2x=InkFnt[cchar].charAt(i+2)-'0';
t2y=InkFnt[cchar].charAt(i+3)-'0';

if (t1y<cur-1) t1x=t1x+1;
if (t2y<cur-1) t2x=t2x+1;
if (t1y>cur+1) t1x=t1x-1;
if (t2y>cur+1) t2x=t2x-1;


// The shift is in grid units, so it grows with the cell size; y is scaled by mdx, as in
// PrintInkCharA.
gg.drawLine(cdx+t1x*mdx/FSizeX,cdy+(t1y)*mdx/FSizeX,
cdx+t2x*mdx/FSizeX,cdy+t2y*mdx/FSizeX);
i+=4;
}
}

/**
 * Lays text out in rows of up to 20 characters and at most 30 rows, so characters past the 600th
 * are not drawn. j starts at -1 and is stepped before each read, and an empty string makes the
 * first inner step hit the length and draw nothing.
 */
public void PrintInkLineN(Graphics gg,String cline, int cdx, int cdy, int mdx, int mdy){
int i,j=-1,col;
// The outer test on j stops once the inner loop has consumed the last character; a row left full
// after 20 characters moves on to the next row.
for (i=0;i<30 && j!=cline.length();i++) {
	for (col=0;col<20;col++) {
j++;
// Breaking here leaves j equal to the length, which also ends the outer loop after i is stepped.
if (j==cline.length()) break;
// Characters outside the switch use their own code as the table index, so any other code of 256 or
// more throws.
tmp=cline.charAt(j);
switch(cline.charAt(j)){
// Cyrillic letters are remapped to their slots in the 1251 code page: 192 to 255 for А to я, capitals
// first, in alphabet order, 168 for Ё and 184 for ё.
case 'А':tmp=192;
	break;
	case 'Б':tmp=193;
	break;
	case 'В':tmp=194;
	break;
	case 'Г':tmp=195;
	break;
	case 'Д':tmp=196;
	break;
	case 'Е':tmp=197;
	break;
	case 'Ё':tmp=168;
	break;
	case 'Ж':tmp=198;
	break;
	case 'З':tmp=199;
	break;
	case 'И':tmp=200;
	break;
	case 'Й':tmp=201;
	break;
	case 'К':tmp=202;
	break;
	case 'Л':tmp=203;
	break;
	case 'М':tmp=204;
	break;
	case 'Н':tmp=205;
	break;
	case 'О':tmp=206;
	break;
	case 'П':tmp=207;
	break;
	case 'Р':tmp=208;
	break;
	case 'С':tmp=209;
	break;
	case 'Т':tmp=210;
	break;
	case 'У':tmp=211;
	break;
	case 'Ф':tmp=212;
	break;
	case 'Х':tmp=213;
	break;
	case 'Ц':tmp=214;
	break;
	case 'Ч':tmp=215;
	break;
	case 'Ш':tmp=216;
	break;
	case 'Щ':tmp=217;
	break;
	case 'Ъ':tmp=218;
	break;
	case 'Ы':tmp=219;
	break;
	case 'Ь':tmp=220;
	break;
	case 'Э':tmp=221;
	break;
	case 'Ю':tmp=222;
	break;
	case 'Я':tmp=223;
	break;
	case 'а':tmp=224;
	break;
	case 'б':tmp=225;
	break;
	case 'в':tmp=226;
	break;
	case 'г':tmp=227;
	break;
	case 'д':tmp=228;
	break;
	case 'е':tmp=229;
	break;
	case 'ё':tmp=184;
	break;
	case 'ж':tmp=230;
	break;
	case 'з':tmp=231;
	break;
	case 'и':tmp=232;
	break;
	case 'й':tmp=233;
	break;
	case 'к':tmp=234;
	break;
	case 'л':tmp=235;
	break;
	case 'м':tmp=236;
	break;
	case 'н':tmp=237;
	break;
	case 'о':tmp=238;
	break;
	case 'п':tmp=239;
	break;
	case 'р':tmp=240;
	break;
	case 'с':tmp=241;
	break;
	case 'т':tmp=242;
	break;
	case 'у':tmp=243;
	break;
	case 'ф':tmp=244;
	break;
	case 'х':tmp=245;
	break;
	case 'ц':tmp=246;
	break;
	case 'ч':tmp=247;
	break;
	case 'ш':tmp=248;
	break;
	case 'щ':tmp=249;
	break;
	case 'ъ':tmp=250;
	break;
	case 'ы':tmp=251;
	break;
	case 'ь':tmp=252;
	break;
	case 'э':tmp=253;
	break;
	case 'ю':tmp=254;
	break;
	case 'я':tmp=255;
	break;

}
// Column col sets x at col*mdx and row i sets y at i*(mdy+4), giving four pixels between rows;
// with mdx and mdy 7 and origin 0,0, the 21st character (j=20) lands at x 0, y 11.
PrintInkCharN(gg,tmp,col*mdx+cdx,i*(mdy+4)+cdy,mdx,mdy);
}
}
}


/**
 * Draws a single row with no wrapping, advancing mdx per character. Cyrillic letters are not
 * remapped here, so each character indexes the table by its raw code.
 */
public void PrintInkLineB(Graphics gg,String cline, int cdx, int cdy, int mdx, int mdy){
for (int j=0;j<cline.length();j++) PrintInkCharB(gg,cline.charAt(j),j*mdx+cdx,cdy,mdx,mdy);
}

/**
 * Same single-row layout as PrintInkLineB, with slanted glyphs and no Cyrillic remapping.
 */
public void PrintInkLineI(Graphics gg,String cline, int cdx, int cdy, int mdx, int mdy){
for (int j=0;j<cline.length();j++) PrintInkCharI(gg,cline.charAt(j),j*mdx+cdx,cdy,mdx,mdy);
}

/**
 * Advances both x by mdx and y by mdy per character, so the line runs down and to the right,
 * matching the direction the turned glyphs take.
 */
public void PrintInkLineA(Graphics gg,String cline, int cdx, int cdy, int mdx, int mdy){
for (int j=0;j<cline.length();j++) PrintInkCharA(gg,cline.charAt(j),j*mdx+cdx,j*mdy+cdy,mdx,mdy);
}


}
