/*
 * Checks that the menu highlight wraps at both ends, that digit keys 8 and 2 move it like down and
 * up, and that fire on row 2 opens the settings screen.
 */
package mypackage;

import static org.junit.Assert.*;

import com.dorrarix.midp.games.screen.SettingScreen;

import org.junit.Test;

public class MenuTest {

    @Test
    public void highlightWrapsBothWaysAndFireActsOnTheRow() {
        MenuScreen menu = Host.menu();
        assertEquals(0, menu.menu.getSelectedIndex());
        // Up from row 0 wraps to the last row, 6, and 8 from there wraps back to 0.
        Host.press(Host.UP);
        assertEquals(6, menu.menu.getSelectedIndex());
        Host.press(Host.digit(8));
        assertEquals(0, menu.menu.getSelectedIndex());
        // Trace: 8 goes to 1, down to 2, 2 back to 1, down again to 2.
        Host.press(Host.digit(8));
        Host.press(Host.DOWN);
        Host.press(Host.digit(2));
        Host.press(Host.DOWN);
        assertEquals(2, menu.menu.getSelectedIndex());
        Host.press(Host.FIRE);
        assertTrue(Host.screen() instanceof SettingScreen);
    }
}
