package mypackage;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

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
        assertEquals(x - 9, game.user.getX());
        Host.press(Host.digit(6));
        assertEquals(x + 2, game.user.getX());
        Host.hold(Host.RIGHT);
        Host.until("the held key moves the ship", () -> game.user.getX() > x + 40);
        Host.release(Host.RIGHT);
        int held = game.user.getX();
        Thread.sleep(200);
        assertEquals(held, game.user.getX());

        game.eship1 = game.eship3 = game.eship4 = null;
        game.eship2 = new EnemyShip(Image.createImage("/images/eship2.png"), game.user.getX() + 11, game.user.getY() - 120,
            0, 0, 1, true, false, true, game);
        EnemyShip target = game.eship2;
        Host.press(Host.FIRE);
        assertEquals(1, game.user.bullet.size());
        Host.until("the shot kill", () -> game.score == 50);
        Host.until("the explosion ends the enemy", () -> !target.isAlive && !target.isVisible());
    }
}
