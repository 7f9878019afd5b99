/*
 * Pausing the MIDlet from the game screen falls back to the menu. Starting it again shows the same
 * MainScreen canvas, which the MIDlet keeps in ms, with the menu still current.
 */
package mypackage;

import static org.junit.Assert.*;

import com.dorrarix.midp.games.spritehandler.MainScreen;

import javax.microedition.lcdui.Display;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class PauseTest {

    @Test
    public void pauseBacksOutOfAChildScreenAndResumeShowsTheSameCanvas() throws Exception {
        MainScreen canvas = Host.start();
        // The first menu entry opens the GameScreen.
        Host.choose(0);
        assertTrue(Host.screen() instanceof GameScreen);
        MIDletBridge.getMIDletAccess(Host.midlet).pauseApp();
        assertTrue(Host.screen() instanceof MenuScreen);
        MIDletBridge.getMIDletAccess(Host.midlet).startApp();
        assertSame(canvas, Display.getDisplay(Host.midlet).getCurrent());
        assertSame(canvas, Host.midlet.ms);
        assertTrue(Host.screen() instanceof MenuScreen);
    }
}
