/*
 * Checks the game's rules by driving one game directly, with its loop stopped or parked so that
 * only the test changes it: energy and health drain on hits, shot kills score and drop pickups, a
 * rammed enemy is counted once, the ship catches a pickup, and a level is completed. Enemies made
 * here are kept in a list so that the next test starts only once their explosions have ended.
 */
package mypackage;

import static org.junit.Assert.*;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Test;

public class GameRulesTest {

    /** A new game from the menu, its loop stopped so that the test alone changes it. */
    private static GameScreen stoppedGame() throws InterruptedException {
        // A game still running from an earlier test is left through the right soft key before a
        // new one is chosen.
        if (Host.start().getScreen() instanceof GameScreen)
            Host.press(Host.SOFT_RIGHT);
        Host.choose(0);
        GameScreen game = (GameScreen) Host.screen();
        int bgY = game.bgY;
        Host.until("the loop runs", () -> game.bgY != bgY);
        // Stopping and joining means that no frame of the loop runs while the test changes the
        // game.
        game.stop();
        game.thread.join();
        return game;
    }

    private static Bullete bulletAt(GameScreen game, int x, int y) throws Exception {
        // An upward bullet of the ship, added to the ship's bullets, is what the collision checks
        // look at.
        Bullete bullet = new Bullete(Image.createImage("/images/buttelmain.png"), x, y, Bullete.UP, game.user, game);
        game.user.addBullets(bullet);
        return bullet;
    }

    private final Vector<EnemyShip> enemies = new Vector<>();

    private EnemyShip enemy(GameScreen game) throws Exception {
        // Each test enemy sits at (100, 100), so a bullet at (110, 110) lies on it.
        EnemyShip enemy = new EnemyShip(Image.createImage("/images/eship1.png"), 100, 100, 0, 0, 1, true, true, true, game);
        enemies.add(enemy);
        return enemy;
    }

    /** Each kill's explosion runs on; the next test's game is only made once they have ended. */
    @After
    public void explosionsEnd() {
        for (EnemyShip enemy : enemies)
            Host.until("the explosion", () -> !enemy.isAlive);
    }

    private static int filled(Battery battery) {
        // Sums column 0 of the battery's 21 rows, so a battery at 18 energy gives 18.
        int rows = 0;
        for (int i = 0; i < 21; i++)
            rows += battery.tileFill[i][0];
        return rows;
    }

    @Test
    public void hitsDrainEnergyThenHealthAndHealthGoneBelowTheStageScoreLoses() throws Exception {
        GameScreen game = stoppedGame();
        // A first hit takes 3 energy, 21 to 18, and empties row 2 of the battery, while health
        // stays full at 21.
        game.userCollide();
        assertEquals(18, game.user.energy);
        assertEquals(18, filled(game.ebattery));
        assertEquals(0, game.ebattery.tileFill[2][0]);
        assertEquals(21, game.user.health);

        // With energy at 0 a hit takes 7 health, 21 to 14, and row 6 of its battery empties.
        game.user.energy = 0;
        game.userCollide();
        assertEquals(14, game.user.health);
        assertEquals(14, filled(game.hbattery));
        assertEquals(0, game.hbattery.tileFill[6][0]);
        assertFalse("health pickups from now on", game.indicate);

        // Health 7 minus 7 gives 0, but with the score at the stage score this counts as a level
        // change.
        game.user.health = 7;
        game.score = game.stageScore;
        game.userCollide();
        assertEquals(0, game.user.health);
        assertFalse("the stage score reached is a level change, not a loss", game.lose);

        // The same hit at 50 points below the stage score is a loss: the ship dies, the static
        // game is cleared and the menu highlights row 0.
        game.user.health = 7;
        game.score = game.stageScore - 50;
        game.userCollide();
        assertTrue(game.lose);
        assertFalse(game.user.isAlive);
        assertNull(GameScreen.gameScreen);
        assertEquals(0, ((MenuScreen) Host.screen()).menu.getSelectedIndex());
    }

    @Test
    public void shotKillsScoreAndEverySecondKillDropsAPickup() throws Exception {
        GameScreen game = stoppedGame();
        // A bullet at (0, 300) misses, so the score stays 0.
        assertFalse(game.isEnemyCollide(bulletAt(game, 0, 300), game.eship2));
        assertEquals(0, game.score);

        EnemyShip first = enemy(game);
        // The first kill gives 50 points and takes the bullet out of the ship's list, with no
        // pickup yet.
        Bullete bullet = bulletAt(game, 110, 110);
        assertTrue(game.isEnemyCollide(bullet, first));
        assertEquals(50, game.score);
        assertFalse(game.user.bullet.contains(bullet));
        assertFalse("no pickup after one kill", game.powerDropped);

        // The second kill drops the energy pickup, shown at the enemy's reference x.
        EnemyShip second = enemy(game);
        assertTrue(game.isEnemyCollide(bulletAt(game, 110, 110), second));
        assertEquals(100, game.score);
        assertTrue(game.powerDropped);
        assertSame(game.energy, game.power);
        assertTrue(game.energy.isVisible());
        assertEquals(second.getRefPixelX(), game.power.getX());

        // With indicate false the pickup becomes health, dropped on the next second kill.
        game.indicate = false;
        assertTrue(game.isEnemyCollide(bulletAt(game, 110, 110), enemy(game)));
        assertTrue(game.isEnemyCollide(bulletAt(game, 110, 110), enemy(game)));
        assertSame(game.health, game.power);
    }

    @Test
    public void aRammedShipIsCountedOnceAndTheNextWaveComes() throws Exception {
        GameScreen game = stoppedGame();
        // Only one enemy is left, with the counts set so that a single kill ends the wave.
        game.eship1 = game.eship2 = game.eship3 = null;
        game.noOfenemy = 2;
        game.noOfeship = 1;
        // After its 11 px step the enemy lies on the ship, and a bullet of the ship on it.
        game.eship4 = enemy(game);
        game.eship4.setPosition(game.user.getX(), game.user.getY() - 11);
        bulletAt(game, game.user.getX(), game.user.getY());
        game.release();
        Host.until("the next wave", () -> game.noOfeship == 0);
        // Energy at 18 means one hit of 3, so the ram is counted once, and a score of 0 means it
        // was not counted as a shot kill.
        assertEquals(18, game.user.energy);
        assertEquals(0, game.score);
    }

    @Test
    public void theShipCatchesAnEnergyPickup() throws Exception {
        GameScreen game = stoppedGame();
        // Energy is set to 12 with the battery to match, and the pickup is placed 10 px right of
        // and 10 px above the ship so that it overlaps.
        game.user.energy = 12;
        game.ebattery.batteryDown(12);
        game.power = game.energy;
        game.energy.setVisible(true);
        game.power.setPosition(game.user.getX() + 10, game.user.getY() - 10);
        game.powerFalling = true;
        // One pass of the pickup's runnable, called directly, adds 3: 12 becomes 15 and the pickup
        // is hidden.
        game.new Energy().run();
        assertEquals(15, game.user.energy);
        assertEquals(15, filled(game.ebattery));
        assertFalse(game.energy.isVisible());
    }

    @Test
    public void stageScoreWithHealthGoneCompletesTheLevelAndFireStartsTheNextFull() throws Exception {
        GameScreen game = stoppedGame();
        // Both batteries are empty and the score is 1000, the first stage score, so the next frame
        // completes the level.
        game.user.energy = 0;
        game.ebattery.batteryDown(0);
        game.user.health = 0;
        game.hbattery.batteryDown(0);
        game.score = 1000;
        game.release();
        Host.until("the level change", () -> game.levelCrossed);
        // The next stage score is 500 higher, 1500; the 1000 points move into the point score and
        // the total, and the score restarts at 0.
        assertEquals(1500, game.stageScore);
        assertEquals(1000, game.pointScore);
        assertEquals(1000, game.total);
        assertEquals(0, game.score);
        assertNull(game.eship2);

        // Fire starts the next stage with energy and health refilled to 21.
        Host.press(Host.FIRE);
        assertFalse(game.levelCrossed);
        assertEquals(21, game.user.energy);
        assertEquals(21, game.user.health);
        assertEquals(21, filled(game.ebattery));
        assertEquals(21, filled(game.hbattery));

        Host.park(game);
        int killCount = game.killCount;
        // Each loop makes one kill; the running kill count decides which kill drops a pickup.
        for (int kill = 1; kill <= 3; kill++) {
            game.powerDropped = false;
            assertTrue(game.isEnemyCollide(bulletAt(game, 110, 110), enemy(game)));
            assertEquals("stage 2 kills drop every third", (killCount + kill) % 3 == 0, game.powerDropped);
        }
        assertEquals("100 a kill from stage 2", 300, game.score);
    }
}
