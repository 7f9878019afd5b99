/*
 * Checks that the ship moves 11 px for each arrow or digit press, keeps moving while a key is held
 * and stops once it is released, and that a shot kill gives 50 points before the enemy's explosion
 * ends it.
 */
package mypackage;

import static org.junit.Assert.*;

import org.junit.Test;

public class NewGameTest {

    @Test
    public void shipMovesAndShootsAndAShotKillScores() throws Exception {
        Host.choose(0);
        Host.until("the game", () -> Host.screen() instanceof GameScreen);
        GameScreen game = (GameScreen) Host.screen();
        int bgY = game.bgY;
        Host.until("the stars scroll", () -> game.bgY != bgY);

        int x = game.user.getX();
        Host.press(Host.LEFT);
        assertEquals(x - 11, game.user.getX());
        // Digit 6 moves right, taking the ship back to x.
        Host.press(Host.digit(6));
        assertEquals(x, game.user.getX());
        int y = game.user.getY();
        Host.press(Host.UP);
        assertEquals(y - 11, game.user.getY());
        // A held key sends a press and a repeat; the ship has to go past 40 px, more than a few
        // steps.
        Host.hold(Host.RIGHT);
        Host.until("the held key moves the ship", () -> game.user.getX() > x + 40);
        Host.release(Host.RIGHT);
        int held = game.user.getX();
        // After the release the ship is expected to stay put for 200 ms.
        Thread.sleep(200);
        assertEquals(held, game.user.getX());

        EnemyShip target = Host.shootDown(game);
        assertEquals(50, game.score);
        Host.until("the explosion ends the enemy", () -> !target.isAlive && !target.isVisible());
    }
}
