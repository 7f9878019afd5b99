package mypackage;

import static org.junit.Assert.*;

import com.dorrarix.midp.games.screen.AboutDorrarix;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class HelpTest {

    /**
     * The current screen painted on its own into a new 240 x 320 image, once two paints in a row
     * agree: the host's frame loop may be rendering the same text sprite at that moment, and a
     * paint made meanwhile reads its line count half counted.
     */
    static int[] shot() {
        int[] last, rgb = paint();
        do {
            last = rgb;
            rgb = paint();
        } while (!java.util.Arrays.equals(last, rgb));
        return rgb;
    }

    private static int[] paint() {
        Image image = Image.createImage(240, 320);
        Host.screen().paint(image.getGraphics());
        int[] rgb = new int[240 * 320];
        image.getRGB(rgb, 0, 240, 0, 0, 240, 320);
        return rgb;
    }

    @Test
    public void helpTextScrollsWithItsBarAndFireReturns() {
        Host.choose(4);
        AboutDorrarix help = (AboutDorrarix) Host.screen();
        assertEquals("Help :", help.getTitleSprite().getString());
        // The host's font fits the whole text in the 8 lines shown; a shorter window makes it
        // scroll.
        help.getTxtSprite().setNoOfLines(4);
        int[] top = shot();
        Host.press(Host.DOWN);
        assertFalse(java.util.Arrays.equals(top, shot()));
        Host.press(Host.UP);
        assertArrayEquals(top, shot());
        Host.press(Host.FIRE);
        assertTrue(Host.screen() instanceof MenuScreen);
        Host.choose(4);
        Host.press(Host.SOFT_RIGHT);
        assertTrue(Host.screen() instanceof MenuScreen);
    }
}
