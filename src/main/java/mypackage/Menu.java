package mypackage;

import com.dorrarix.midp.games.spritehandler.LayerSprite;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * class Menu which implements LayerSprite
 *
 *
 */
class Menu implements LayerSprite {
	Image[] menuList;   //variable menuList
	int x = 40; //position of  Menu on the x-axis
	int y = 65; //position of Menu on the y-axis
	int selectedIndex = 0;//index Of the selected menu
	int vSpace = 30;
	Select select;
	Select menu;
	Sprite leftBorder;
	Sprite rightBorder;

	Menu() {
		try {
			
			// The order of these images fixes the indices MenuScreen.firePressed switches on: 0 is
			// new game through 6 exit.
			menuList = new Image[] {
					Image.createImage("/images/newgame.png"),
					Image.createImage("/images/continue.png"),
					Image.createImage("/images/settings.png"),
					Image.createImage("/images/highscore.png"),
					Image.createImage("/images/help.png"),
					Image.createImage("/images/about.png"),Image.createImage("/images/exit.png") };
			// Select frames are 156 by 30. Frame 0 marks the chosen row and frame 1 the others.
			select = new Select(this, Image.createImage("/images/optionbg.png"), 156, 30);
			Image im = Image.createImage("/images/menuborder.png");
			leftBorder=new Sprite(im);
			leftBorder.setPosition(0,0);
			rightBorder = new Sprite(im);
			// The same border image is mirrored and placed at x 120 to frame the right side.
			rightBorder.setTransform(Sprite.TRANS_MIRROR);
			rightBorder.setPosition(120,0);

		} catch (IOException ex) {
			// If any load fails, every field assigned after it in this block stays null.
			ex.printStackTrace();
		}
	}

	public void paint(Graphics g) {
		leftBorder.paint(g);
		rightBorder.paint(g);
		for (int i = 0; i < menuList.length; i++) {
			if (i == selectedIndex) {
				select.setFrame(0);
				g.setColor(0xffffff);
			} else {
				select.setFrame(1);
				g.setColor(0xffffff);
			}
			// Rows are 30 px apart starting at y 65. For row 2 the highlight is at y 125, and the
			// label is centred at x 117 with its bottom at y 145.
			select.setPosition(x, y + vSpace * i);
			select.paint(g);
			g.drawImage(menuList[i], x + 77, (y+20) + vSpace * i,Graphics.BOTTOM | Graphics.HCENTER);

		}

	}
	void nextItem() {
		// Wraps around, so moving down from the last item goes to item 0.
		selectedIndex++;
		if (selectedIndex == menuList.length)
			selectedIndex = 0;
	}

	void prevItem() {
		// Wraps around, so moving up from item 0 goes to the last item.
		selectedIndex--;
		if (selectedIndex < 0)
			selectedIndex = menuList.length - 1;
	}

	/**
	 * <p>Title: getSelectedIndex </p>
     * <p>Description: getSelectedIndex( )</p>
     * build in method for getting the index selected by the player in menu
	 * @return
	 */
	public int getSelectedIndex() {
		return selectedIndex;
	}

	/**
	 * No range check here. MenuScreen's switch takes no action for values outside 0..6.
	 */
	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	public Image[] getMenuList() {
		return menuList;
	}
/**
 * <p>Title: setMenuList </p>
 * <p>Description: setMenuList(Image[] menuList)
 *   method for setting the menu images besed on the choice
 * @param menuList
 */
	public void setMenuList(Image[] menuList) {
		this.menuList = menuList;
	}

	/**
	 * this class Select extends Sprite
	 *
	 *
	 */
	static class Select extends Sprite implements LayerSprite {
		// menu this selection sprite belongs to
		private final Menu owner;

		public Select(Menu menu, Image image, int frameWidth, int frameHeight) {
			super(image, frameWidth, frameHeight);
			owner = menu;
		}

	}
}
