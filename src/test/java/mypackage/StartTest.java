/*
 * Checks the start order: Host.start takes at least two seconds and then shows Info. SOFT_LEFT
 * leads to the BackGround splash, and FIRE leads to the menu.
 */
package mypackage;

import static org.junit.Assert.*;

import org.junit.Test;

public class StartTest {

    @Test
    public void preSplashThenThanksThenSplashThenMenu() {
        long started = System.currentTimeMillis();
        Host.start();
        assertTrue(System.currentTimeMillis() - started >= 2000);
        assertTrue(Host.screen() instanceof Info);
        Host.press(Host.SOFT_LEFT);
        Host.until("the splash", () -> Host.screen() instanceof BackGround);
        Host.press(Host.FIRE);
        Host.until("the menu", () -> Host.screen() instanceof MenuScreen);
    }
}
