/*
 * A sprite that paints a fixed "Sound" caption and the two choices On and Off, stacked vPadding
 * apart from (x, y). ON and OFF also serve as indexes into menus, so selectedOption picks the row
 * drawn bold, underlined and blue, while the other row is yellow.
 */
package com.dorrarix.midp.games.screen;

import com.dorrarix.midp.games.spritehandler.LayerSprite;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class SettingMenu implements LayerSprite
{
	public static final int ON 	= 0;
	public static final int OFF	= 1;

	String[] menus = {"On", "Off"};
	private int x;
	private int y;	
	private int vPadding;
	private int selectedOption;

	public int getvPadding() 
	{
		return vPadding;
	}

	public void setvPadding(int vPadding) 
	{
		this.vPadding = vPadding;
	}
	
	
	public int getX() 
	{
		return x;
	}

	public void setX(int x) 
	{
		this.x = x;
	}

	public int getY() 
	{
		return y;
	}

	public void setY(int y) 
	{
		this.y = y;
	}

	public void setSelectedOption(int selectedOption) 
	{
		this.selectedOption = selectedOption;
	}

	public int getSelectedOption() 
	{
		return selectedOption;
	}

	public void paint(Graphics graphics) 
	{
		graphics.setColor(255, 255, 0);
		graphics.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE));
		// The caption is drawn at a fixed position, not at x and y.
		graphics.drawString("Sound",50,30,0);
		for (int i = 0; i < menus.length; i++) 
		{
			if (selectedOption == i) 
			{
				graphics.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD | Font.STYLE_UNDERLINED, Font.SIZE_LARGE));
				graphics.setColor(11, 156, 198);
			} 
			else 
			{
				graphics.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE));
				graphics.setColor(255,255, 0);
			}
			// Row i is drawn at y + vPadding*i, so y=60 with vPadding=25 puts Off at 85.
			graphics.drawString(menus[i], x, y + (vPadding * i),Graphics.TOP | Graphics.LEFT);
		}
	}
}
