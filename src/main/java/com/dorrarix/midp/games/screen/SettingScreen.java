/*
 * A child screen for switching sound on or off. It reads the stored "SOUND" value from the main
 * screen's recorder to preselect On or Off. Up or down toggles the choice and applies it to the
 * shared FunPlayer at once. Fire saves the choice as "true" or "false", applies it again and
 * returns to the previous screen.
 */
package com.dorrarix.midp.games.screen;

import com.dorrarix.midp.games.mplayer.FunPlayer;
import com.dorrarix.midp.games.spritehandler.ChildScreen;
import com.dorrarix.midp.games.spritehandler.FunPainter;
import com.dorrarix.midp.games.spritehandler.MainScreen;
import com.dorrarix.midp.games.spritehandler.Screen;
import com.dorrarix.midp.games.spritehandler.TextSprite;

import javax.microedition.lcdui.Font;

public class SettingScreen extends ChildScreen
{
	private SettingMenu menu;
	private TextSprite titleSprite;
	private FunPlayer funPlayer;

	public SettingScreen(Screen parentScreen, MainScreen mainScreen, int x, int y, int verticleSpacing)
	{
		super(parentScreen, mainScreen);
		try
		{
			setBackPng("/images/back.png");
			funPlayer = mainScreen.getSoundTools();

			menu = new SettingMenu();
			// Only the exact string "true" selects On; a missing value or any other string selects
			// Off.
			String s = getMainScreen().getRecorder().get("SOUND");

			if(s != null)
			{
				if(s.equals("true"))
					menu.setSelectedOption(SettingMenu.ON);
				else
					menu.setSelectedOption(SettingMenu.OFF);
			}
			else
				menu.setSelectedOption(SettingMenu.OFF);

			// The options sit one spacing below the title, are indented 25 pixels, and are spaced
			// by the same amount.
			menu.setX(x + 25);
			menu.setY(y + verticleSpacing);
			menu.setvPadding(verticleSpacing);
			titleSprite = new TextSprite("Sound",x, y,150);
			titleSprite.setFont(Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_BOLD, Font.SIZE_LARGE));
			titleSprite.setColor(0x94006d);
			titleSprite.setAlign(TextSprite.PLAIN);
			init();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	protected void init(FunPainter funPainter)
	{
		funPainter.add(menu);
		funPainter.add(titleSprite);
	}

	/**
	 * With only two options, either arrow flips between them, so downArrowPressed reuses this
	 * method. The sound changes right away, but nothing is stored until fire is pressed.
	 */
	public void upArrowPressed()
	{
		if (menu.getSelectedOption() == SettingMenu.OFF)
			menu.setSelectedOption(SettingMenu.ON);
		else
			menu.setSelectedOption(SettingMenu.OFF);
		changeSound();
	}

	public void downArrowPressed()
	{
		upArrowPressed();
	}

	public void firePressed()
	{
		// Stores "true" only when On is selected, matching the check in the constructor.
		getMainScreen().getRecorder().add("SOUND",""+(SettingMenu.ON == menu.getSelectedOption()));
		changeSound();
		back();
	}

	/**
	 * Calls setSoundOn or setSoundOff, which restart or stop the player's current playback; the
	 * recorder is not touched here.
	 */
	void changeSound()
	{
		switch (menu.getSelectedOption())
		{
			case SettingMenu.ON	: 	funPlayer.setSoundOn();
							break;
			case SettingMenu.OFF	: 	funPlayer.setSoundOff();
							break;
		}
	}

	public TextSprite getTitleSprite()
	{
		return titleSprite;
	}

	public void setTitleSprite(TextSprite titleSprite)
	{
		this.titleSprite = titleSprite;
	}
}
