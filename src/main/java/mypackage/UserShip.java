/*
 * Player ship that fires bullets and paints them. fire() builds a bullet from one of two images,
 * registers it with addBullets and starts it. paint1 draws the ship, then each bullet in the
 * shared bullet collection.
 */
package mypackage;

import java.io.IOException;
import java.util.Enumeration;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class UserShip extends Ship {

	Bullete currentBullet;

	Image bulletImage; /* variable declare for bullet image */
	Image altBulletImage;
	boolean useAltImage = true;

	// bullet type passed to each new bullet
	public static int selected = Bullete.UP;

	public UserShip(Image image, int x, int y, int energy, int health,
			int speed, boolean move, GameScreen gameScreen) {

		super(image, x, y, energy, health, speed, move, gameScreen);

		try 
		{
			altBulletImage = Image.createImage("/images/buttelmain1.png");
			this.bulletImage = Image.createImage("/images/buttelmain.png");
		} 
		catch (IOException ex) { }
	}

	public void fire() {

		// The alternate-image bullet starts 24 pixels right of bulletX; both kinds take their
		// direction from the static selected.
		if (useAltImage)

			currentBullet = new Bullete(altBulletImage, bulletX + 24, bulletY,
					selected, this, gameScreen);

		else

			currentBullet = new Bullete(bulletImage, bulletX, bulletY, selected,
					this, gameScreen);

		// Registered before firing, so paint1 draws it from the next frame.
		addBullets(currentBullet);

		currentBullet.fire();
	} /* fire() ends */

	/*
	 * Paints the ship and its bullets
	 */
	public void paint1(Graphics g) {

		super.paint(g);
		// Locks the bullet collection while enumerating, so code that also synchronizes on it
		// cannot change it mid-loop.
		synchronized (bullet) {
			Enumeration en = bullet.elements();

			while (en.hasMoreElements()) {
				((Bullete) en.nextElement()).paintBullet(g);
			}
		}
	}// paint1()
}
