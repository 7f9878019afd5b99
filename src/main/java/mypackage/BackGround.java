package mypackage;

import com.dorrarix.midp.games.spritehandler.FunPainter;
import com.dorrarix.midp.games.spritehandler.MainScreen;
import com.dorrarix.midp.games.spritehandler.Screen;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class BackGround extends Screen {
	/**
	 * variable image
	 */
	Image bgimage;

	/**
	 * constructor.....
	 *
	 * @param ms
	 *            MainSCreen
	 * @param imageFile
	 *            Image
	 */
	public BackGround(MainScreen ms, Image imageFile) {
		super(ms);
		this.bgimage = imageFile;
	}

	/**
	 * empty init method....
	 *
	 * @param fp
	 *            FunPainter
	 */
	protected void init(FunPainter fp) {
	}

	/**
	 * method paint for Graphics g..
	 *
	 * @param g
	 *            Graphics
	 */
	public void paint(Graphics g) {
		super.paint(g);
		// A null image paints only the base screen. Anchor 0 is treated as top-left, so the image
		// is drawn from the screen's corner.
		if (bgimage != null)
			g.drawImage(bgimage, 0, 0, 0);
	}
}
