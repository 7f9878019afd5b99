package mypackage;

import com.dorrarix.midp.games.spritehandler.ChildScreen;
import com.dorrarix.midp.games.spritehandler.FunPainter;
import com.dorrarix.midp.games.spritehandler.LayerSprite;
import com.dorrarix.midp.games.spritehandler.MainScreen;
import com.dorrarix.midp.games.spritehandler.Screen;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStoreNotOpenException;

/**
 * class Score which extends class ChildScreen
 *
 *
 */
public class Score extends ChildScreen
{
	/**
	 * variables
	 */
	DisplayScore disScore;
	Screen backScreen;
	MainScreen mainScreen;
	boolean afterNameEntry;

	/**
	 *
	 * @param parentScreen : Screen
	 * @param mainScreen : MainScreen
	 * @param scorer: Scorer
	 * @param afterNameEntry: boolean
	 */
	public Score(Screen parentScreen, MainScreen mainScreen, Scorer scorer,boolean afterNameEntry)
	{
		super(parentScreen, mainScreen);
		try
		{
			this.mainScreen = mainScreen;
			this.afterNameEntry = afterNameEntry;
			backScreen = parentScreen;
			disScore = new DisplayScore(scorer);
		}
			catch (RecordStoreNotOpenException ex) { }
			// This is outside the try, so the back image is set even when the score display could
			// not be built.
			setBackPng("/images/back.png");//set menu image of the screen
	}
/**
 * paint paint fro the graphics...
 */
	public void paint(Graphics g)
	{
		 super.paint(g);
		disScore.paint(g);
	}

	/**
 * empty init method....
 */
	protected void init(FunPainter fp)
	{

	}

	/**
	 * <p>Title: back </p>
     * <p>Description: setting of the back screen</p>
     * back()
     * Returns to the parent screen
	 */
	public void back()
	{
		// afterNameEntry requires the parent to be a MenuScreen, because of the cast. It puts the
		// menu back on its first item.
		if (afterNameEntry)
			((MenuScreen)backScreen).menu.selectedIndex = 0;
		super.back();
		// Sound is turned off after leaving this screen.
		getMainScreen().getSoundTools().setSoundOff();
	}

	/**
	 * <p>Title: firePressed </p>
     * <p>Description: firePressed()</p>
     * when the fire is pressed than the web site is opened
	 */
	protected void firePressed()
	{
		// Fire opens the web page only after a name entry. A failed request is ignored.
		if (afterNameEntry) {
			try {
				mainScreen.getMidlet().platformRequest(
						"http://www.arcadehouse.example");
			} catch (ConnectionNotFoundException ex) {
			}
		}
	}

  /**
   * class DisplayScore implements LayerSprite
   *
	 */
	class DisplayScore implements LayerSprite
	{
		/**
		 * variable
		 */
		Scorer scorer;
		/**
		 * DisplayScore method
		 * @param scorer
		 * @throws RecordStoreNotOpenException
		 */
		DisplayScore(Scorer scorer) throws RecordStoreNotOpenException
		{
			this.scorer = scorer;
		}

		/**
		 * paint method to display the Score screen
		 */
		public void paint(Graphics g)
		{
			scorer.paintTopScorer(g);
			// After a name entry, a white 240x160 panel starts at y 180. That is below the last
			// high-score row at y 140.
			if(afterNameEntry)
			{
				 g.setColor(0xffffff);
				 g.fillRect(0,180,240,160);
			     g.setColor(0x000000);
				 g.drawString("For more fun visit", 20,180,0);
			     g.setColor(0x0000cc);
					 g.drawString("www.arcadehouse.example",20,200,0);
				 g.setColor(0x000000);
			     g.drawString("kindly download all", 20, 220, 0);
			     g.drawString("new exciting wallpaper,", 20,240,0);
			     g.drawString("Themes & Games.", 20, 260, 0);
			}

		}
	}

}
