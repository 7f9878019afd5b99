package mypackage;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

    @Test
    public void exitRowEndsTheMidlet() {
        Host.choose(6);
        Host.until("the MIDlet ends", () -> MIDletBridge.getCurrentMIDlet() != Host.midlet);
    }
}
