package mypackage;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

    @Test
    public void exitRowAndTheRightSoftKeyOnTheInfoScreenEndTheMidlet() throws Exception {
        Thread sound = SoundTest.thread(Host.start().getSoundTools());
        // restart leaves through the exit row and waits for the MIDlet to end
        Host.restart();
        Host.until("the sound thread ends", () -> !sound.isAlive());
        Host.press(Host.SOFT_RIGHT);
        Host.until("the MIDlet ends", () -> MIDletBridge.getCurrentMIDlet() != Host.midlet);
    }
}
