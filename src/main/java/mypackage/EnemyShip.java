package mypackage;

import java.io.IOException;
import java.util.Enumeration;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * class EnemyShip which extends from Ship class and includes methods
 * fire() and paintEnemy() etc.....
 * @see mypackage.Ship
 */
public class EnemyShip extends Ship
{
	/**
	 * variables
	 */
	/**
	 * Direction given to every enemy bullet. It is static, so a change applies to all enemy ships.
	 */
	public static int selected = Bullete.DOWN;
	boolean isShip;
	boolean type;

	//bullet images for type true (ebullet.png) and type false (ebullet2.png),
	//and the last bullet fired
	Image bulletImage, altBulletImage;
	public Bullete currentBullet;

	/**
	 * constructor EnemyShip
	 * @param image
	 * @param x
	 * @param y
	 * @param energy
	 * @param health
	 * @param speed
	 * @param isAlive
	 * @param isShip
	 * @param type
	 * @param gameScreen
	 *
	 */
	public EnemyShip(Image image, int x, int y, int energy, int health,
			int speed, boolean isAlive, boolean isShip, boolean type, GameScreen gameScreen)
	{
		super(image, x, y, energy, health, speed, isAlive, gameScreen);
		this.isShip = isShip;
		this.type = type;
		try
		{
			// If a load fails, the exception is swallowed and that image stays null.
			bulletImage = Image.createImage("/images/ebullet.png");
			altBulletImage = Image.createImage("/images/ebullet2.png");
		}
		catch (IOException ex)
		{
		}
	}

	/**
	 * fire(),currentBullet and Image type for creating new EnemyBullete
	 * addBullete for adding to the vector bullete and fire for fire the enemy
	 */
	public void fire()
	{
		// bulletX and bulletY hold the ship's position from the constructor or its last move.
		if (type)//bullet of type==true for 1 bullet of particular shape
			currentBullet = new Bullete(bulletImage, bulletX, bulletY, selected, this, gameScreen);
		else//for 2 bullet of particular shape
			currentBullet = new Bullete(altBulletImage, bulletX, bulletY, selected, this, gameScreen);
		// The bullet joins the list before its thread starts, so remove() at the end of its flight
		// finds it there.
		addBullets(currentBullet);
		currentBullet.fire();
	}

	/**
	 * Method paintEnemy used for painting enemy png which are coming on the screen..
	 * @param g
	 */
	public void paintEnemy(Graphics g)
	{
		// Bullets are painted after the ship, so they appear on top of it.
		super.paint(g);//paint enemy png
		//calls paintBullet of the Bullete class
		// A bullet thread removes its bullet through the Vector's lock, so none goes mid-loop.
		synchronized (bullet) {
			for (Enumeration en = bullet.elements(); en.hasMoreElements();)
				((Bullete)en.nextElement()).paintBullet(g);
		}
	}
}
