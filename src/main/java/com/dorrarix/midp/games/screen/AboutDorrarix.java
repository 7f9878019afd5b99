/*
 * A child screen that shows a bold title, a scrollable block of text below it, and an icon
 * centered under both. It serves as the about screen and, through getInstructionScreen, as a help
 * screen with the same layout. The two-argument constructor builds the text from the MIDlet's
 * vendor, name and version properties followed by a fixed notice. Up and down keys scroll the body
 * text, and fire returns to the back screen.
 */
package com.dorrarix.midp.games.screen;

import com.dorrarix.midp.games.spritehandler.ChildScreen;
import com.dorrarix.midp.games.spritehandler.FunPainter;
import com.dorrarix.midp.games.spritehandler.MainScreen;
import com.dorrarix.midp.games.spritehandler.Screen;
import com.dorrarix.midp.games.spritehandler.TextSprite;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class AboutDorrarix extends ChildScreen {

	private String info;
	private int x;
	private int y;
	private TextSprite txtSprite;
	private TextSprite titleSprite;

	/**
	 * The body text starts 35 pixels below the title and spans the screen width minus x on each
	 * side, so x=10 on a 240-wide screen gives 220. The back image is set only when icon is true.
	 */
	public AboutDorrarix(Screen backScreen, MainScreen mainScreen, int x, int y,
			String info, String title, boolean icon, int noOfLine) {
		super(backScreen, mainScreen);
		if (icon)
			setBackPng("/images/back.png");
		this.x = x;
		this.y = y;
		this.info = info;
		this.txtSprite = new TextSprite(info, x , y+35, getMainScreen()
				.getWidth()
				- (x * 2));
		this.txtSprite.setNoOfLines(noOfLine);
		// The title has a fixed width of 150 and is limited to one line.
		this.titleSprite = new TextSprite(title, x, y,150);
		this.titleSprite.setNoOfLines(1);
		this.titleSprite.setFont(Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_BOLD, Font.SIZE_LARGE));
		this.titleSprite.setColor(0x94006d);
		this.titleSprite.setAlign(TextSprite.PLAIN);
	}

	/**
	 * Puts vendor, name and "v" plus version on separate lines, then adds a blank line so the
	 * appended notice starts after an empty line.
	 */
	private static String data(MIDlet midlet) {
		StringBuffer sb = new StringBuffer(midlet
				.getAppProperty("MIDlet-Vendor"));
		sb.append("\n").append(midlet.getAppProperty("MIDlet-Name")).append(
				"\nv ").append(midlet.getAppProperty("MIDlet-Version")).append(
				"\n\n");
		System.out.println(sb);
		return sb.toString();
	}

	public AboutDorrarix(Screen backScreen, MainScreen mainScreen, int x, int y) {
		this(backScreen, mainScreen, x, y,new StringBuffer()
		.append(data(mainScreen.getMidlet()))
		.append("This product is the copy right of\nExample Games Ltd.\nSample Street,\nTown-000000\nCOUNTRY\nPhone:000-00000000")
		.toString(), "About", true, 7);
	}

	public static AboutDorrarix getInstructionScreen(Screen backScreen,
			MainScreen mainScreen, int x, int y, String info) {
		return new AboutDorrarix(backScreen, mainScreen, x, y,info, "Help", true, 7);
	}

	public TextSprite getTxtSprite() {
		return txtSprite;
	}

	public void setTxtSprite(TextSprite txtSprite) {
		this.txtSprite = txtSprite;
	}

	public TextSprite getTitleSprite() {
		return titleSprite;
	}

	public void setTitleSprite(TextSprite titleSprite) {
		this.titleSprite = titleSprite;
	}

	/**
	 * line tracks where the icon goes. It starts at y, adds 35 for the title, then adds the body's
	 * line count times its line spacing. For example, y=20 with 7 lines of spacing 15 gives
	 * 20+35+105=160.
	 */
	public void paint(Graphics g) {
		int line = y;
		super.paint(g);
		if (titleSprite != null) {
			titleSprite.paint(g);
			line += 35;
		}
		if (txtSprite != null) {
			txtSprite.paint(g);
			line += txtSprite.getNoOfLines() * txtSprite.getLineSpacing();
		}
		Image icon=null;
		try 
		{
			icon = Image.createImage("/com/dorrarix/midp/games/screen/funfillicon.png");
		} 
		catch (IOException ex) 
		{
			ex.printStackTrace();
		}
		// Centers the icon on the screen width by subtracting half the icon's width from half the
		// screen's width.
		int iconX = (getMainScreen().getWidth() / 2) - (icon.getWidth() / 2);
		g.drawImage(icon, iconX, line, 0);
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	/**
	 * Both sprites are painted in paint, so nothing is added to the painter here.
	 */
	public void init(FunPainter funPainter) {

	}

	public void firePressed() {
		back();
	}

	protected void downArrowPressed() {
		txtSprite.down();
	}

	protected void upArrowPressed() {
		txtSprite.up();
	}
}
