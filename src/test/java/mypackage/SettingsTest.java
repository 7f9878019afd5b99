/*
 * Checks the settings screen reached by the third menu entry: UP and DOWN switch the sound option
 * and the player at once, SOFT_RIGHT leaves without storing, and FIRE stores the choice so it
 * survives a restart.
 */
package mypackage;

import static org.junit.Assert.*;

import com.dorrarix.midp.games.screen.SettingMenu;
import com.dorrarix.midp.games.screen.SettingScreen;

import org.junit.Test;

public class SettingsTest {

    private static int selected() {
        return ((SettingMenu) Host.screen().getPainter().getSprites()[0]).getSelectedOption();
    }

    @Test
    public void soundChoiceTogglesAtOnceAndIsStoredOnFireOnly() throws Exception {
        Host.choose(2);
        assertEquals(SettingMenu.OFF, selected());
        // The captured screen must contain the title's colour.
        assertTrue("the title shows", java.util.Arrays.stream(HelpTest.shot()).anyMatch(c -> (c & 0xFFFFFF) == 0x94006D));
        Host.press(Host.UP);
        assertEquals(SettingMenu.ON, selected());
        assertTrue(Host.midlet.ms.getSoundTools().isSound());
        Host.press(Host.SOFT_RIGHT);
        assertTrue(Host.screen() instanceof MenuScreen);
        // Leaving by SOFT_RIGHT stores nothing.
        assertNull(Host.midlet.ms.getRecorder().get("SOUND"));

        Host.choose(2);
        Host.press(Host.DOWN);
        Host.press(Host.FIRE);
        assertTrue(Host.screen() instanceof MenuScreen);
        // FIRE stores the choice and returns to the menu.
        assertEquals("true", Host.midlet.ms.getRecorder().get("SOUND"));
        // After a restart, the stored choice is shown as selected.
        Host.restart();
        Host.choose(2);
        assertTrue(Host.screen() instanceof SettingScreen);
        assertEquals(SettingMenu.ON, selected());
    }
}
