package mypackage;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Class for Bullete motion
 *
 *
 */
public class Bullete extends Sprite implements Runnable {
	/**
	 * variables
	 */
	int bx;
	int by;
	int position;

	public static final int LEFT = 0;
	public static final int UP = 2;
	public static final int DOWN = 3;
	public static final int RIGHT = 1;

	/**
	 * Created by fire(). way() runs on this thread, so each bullet moves on its own thread.
	 */
	Thread t;
	/**
	 * object of the class GameScreen
	 */
	GameScreen gameScreen;

	/**
	 * object of the class Ship
	 */
	Ship ship;

	public Bullete(Image image, int x, int y, int position, Ship ship,GameScreen gameScreen) {
		super(image);
		this.ship = ship;
		this.setPosition(x, y);
		bx = x;
		by = y;
		this.position = position;
		this.gameScreen = gameScreen;
	}

	/**
	 * run() build in method for run thread
	 *
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		way(position);
	}

	/**
	 * Method fire(),created thread object and start() method for run thread
	 */
	public void fire() {
		t = new Thread(this);
		t.start();
	}

	/**
	 * This way(int pos) method is used for way for bullet
	 *
	 * @param pos
	 */
	public void way(int pos) {
		switch (position) {
		case LEFT: {
			// Each flight runs until the bullet is 20 px past the edge (x -20, x 240, y -20 or y
			// 320). It then removes itself from its ship's list.
			while (this.getX() >= -20) {
				this.move(-10, 0);

				try {
					Thread.sleep(100);
				} catch (Exception ex) {
				}
			}
			remove();
			break;
		}

		case RIGHT: {
			while (this.getX() < 240) {
				this.move(10, 0);
				try {
					Thread.sleep(100);
				} catch (Exception ex) {
				}
			}
			remove();
			break;
		}

		// for the bullet of Ship
		case UP: {
			// This writes the ship's own dy, so later bullets and moves see 10 too. It keeps the
			// upward step from being zero when speed is 0.
			if (ship.dy == 0)
				ship.dy = 10;
			while (this.getY() > -20) {
				this.move(0, -(ship.dy + ship.speed));
				try {
					Thread.sleep(50);
				} catch (Exception ex) {
				}
			}
			remove();
			break;
		}

		// for the bullet of Enemy Ship
		case DOWN: {
			while (this.getY() < 320) {
				try {
					// While the game screen reports a collision, enemy bullets step 9 px further
					// but half as often.
					if(gameScreen.colides)
					{
						this.move(0,ship.dy + ship.speed + 9);
						Thread.sleep(100);
					}
					else
					{
					this.move(0, ship.dy + ship.speed);
					Thread.sleep(50);
					}
				} catch (Exception ex) {
				}
			}
			remove();
			break;
		} // default

		}
	}

	/**
	 * removes a bullet only from the ship bullet vector
	 */
	void remove() {
			// Runs on the bullet's thread while painting may enumerate the same Vector. Vector's
			// methods are synchronized.
			ship.bullet.removeElement(this);
	}

	/**
	 * This build in method paint the Bullet in from of the Ship
	 */
	public void paintBullet(Graphics g) {
		super.paint(g);
	}

}
