package com.dorrarix.midp.games.spritehandler;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A screen opened from another one; back() shows the parent again.
 */
public abstract class ChildScreen extends Screen
{
	private Screen parentScreen;

	private Image back;

	public ChildScreen(Screen parentScreen, MainScreen mainScreen)
	{
		super(mainScreen);
		this.parentScreen = parentScreen;
	}

	public void back()
	{
		mainScreen.setScreen(parentScreen);
	}

	/**
	 * The back image is drawn at the bottom-right corner, across from the select image.
	 */
	public void paint(Graphics g)
	{
		super.paint(g);
		if(back!=null)
			g.drawImage(back, mainScreen.getWidth(), mainScreen.getHeight(), Graphics.BOTTOM | Graphics.RIGHT);
	}

	/**
	 * The image is read once here; if it cannot be read, none is drawn.
	 */
	public void setBackPng(String backPng)
	{
		try
		{
			back = Image.createImage(backPng);
		} catch (IOException ex) {}
	}
}
