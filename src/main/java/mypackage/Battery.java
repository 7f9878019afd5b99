package mypackage;

import com.dorrarix.midp.games.spritehandler.TiledSprite;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Class For Showing Energy Of the ship 
 * in the right corner of the screen
 */
public class Battery  extends Sprite
{
	/**
	 * variables
	 */
	
	//position of the battery in x axix
	int x;
	//position of the battery in y axis
	int y;
	//private TiledSprite fill
	private TiledSprite fill;
	//tileFill 2 dimensional array
	public int tileFill[][];
	
	/**
	 * Constructor to create sprite object with Image,x,y positions and
	 * image Path
	 * @param img
	 * @param x
	 * @param y
	 * @param imgPath
	 */
	Battery(Image img,int x,int y,String imgPath)
	{
		super(img);
		try
		{
			this.x=x;
			this.y=y;
			this.setPosition(x,y);
			// The fill sits one pixel right of and nine pixels below the battery's own position,
			// so both move together only if both are placed.
			fill = new TiledSprite(imgPath,x+1,y+9, 13,6, 21, 1, 1);
			// Each row holds one tile value. The loops here only ever write rows 0 to 20.
			tileFill = new int[22][1];
			fill.setTiles(tileFill);
		}
		catch (IOException ex)
		{
			ex.printStackTrace();
		}
	}
	/**
	 * Initializes energy of the ship at 21
	 */
	
	public void setBattery()
	{
		for(int i=0;i<21;i++)
		{
			tileFill[i][0]=1;
		}
	}
	
	/**
	 * Method for decrease the Energy of the ship
	 * @param i
	 */
	public void batteryDown(int i)
	{
		// Clears the first 21-i rows, so i is the energy left: i=15 clears rows 0 to 5. i must
		// stay within 0..21.
		for(int j=0; j < 21-i ;j++)
		{
			tileFill[j][0] = 0;
		}
	}
	
	/**
	 * Method for increase the energy of the ship
	 * @param i
	 */
	public void batteryCharge(int i)
	{
		// Sets the last i rows: i=5 fills rows 16 to 20. An i above 21 gives a negative start
		// index.
		for(int j=21-i; j<21 ;j++)
		{
			tileFill[j][0] = 1;
		}
	}
	
	/**
	 * This build in method is used to paint the fill and sprite
	 */
	public void paintBattery(Graphics g)
	{
		super.paint(g);
		fill.paint(g);
	}
}
