/*
 * Keeps a screen's sprites in a Vector and paints them in the order they were added, so each later
 * sprite is drawn over the earlier ones.
 */
package com.dorrarix.midp.games.spritehandler;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A screen's sprites, painted in the order they were added.
 */
public class FunPainter
{
	private Vector sprites = new Vector();

	public void add(LayerSprite sprite)
	{
		sprites.addElement(sprite);
	}

	public LayerSprite[] getSprites()
	{
		LayerSprite[] layerSprite = new LayerSprite[sprites.size()];
		sprites.copyInto(layerSprite);
		return layerSprite;
	}

	public void paint(Graphics g)
	{
		// Painting walks a copied array, so a sprite added while the loop runs is first painted on
		// the next call.
		LayerSprite[] layerSprite = getSprites();
		for(int i = 0; i<layerSprite.length; i++)
			layerSprite[i].paint(g);
	}
}
