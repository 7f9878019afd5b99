package mypackage;

import com.dorrarix.midp.games.screen.AboutDorrarix;
import com.dorrarix.midp.games.screen.SettingScreen;
import com.dorrarix.midp.games.spritehandler.FunPainter;
import com.dorrarix.midp.games.spritehandler.MainScreen;
import com.dorrarix.midp.games.spritehandler.Screen;

import javax.microedition.lcdui.Graphics;

/**
 * class MenuScreen extends Screen which is game menu
 *
 *
 */
public class MenuScreen extends Screen
{
	/**
	 * variables
	 */
     Menu menu;
     static final int on = 2;
     static final int off = 3;
     private int sound = on;

     // scorer object of the class Scorer
     Scorer scorer;

     /**
      * costructor MenuScreen
      * @param ms
      */
	public MenuScreen(MainScreen ms)
	{
		super(ms);
		try
		{
			// Used for selected sprite
			setSelectPng("/images/select.png");
			// Sound is muted while the menu shows. Only new game and continue turn it back on, and
			// only when the stored SOUND value is "true".
			ms.getSoundTools().setSoundOff();
			menu = new Menu();
			scorer=new Scorer(ms.getRecorder());
			init();
		}
		catch (Exception ex)
		{
		}
	}

	/**
	 * build in method within which we have paint the menu begin etc...
	 */
	public void paint(Graphics g)
	{
		menu.paint(g);
		super.paint(g);
	}

	/**
	 * empty init method....
	 */
	protected void init(FunPainter fp)
	{
	}

	/**
	 * downArrowPressed which is built in method
	 */
	protected void downArrowPressed()
	{
		menu.nextItem();
	}
 /**
  * upArrowPressed()
  * method to move menu upwards
  */
	protected void upArrowPressed()
	{
		menu.prevItem();
	}

	public void keyRepeated(int i)
	{
	}

	/**
	 * firePressed()
	 * method to select menu
	 */
	protected void firePressed()
	{
		//get the sound event from the recorder
		String sound = getMainScreen().getRecorder().get("SOUND");
		// Cases follow the image order in Menu.
		switch (menu.getSelectedIndex())
		{
		//for the first key i.e 0key the game starts
		case 0:// start
		    // GameScreen.gameScreen is a static that holds the previous game. refresh() runs on
		    // the old game before the new one is built. release() is called through the static
		    // after the new screen is set, so it acts on whatever instance the field holds by
		    // then.
		    if(GameScreen.gameScreen!=null)
		    {                                       
                //a previous game exists, so it is refreshed before the new game starts
		    	GameScreen.gameScreen.refresh();
		        getMainScreen().setScreen(new GameScreen(this,mainScreen,scorer));
		        GameScreen.gameScreen.release();
		        // SOUND can be null when it was never stored. Only the exact string "true" turns
		        // sound on.
		        if(sound!=null && sound.equals("true"))
		        	getMainScreen().getSoundTools().setSoundOn();

		    }
		   else
		    {
		       
                getMainScreen().setScreen(new GameScreen(this,mainScreen,scorer));//select from beginning start game
                if(sound!=null && sound.equals("true"))
		        	getMainScreen().getSoundTools().setSoundOn();
            }
		    break;
		     //for the second key i.e 1 the previous  game starts
		case 1:
			// With no existing game, continue does nothing. Otherwise the same instance is shown
			// again, with flags set before release().
			if(GameScreen.gameScreen!=null)
			{							                                                               
			    getMainScreen().setScreen(GameScreen.gameScreen);//show the selected from continue
			    GameScreen.gameScreen.enemiesMoving=true;
			    GameScreen.gameScreen.release();
			    if(sound!=null && sound.equals("true"))
		        	getMainScreen().getSoundTools().setSoundOn();
							 
			}
			break;
			  //for the third key i.e 2 the settings of the game comes into picture
		case 2:
			getMainScreen().setScreen(new SettingScreen(this, mainScreen,85,60,40));//settings
			if(sound!=null && sound.equals("true"))
	        	getMainScreen().getSoundTools().setSoundOff();
			break;
		 //for the fourth key i.e 3 the highscore is display
		case 3:
			// name1 still at "Player;0" is the default Scorer seeds, so no score has been recorded
			// and the list is not shown.
			if(!scorer.recorder.get("name1").equals("Player;0"))
		    {				
			   getMainScreen().setScreen(new Score(this,mainScreen,scorer,false));//showScore
			   getMainScreen().getSoundTools().setSoundOff();
			}
			break;
		 //for the fifth key i.e 4 the help is display
		case 4:
            System.gc();
            AboutDorrarix help=new AboutDorrarix(this, mainScreen,10,40, " Our Galaxy is being invaded by elien " +
					           "attack,Use your fire power to save it "+
                               "from destruction,"+"\n"+"Use 2/Up Key" +" ,4/Down" +
                               " Key ,6/Right Key ,8/Left key, "+" to navigate and Press 5/middle key to fire,"
                               +"\n"+ " You need to Score 1000,1500,2000 point in respective Level to get into next Level","Help :",true,8);
    		getMainScreen().setScreen(help);
    		help.getTitleSprite().setColor(0xffeeeeee);
    		help.getTxtSprite().setColor(0xffeeeeee);
			if(sound!=null && sound.equals("true"))
	        	getMainScreen().getSoundTools().setSoundOff();
    		break;
    		 //for the sixth key i.e 5 the about is display
		case 5:
			AboutDorrarix about = new AboutDorrarix(this, mainScreen,30,40);
    		getMainScreen().setScreen(about);
    		about.getTitleSprite().setColor(0xffeeeeee);
    		about.getTxtSprite().setColor(0xffeeeeee);
			if(sound!=null && sound.equals("true"))
	        	getMainScreen().getSoundTools().setSoundOff();
    		break;
    		 //for the seventh key i.e 6 the game is left
		case 6:
			// The exit item leaves through back().
			back();
			break;
			default:
			break;

		}
	}
}
