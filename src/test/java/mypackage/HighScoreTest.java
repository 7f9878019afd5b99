/*
 * Checks the high-score row: with no score saved it leaves the menu shown, and once two scores are
 * saved through the menu's scorer it shows them ranked; the right soft key goes back to the same
 * menu.
 */
package mypackage;

import static org.junit.Assert.*;

import org.junit.Test;

public class HighScoreTest {

    @Test
    public void rowShowsTheTopThreeOnceAScoreIsRecorded() {
        Host.choose(3);
        assertTrue("no score yet", Host.screen() instanceof MenuScreen);

        MenuScreen menu = (MenuScreen) Host.screen();
        menu.scorer.saveRecord("ACE", 900);
        menu.scorer.saveRecord("BOB", 400);
        Host.press(Host.FIRE);
        assertTrue(Host.screen() instanceof Score);
        Scorer shown = ((Score) Host.screen()).disScore.scorer;
        assertEquals("ACE;900", shown.winner[0].toString());
        assertEquals("BOB;400", shown.winner[1].toString());
        // The third place, with only two scores saved, is expected to show a default name with 0.
        assertEquals("Player;0", shown.winner[2].toString());
        Host.press(Host.SOFT_RIGHT);
        assertSame(menu, Host.screen());
    }
}
