/*
 * Checks that menu row 5 opens the about screen, whose info begins with the descriptor's vendor,
 * name and version, and that fire goes back to the menu.
 */
package mypackage;

import static org.junit.Assert.*;

import com.dorrarix.midp.games.screen.AboutDorrarix;

import org.junit.Test;

public class AboutTest {

    @Test
    public void aboutShowsTheDescriptorsVendorNameAndVersion() {
        Host.choose(5);
        AboutDorrarix about = (AboutDorrarix) Host.screen();
        assertTrue(about.getInfo().startsWith("Example Games Ltd.\nGalaxy Warrior\nv 1.0.0\n\n"));
        assertTrue(about.getInfo().contains("copy right"));
        Host.press(Host.FIRE);
        assertTrue(Host.screen() instanceof MenuScreen);
    }
}
