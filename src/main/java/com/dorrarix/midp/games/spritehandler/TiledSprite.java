package com.dorrarix.midp.games.spritehandler;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * A grid of tiles cut from one image. A cell of 0 is empty and n draws tile n of the image,
 * counted from 1.
 */
public class TiledSprite implements LayerSprite
{
	private Image image;

	private int x;

	private int y;

	private int tileWidth;

	private int tileHeight;

	private int rows;

	private int columns;

	/**
	 * Pixels left between neighbouring tiles.
	 */
	private int spacing;

	private int[][] tiles;

	public TiledSprite(String imgPath, int x, int y, int tileWidth, int tileHeight, int rows, int columns, int spacing) throws IOException
	{
		image = Image.createImage(imgPath);
		this.x = x;
		this.y = y;
		this.tileWidth = tileWidth;
		this.tileHeight = tileHeight;
		this.rows = rows;
		this.columns = columns;
		this.spacing = spacing;
	}

	/**
	 * The array itself is kept, so later changes to its cells show on the next paint.
	 */
	public void setTiles(int[][] tiles)
	{
		this.tiles = tiles;
	}

	public void paint(Graphics g)
	{
		int perRow = image.getWidth() / tileWidth;
		for(int row = 0; row < rows; row++)
			for(int column = 0; column < columns; column++)
			{
				int tile = tiles[row][column] - 1;
				if(tile >= 0)
					g.drawRegion(image, (tile % perRow) * tileWidth, (tile / perRow) * tileHeight, tileWidth, tileHeight, Sprite.TRANS_NONE,
							x + column * (tileWidth + spacing), y + row * (tileHeight + spacing), Graphics.TOP | Graphics.LEFT);
			}
	}
}
