package mypackage;

import com.dorrarix.midp.games.screen.AboutDorrarix;
import com.dorrarix.midp.games.spritehandler.FunPainter;
import com.dorrarix.midp.games.spritehandler.MainScreen;
import com.dorrarix.midp.games.spritehandler.Screen;

import javax.microedition.lcdui.Graphics;

public class Info extends Screen
{
	//Object of class AboutDorrarix
    AboutDorrarix about;
    
    /**
     * Constructor to initial AboutDorrarix object
     */
    public Info(MainScreen mainScreen)
    {
        super(mainScreen);
        about = new AboutDorrarix(this, mainScreen,40,10, "We are extremely thankful to you "
                + " dear customer " + "as also our Sponsors.\n\n"
                + " Kindly visit www.arcadehouse.example for exciting new " +
                "Full version games themes and wallpapers.",
                "",false,10);

        about.getTitleSprite().setColor(0xffeeeeee);
        about.getTxtSprite().setColor(0xffeeeeee);

    }
    
 /**
  * build in method  paint to set title screen
  */
    public void paint(Graphics g)
    {
        // The base screen is painted first and the about text on top of it.
        super.paint(g);
        about.paint(g);
    }
    
    
    /**
	 * empty init method....
	 */
	protected void init(FunPainter fp)
	{

	}
    
/**
 * This build in method creates left event to show next screen
 */
	
	protected void leftPressed()
	{
		// Left does the same as fire, so a subclass overriding firePressed, as the one built at
		// startup does, handles both keys.
		firePressed();
	}

}
