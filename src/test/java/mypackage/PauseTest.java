package mypackage;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Display;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class PauseTest {

    @Test
    public void pauseBacksOutOfAChildScreenAndResumeShowsTheSameCanvas() throws Exception {
        Host.choose(0);
        assertTrue(Host.screen() instanceof GameScreen);
        MIDletBridge.getMIDletAccess(Host.midlet).pauseApp();
        assertTrue(Host.screen() instanceof MenuScreen);
        MIDletBridge.getMIDletAccess(Host.midlet).startApp();
        assertSame(Host.midlet.ms, Display.getDisplay(Host.midlet).getCurrent());
        assertTrue(Host.screen() instanceof MenuScreen);
    }
}
