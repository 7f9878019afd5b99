/*
 * Checks the menu's continue row: with no game kept it leaves the menu shown, and after the right
 * soft key leaves a game, row 1 is highlighted and fire brings back that game with its score.
 */
package mypackage;

import static org.junit.Assert.*;

import org.junit.Test;

public class ContinueTest {

    @Test
    public void continueShowsTheGameLeftWithTheRightSoftKey() {
        Host.choose(1);
        assertTrue("no game kept", Host.screen() instanceof MenuScreen);

        Host.choose(0);
        GameScreen game = (GameScreen) Host.screen();
        game.score = 350;
        Host.press(Host.SOFT_RIGHT);
        MenuScreen menu = (MenuScreen) Host.screen();
        assertEquals(1, menu.menu.getSelectedIndex());

        Host.press(Host.FIRE);
        assertSame(game, Host.screen());
        assertEquals(350, game.score);
        // A background offset that changes again shows that the resumed game's loop runs.
        int bgY = game.bgY;
        Host.until("the game goes on", () -> game.bgY != bgY);
    }
}
