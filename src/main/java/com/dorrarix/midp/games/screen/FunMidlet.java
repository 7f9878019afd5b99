package com.dorrarix.midp.games.screen;

import com.dorrarix.midp.games.spritehandler.MainScreen;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * Base of the game's MIDlet: it builds the MainScreen once and hands it to start.
 */
public abstract class FunMidlet extends MIDlet
{
	private MainScreen mainScreen;

	protected void startApp() throws MIDletStateChangeException
	{
		// On a resume after a pause the same canvas is shown again, with no second setup.
		if(mainScreen != null)
		{
			Display.getDisplay(this).setCurrent(mainScreen);
			return;
		}
		try
		{
			mainScreen = new MainScreen(this);
		}
		catch(Exception ex)
		{
			throw new MIDletStateChangeException(ex.toString());
		}
		Display.getDisplay(this).setCurrent(mainScreen);
		start(mainScreen);
	}

	protected void pauseApp()
	{
		pause();
	}

	protected void destroyApp(boolean unconditional)
	{
		destroy(unconditional);
	}

	public abstract void start(MainScreen ms);

	public abstract void pause();

	public abstract void destroy(boolean unconditional);
}
