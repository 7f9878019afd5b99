package com.dorrarix.midp.games.spritehandler;

import com.dorrarix.midp.games.mplayer.FunPlayer;
import com.dorrarix.midp.games.record.Recorder;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStoreException;

/**
 * The one canvas of the game: it paints the background screen and the current screen, hands key
 * events on to the current screen and repaints them on its own thread.
 */
public class MainScreen extends Canvas implements Runnable
{
	/**
	 * Milliseconds between two frames, about 20 frames a second.
	 */
	private static final long FRAME = 50;

	private MIDlet midlet;

	private Recorder recorder;

	private FunPlayer soundTools;

	private Screen screen;

	private Screen backgroundScreen;

	private boolean running;

	public MainScreen(MIDlet midlet) throws RecordStoreException, IOException
	{
		this.midlet = midlet;
		setFullScreenMode(true);
		recorder = new Recorder("GalaxyWarrior");
		soundTools = new FunPlayer("true".equals(recorder.get("SOUND")));
		soundTools.start();
		running = true;
		new Thread(this).start();
	}

	public void run()
	{
		while(running)
		{
			repaint();
			serviceRepaints();
			try
			{
				Thread.sleep(FRAME);
			} catch(InterruptedException ex) {}
		}
	}

	protected void paint(Graphics g)
	{
		if(backgroundScreen != null)
			backgroundScreen.paint(g);
		if(screen != null)
			screen.paint(g);
	}

	/**
	 * Stops the screen it replaces and starts the new one.
	 */
	public void setScreen(Screen screen)
	{
		if(this.screen != null)
			this.screen.stop();
		this.screen = screen;
		screen.start();
	}

	public Screen getScreen()
	{
		return screen;
	}

	public void setBackgroundScreen(Screen backgroundScreen)
	{
		this.backgroundScreen = backgroundScreen;
	}

	protected void keyPressed(int keyCode)
	{
		if(screen != null)
			screen.keyPressed(keyCode);
	}

	protected void keyReleased(int keyCode)
	{
		if(screen != null)
			screen.keyReleased(keyCode);
	}

	protected void keyRepeated(int keyCode)
	{
		if(screen != null)
			screen.keyRepeated(keyCode);
	}

	/**
	 * Leaves the game: the screen, the frame loop and the sound stop and the MIDlet ends.
	 */
	public void stop()
	{
		if(screen != null)
			screen.stop();
		running = false;
		soundTools.stop();
		midlet.notifyDestroyed();
	}

	public MIDlet getMidlet()
	{
		return midlet;
	}

	public Recorder getRecorder()
	{
		return recorder;
	}

	public FunPlayer getSoundTools()
	{
		return soundTools;
	}
}
