package mypackage;

import com.dorrarix.midp.games.spritehandler.LayerSprite;

import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * class Ship which extends Sprite but also uses of class LayerSprite Actually
 * Ship is a layer in sprite Class
 *
 *
 */
public class Ship extends Sprite implements LayerSprite {
	/**
	 * variables
	 */
	//the ship image position is set x,y
	int x, y;
	//status of the ship weather it's alive or not
	boolean isAlive;
	//object of the game screen class
	GameScreen gameScreen;
   // energy, health of the ship
	int energy, health;
	// speed also time for bullet moving same as speed of ship
	int speed;
	/**
	 * Start point for new bullets. Every move method resets it to the sprite's current position.
	 */
	int bulletX, bulletY;
	Vector bullet;
	/**
	 * The last value passed to moveDown. Bullets step by dy+speed, so this also sets their pace.
	 */
	int dy;
	//defines directions for on which side the ship moves or the of the bullet moves
	public static final int LEFT = 0;
	public static final int UP = 2;
	public static final int DOWN = 3;
	public static final int RIGHT = 1;

	public Ship(Image image, int x, int y, int energy, int health, int speed,
			boolean isAlive,GameScreen gameScreen)
	{
		super(image);
		// x and y keep the starting position. Moves change only the sprite's position, not these
		// fields.
		this.x = x;
		this.y = y;
		this.setPosition(x, y);
		this.energy = energy;
		this.health = health;
		this.speed = speed;
		this.isAlive = isAlive;
		bulletX = x;
		bulletY = y;
		bullet = new Vector();
		this.gameScreen=gameScreen;
	}

    /**
     * method moveLeft for moving the ship in left side on the screen
     * @param dx
     */
	public void moveLeft(int dx) {
			// speed adds to the step as in the other directions: with dx 5 and speed 2 the ship
			// moves 7 left.
			this.move( -dx-speed, 0);
			bulletX = getX();
			bulletY = getY();
	}

	/**
	 * method moveRight for moving the ship in right side on the screen
	 * @param dx
	 */
	public void moveRight(int dx) {
			this.move(dx+speed, 0);
			bulletX = getX();
			bulletY = getY();
	}

	/**
	 * method moveDown for moving the ship in down side on the screen
	 * @param dy
	 */
	public void moveDown(int dy) {
		  // dy is recorded only here. moveUp leaves it unchanged.
		  this.dy = dy;
		  this.move(0, dy+speed);
			bulletX = getX();
			bulletY = getY();

    }

    /**
     * method moveUp for moving the ship in up side on the screen
     * @param dy
     */
	public void moveUp(int dy) {
			this.move(0,-dy-speed);
			bulletX = getX();
			bulletY = getY();
	}
  /**
   * addBullets for adding bullete
   * @param obj
   */
	public void addBullets(Object obj) {
		bullet.addElement(obj);
	}
	/**
	 * setY for setting Y
	 * @param y
	 */
	public void setY(int y) {
		// Updates only the stored field. The sprite's drawn position is unchanged.
		this.y = y;
	}
	/**
	 * setX for setting X
	 * @param x
	 */
	public void setX(int x) {
		this.x = x;
	}
}
