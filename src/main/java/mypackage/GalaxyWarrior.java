/*
 * Starts the game on its own thread. It registers the nine sound files with the MainScreen's
 * player and shows a pre-splash image for two seconds. It then sets the menu background and ends
 * on an Info screen. Fire on that screen opens a splash screen, and fire on the splash opens the
 * MenuScreen. pause only acts while a ChildScreen is current.
 */
package mypackage;

import com.dorrarix.midp.games.mplayer.FunPlayer;
import com.dorrarix.midp.games.screen.FunMidlet;
import com.dorrarix.midp.games.spritehandler.ChildScreen;
import com.dorrarix.midp.games.spritehandler.MainScreen;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * GalaxyWarrior class extends FunMidlet...
 */
public class GalaxyWarrior extends FunMidlet implements Runnable
{
	MainScreen  ms;
	//bgscreen_constructor of the class BackGround
	BackGround bgscreen;
	/**
	 * object FunPlayer
	 */
	FunPlayer player;
    // variable start and start method with parameter ms of mainscreen
	public void start(MainScreen ms)
	{
		this.ms = ms;
		// run sleeps and loads images, so it runs on a new thread and the caller of start is not
		// held up.
		new Thread(this).start();
	}

	/**
	 * method pause() for the pause
	 * @see com.dorrarix.midp.games.screen.FunMidlet#pause()
	 */
	public void pause()
	{
		// A pause on any screen that is not a ChildScreen leaves that screen in place.
		if (ms.getScreen() instanceof ChildScreen)
		{
			ms.getScreen().back();
		}
	}

	/**
	 * method run and build in method for run thread
	 * @see java.lang.Runnable#run()
	 */
	public void run()
	{
		Info info = null;



		try
		{
			player =   ms.getSoundTools();
			player.setSoundFile("/sound/Splash.mid");
			player.setSoundFile("/sound/ingame.mid");
			player.setSoundFile("/sound/Astroid.mid");
			player.setSoundFile("/sound/ShootPlayer.mid");
			player.setSoundFile("/sound/Dead.mid");
			player.setSoundFile("/sound/blast.mid");
			player.setSoundFile("/sound/EnemyHit.mid");
			player.setSoundFile("/sound/StageComplition.mid");
			player.setSoundFile("/sound/Winning.mid");
			// There are nine indices, 0 to 8, as many as the setSoundFile calls above.
			player.setSequence(new int[]{0,1,2,3,4,5,6,7,8});
		    player.setState(player.CURRENT_LOOP);
		    player.setCurrent(0);
			bgscreen = new BackGround(ms, Image.createImage(
					"/images/PreSplashScreen.png"));
			ms.setScreen(bgscreen);
			// The pre-splash image stays up for two seconds before the menu background replaces
			// it.
			Thread.sleep(2000);


			bgscreen = new BackGround(ms, Image.createImage(
					"/images/bgmenu.png"));
			ms.setBackgroundScreen(bgscreen);


			// Info's leftPressed calls firePressed, so the left key also leads to the splash
			// screen.
			info = new Info(ms)
			{
				public void firePressed()
				{
					try
					{
						getMainScreen().setScreen(new BackGround(ms, Image
								.createImage("/images/splash.jpg"))
						{
							  public void paint(Graphics g)
							  {
								   super.paint(g);
								   g.setColor(221,14,6);
								   g.setFont(Font.getFont(Font.FACE_MONOSPACE,
					                        Font.STYLE_PLAIN, Font.SIZE_SMALL));
					               g.drawString("Press 5/middle key", 10, 290,
					                       0);

							  }
							  public void firePressed()
							  {
								   // Fire on the splash screen leaves it for a new MenuScreen.
								   getMainScreen().setScreen(new MenuScreen(getMainScreen()));
							  }
						});
					}
					catch (IOException ex1)
					{
						ex1.printStackTrace();
					}
				}
			};
			ms.setScreen(info);
		}

		catch (Exception ex)
		{
			// Any failure here, such as a missing image, ends the start-up chain after the stack
			// trace is printed.
			ex.printStackTrace();
		}
	}

	public void destroy(boolean unconditional)
	{
	}
}
