/*
 * Base class for one game screen. It owns a FunPainter whose sprites it draws, and it forwards the
 * animation lifecycle calls to those sprites. A subclass fills the painter by implementing
 * init(FunPainter), which the protected init() runs, and it reacts to input by overriding only the
 * hooks it needs. keyPressed first translates key codes on BlackBerry platforms, then calls one
 * hook for each recognised code. The RIGHT code leaves the screen: a ChildScreen goes through
 * back(), and any other screen stops the main screen.
 */
package com.dorrarix.midp.games.spritehandler;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class Screen implements Animator
{
	public static final int KEY_NUM0 = Canvas.KEY_NUM0;

	public static final int KEY_NUM1 = Canvas.KEY_NUM1;

	public static final int KEY_NUM2 = Canvas.KEY_NUM2;

	public static final int KEY_NUM3 = Canvas.KEY_NUM3;

	public static final int KEY_NUM4 = Canvas.KEY_NUM4;

	public static final int KEY_NUM5 = Canvas.KEY_NUM5;

	public static final int KEY_NUM6 = Canvas.KEY_NUM6;

	public static final int KEY_NUM7 = Canvas.KEY_NUM7;

	public static final int KEY_NUM8 = Canvas.KEY_NUM8;

	public static final int KEY_NUM9 = Canvas.KEY_NUM9;

	public static final int KEY_POUND = Canvas.KEY_POUND;

	public static final int KEY_STAR = Canvas.KEY_STAR;

	/**
	 * Unlike the KEY_NUM constants, these codes are fixed numbers rather than Canvas values.
	 * keyPressed matches incoming codes against them directly, and the BlackBerry mapping
	 * translates device codes into them.
	 */
	public static final int LEFT = -6;

	public static final int RIGHT = -7;

	public static final int UP_ARROW = -1;

	public static final int DOWN_ARROW = -2;

	public static final int FIRE = -5;

	public static final int LEFT_ARROW = -3;

	public static final int RIGHT_ARROW = -4;

	/**
	 * Created once in the constructor. init fills it, and paint and the lifecycle methods read its
	 * sprites.
	 */
	protected FunPainter painter;

	/**
	 * Host screen. paint reads its height to place the selection image, and back() calls its
	 * stop(), so it must be non-null before either runs.
	 */
	protected MainScreen mainScreen;
	
	

	public MainScreen getMainScreen() {
		return mainScreen;
	}

	public void setMainScreen(MainScreen mainScreen) {
		this.mainScreen = mainScreen;
	}

	public Screen(MainScreen mainScreen)
	{
		this.mainScreen = mainScreen;
		painter = new FunPainter();
	}

	/**
	 * The painter's sprites are drawn first so the selection image lands on top. The image is
	 * loaded from the selectPng resource path on every call and placed by its bottom-left corner
	 * at the host's bottom-left. If loading throws IOException, the overlay is skipped.
	 */
	public void paint(Graphics g)
	{
		painter.paint(g);
		try
		{
			if(selectPng!=null)
			{
				Image select = Image.createImage(selectPng);
				g.drawImage(select, 0, mainScreen.getHeight() , Graphics.BOTTOM | Graphics.LEFT);
			}	
				
				
		} catch (IOException ex) {}

	}

	/**
	 * Callers run this no-argument form so the painter handed to the subclass is always this
	 * screen's own.
	 */
	protected void init()
	{
		init(painter);
	}

	/**
	 * Only sprites that also implement Animator receive the call, and plain sprites are skipped.
	 * stop, pause and release below follow the same pattern.
	 */
	public void start()
	{
		LayerSprite[] layerSprite = painter.getSprites();
		for(int i = 0; i<layerSprite.length; i++)
			if(layerSprite[i] instanceof Animator)
				((Animator)layerSprite[i]).start();
	}

	public void stop()
	{
		LayerSprite[] layerSprite = painter.getSprites();
		for(int i = 0; i<layerSprite.length; i++)
			if(layerSprite[i] instanceof Animator)
				((Animator)layerSprite[i]).stop();
	}
	
	public void pause()
	{
		LayerSprite[] layerSprite = painter.getSprites();
		for(int i = 0; i<layerSprite.length; i++)
			if(layerSprite[i] instanceof Animator)
				((Animator)layerSprite[i]).pause();
	}
	
	public void release()
	{
		LayerSprite[] layerSprite = painter.getSprites();
		for(int i = 0; i<layerSprite.length; i++)
			if(layerSprite[i] instanceof Animator)
				((Animator)layerSprite[i]).release();
	}
	
	/**
	 * A held key repeats the same action as a fresh press, including the BlackBerry translation.
	 */
	public void keyRepeated(int keyCode)
	{
		keyPressed(keyCode);
	}

	public FunPainter getPainter()
	{
		return this.painter;
	}

	/**
	 * Blocks the calling thread. If it is interrupted, it prints the stack trace and returns early
	 * instead of passing the exception on.
	 */
	public void waitfor(long millis)
	{
		try
		{
			Thread.sleep(millis);
		} catch(InterruptedException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * By default this only stops the host. rightPressed calls it for ChildScreen instances, so a
	 * child screen can override it to go somewhere else.
	 */
	public void back()
	{
		mainScreen.stop();
	}

	
	/**
	 * The platform property is read on every press. When it contains BLACKBERRY or RIM, device
	 * codes are translated first: for example, 101 becomes UP_ARROW and then reaches
	 * upArrowPressed. A code that matches no case in the second switch is ignored.
	 */
	public void keyPressed(int keycode)
	{
			String platform = System.getProperty("microedition.platform").toUpperCase();
			if (platform.indexOf("BLACKBERRY") >= 0 || platform.indexOf("RIM") >= 0)
			{
				// map BlackBerry key codes onto the standard ones
				switch (keycode) {
				case 1:
				case 101:
					keycode = UP_ARROW;
					break;
				case 6:
				case 120:
					keycode = DOWN_ARROW;
					break;
				case 5:
				case 102:
					keycode = RIGHT_ARROW;
					break;
				case 2:
				case 115:
					keycode = LEFT_ARROW;
					break;
				case -8:
				case 100:
					keycode = FIRE;
					break;

				case 27:
					keycode = RIGHT;
					break;
				case Canvas.KEY_NUM0:
					keycode = Canvas.KEY_NUM0;
					break;
				case Canvas.KEY_NUM1:
					keycode = Canvas.KEY_NUM1;
					break;
				case Canvas.KEY_NUM2:
					keycode = Canvas.KEY_NUM2;
					break;
				case Canvas.KEY_NUM3:
					keycode = Canvas.KEY_NUM3;
					break;
				case Canvas.KEY_NUM4:
					keycode = Canvas.KEY_NUM4;
					break;
				case Canvas.KEY_NUM5:
					keycode = Canvas.KEY_NUM5;
					break;
				case Canvas.KEY_NUM6:
					keycode = Canvas.KEY_NUM6;
					break;
				case Canvas.KEY_NUM7:
					keycode = Canvas.KEY_NUM7;
					break;
				case Canvas.KEY_NUM8:
					keycode = Canvas.KEY_NUM8;
					break;
				case Canvas.KEY_NUM9:
					keycode = Canvas.KEY_NUM9;
					break;

				default:
					break;
				}
			}
			switch (keycode)
			{
			case RIGHT:
				rightPressed();
				break;
			case LEFT:
				leftPressed();
				break;
			case FIRE:
				firePressed();
				break;
			case KEY_NUM0:
				key_Num0Pressed();
				break;
			case KEY_NUM1:
				key_Num1Pressed();
				break;
			case KEY_NUM2:
				key_Num2Pressed();
				break;
			case KEY_NUM3:
				key_Num3Pressed();
				break;
			case KEY_NUM4:
				key_Num4Pressed();
				break;
			case KEY_NUM5:
				key_Num5Pressed();
				break;
			case KEY_NUM6:
				key_Num6Pressed();
				break;
			case KEY_NUM7:
				key_Num7Pressed();
				break;
			case KEY_NUM8:
				key_Num8Pressed();
				break;
			case KEY_NUM9:
				key_Num9Pressed();
				break;
			case KEY_STAR:
				key_StarPressed();
				break;
			case KEY_POUND:
				key_PoundPressed();
				break;
			case UP_ARROW:
				upArrowPressed();
				break;
			case DOWN_ARROW:
				downArrowPressed();
				break;
			case LEFT_ARROW:
				leftArrowPressed();
				break;
			case RIGHT_ARROW:
				rightArrowPressed();
				break;
			}
	}
	
	/**
	 * A release acts only on BlackBerry or RIM platforms and only for code 27, which runs
	 * rightPressed. Every other release is ignored.
	 */
	public void keyReleased(int keycode)
	{
				String platform = System.getProperty("microedition.platform").toUpperCase();
				if (platform.indexOf("BLACKBERRY") >= 0 || platform.indexOf("RIM") >= 0)
				{
					switch (keycode) {
					case 27:
						rightPressed();
						break;			
					default:
						break;
					}
				}
	}

	protected void key_Num0Pressed()
	{ }

	protected void key_Num1Pressed()
	{ }

	/**
	 * Keypad 2, 4, 6, 8 and 5 forward to the up, left, right, down and fire hooks. A subclass that
	 * overrides only the arrow and fire hooks therefore gets keypad control as well.
	 */
	protected void key_Num2Pressed()
	{ upArrowPressed(); }

	protected void key_Num3Pressed()
	{ }

	protected void key_Num4Pressed()
	{ leftArrowPressed(); }

	protected void key_Num5Pressed()
	{ firePressed(); }

	protected void key_Num6Pressed()
	{ rightArrowPressed(); }

	protected void key_Num7Pressed()
	{ }

	protected void key_Num8Pressed()
	{ downArrowPressed(); }

	protected void key_Num9Pressed()
	{ }

	protected void key_PoundPressed()
	{ }

	protected void key_StarPressed()
	{ }

	/**
	 * By default the LEFT code acts as fire.
	 */
	protected void leftPressed()
	{
		firePressed();
	}
	
	/**
	 * A ChildScreen goes through back(), which it may override. Any other screen stops the host
	 * directly.
	 */
	protected void rightPressed()
	{
		if(this instanceof ChildScreen)
			back();
		else
			mainScreen.stop();
	}
	
	protected abstract void init(FunPainter painter);
	
	protected void leftArrowPressed(){}
	
	protected void rightArrowPressed(){}
	
	protected void upArrowPressed(){}
	
	protected void downArrowPressed(){}
	
	protected void firePressed(){}

	/**
	 * Resource path of the overlay that paint draws. When it is null, no overlay is drawn.
	 */
	private String selectPng;
	
	public String getSelectPng() {
		return selectPng;
	}

	public void setSelectPng(String selectPng) {
		this.selectPng = selectPng;
	}
	
}
