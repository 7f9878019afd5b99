package com.dorrarix.midp.games.spritehandler;

import javax.microedition.lcdui.Graphics;

/**
 * Anything a screen's FunPainter can draw.
 */
public interface LayerSprite
{
	public void paint(Graphics g);
}
