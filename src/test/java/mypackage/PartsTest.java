/*
 * Checks four game parts on their own, away from the menus: multi-tap text entry, the battery
 * gauge's fill rows and painted pixels, how the text sprite counts its lines, and the sound
 * player's positions and sequence. Each test except the last calls Host.start first. The FunPlayer
 * tests read its private player and thread through SoundTest's reflection helpers.
 */
package mypackage;

import static org.junit.Assert.*;

import com.dorrarix.midp.games.mplayer.FunPlayer;
import com.dorrarix.midp.games.spritehandler.TextSprite;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class PartsTest {

    /**
     * Sends one key press per digit, in order, so pressing the same digit again cycles the letter
     * just typed.
     */
    private static void type(TextBox box, int... digits) {
        for (int digit : digits)
            box.keyPressed(Host.digit(digit));
    }

    @Test
    public void textBoxMultiTapCyclesCapsAtSixAndDeletes() {
        Host.start();
        TextBox box = new TextBox();
        // Four presses of 2 wrap once round its three letters back to the first, so a single "A"
        // results. In the same way, 7777 ends on "S" and 9999 ends on "Z".
        type(box, 2, 2, 2, 2);
        assertEquals("A", box.getText());
        type(box, 7, 7, 7, 7);
        assertEquals("AS", box.getText());
        type(box, 9, 9, 9, 9);
        assertEquals("ASZ", box.getText());
        // 88 gives "U", then 3 and 6 each add a letter, which makes six characters.
        type(box, 8, 8, 3, 6);
        assertEquals("ASZUDM", box.getText());
        // At six characters a new key adds nothing.
        type(box, 4);
        assertEquals("ASZUDM", box.getText());
        // Pressing the last key again still cycles the sixth letter, from M to N.
        type(box, 6);
        assertEquals("ASZUDN", box.getText());
        // Key code -7 removes the last character and reports the key as handled.
        assertTrue(box.keyPressed(-7));
        assertEquals("ASZUD", box.getText());
        assertTrue("without a screen every key is taken", box.keyPressed(-5));
        box.addScreen(Host.screen());
        // Once a screen is attached, key code -5 is left to it.
        assertFalse(box.keyPressed(-5));
    }

    @Test
    public void batteryFillDropsAndRisesRowByRowAsPainted() throws Exception {
        Host.start();
        Battery battery = new Battery(Image.createImage("/images/stack.png"), 0, 0, "/images/energyfill.png");
        battery.setBattery();
        battery.batteryDown(15);
        // Of the 21 rows, rows 0 to 5 are empty after batteryDown(15), leaving 15 filled rows.
        for (int row = 0; row < 21; row++)
            assertEquals(row < 6 ? 0 : 1, battery.tileFill[row][0]);
        int outline = pixel(battery, 0), fill = pixel(battery, 20);
        assertNotEquals(outline, fill);
        assertEquals(outline, pixel(battery, 5));
        assertEquals(fill, pixel(battery, 6));

        // After batteryCharge(18), only rows 0 to 2 stay empty, so 18 rows are filled.
        battery.batteryCharge(18);
        assertEquals(0, battery.tileFill[2][0]);
        assertEquals(1, battery.tileFill[3][0]);
        assertEquals(fill, pixel(battery, 3));
    }

    /** The colour painted in the middle of the battery's fill row. */
    private static int pixel(Battery battery, int row) {
        Image image = Image.createImage(240, 320);
        battery.paintBattery(image.getGraphics());
        int[] rgb = new int[1];
        // Rows are 7 pixels apart, starting at y = 12, and are sampled at x = 7. Row 20 is read at
        // y = 152.
        image.getRGB(rgb, 0, 1, 7, 12 + row * 7, 1, 1);
        return rgb[0];
    }

    @Test
    public void textSpriteCountsWrappedAndBlankLines() {
        Host.start();
        Font font = Font.getFont(Font.FACE_PROPORTIONAL, 0, Font.SIZE_SMALL);
        // The width is one pixel short of "aaa bbb", so that line wraps in two. The blank line and
        // "ccc" make four lines in all.
        TextSprite narrow = new TextSprite("aaa bbb\n\nccc", 0, 0, font.stringWidth("aaa bbb") - 1);
        narrow.paint(Image.createImage(240, 320).getGraphics());
        assertEquals(4, narrow.getSize());
        TextSprite wide = new TextSprite("aaa bbb\n\nccc", 0, 0, 200);
        wide.paint(Image.createImage(240, 320).getGraphics());
        assertEquals(3, wide.getSize());

        TextSprite grown = new TextSprite("aaa", 0, 0, font.stringWidth("aaa bbb") - 1);
        grown.paint(Image.createImage(240, 320).getGraphics());
        // No assertion follows: painting after the text grows and the sprite scrolls three lines
        // down must simply not throw.
        grown.setString("aaa bbb ccc ddd");
        grown.paint(Image.createImage(240, 320).getGraphics());
        for (int line = 1; line < 4; line++)
            grown.down();
        grown.paint(Image.createImage(240, 320).getGraphics());

        // The width fits "aaaa bb" but not "aaaa bbbb", so the justified text takes two lines.
        TextSprite justified = new TextSprite("aaaa bbbb cc", 0, 0, font.stringWidth("aaaa bb"));
        justified.setAlign(TextSprite.JUSTIFIED_ALIGN);
        justified.paint(Image.createImage(240, 320).getGraphics());
        assertEquals(2, justified.getSize());
    }

    @Test
    public void funPlayerPlaysThePositionItIsGivenAndOnceEndsWithTheLast() throws Exception {
        Host.start();
        // Position 1 names no file, so nothing can play there.
        FunPlayer sound = new FunPlayer(new String[] {"/sound/Splash.mid", "/sound/none.mid"}, true);
        sound.setState(sound.ONCE);
        sound.start();
        // Waits until the platform player reports STARTED.
        Host.until("the first position", () -> SoundTest.playing(sound));
        assertEquals(1, sound.getCurrent());

        // After setCurrent(0), a player is still started 200 ms later and getCurrent still reports
        // 1.
        sound.setCurrent(0);
        Thread.sleep(200);
        assertTrue(SoundTest.playing(sound));
        assertEquals(1, sound.getCurrent());

        // With the sequence {1, 0}, the ONCE loop thread ends by itself after its last position.
        sound.setSequence(new int[] {1, 0});
        sound.setCurrent(1);
        assertTrue(SoundTest.playing(sound));
        Thread thread = SoundTest.thread(sound);
        Host.until("the loop ends after the last position", () -> !thread.isAlive());
        sound.stop();
    }

    @Test
    public void funPlayerSequenceDropsIndicesWithNoFile() throws Exception {
        FunPlayer player = new FunPlayer(new String[] {"/sound/Splash.mid", "/sound/ingame.mid", "/sound/blast.mid"}, false);
        // With three files, only indices 0 to 2 have a file, so 5 and 3 are dropped and current
        // starts at 0.
        player.setSequence(new int[] {0, 5, 2, 3});
        assertArrayEquals(new int[] {0, 2}, player.getSequence());
        assertEquals(0, player.getCurrent());
    }
}
