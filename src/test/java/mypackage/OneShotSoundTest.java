/*
 * Checks that after a lost game's sound has played to its end and its player is closed, a new game
 * still moves the ship on a key press.
 */
package mypackage;

import static org.junit.Assert.*;

import com.dorrarix.midp.games.mplayer.FunPlayer;

import javax.microedition.media.Player;

import org.junit.Test;

public class OneShotSoundTest {

    @Test
    public void aNewGameAfterTheLossSoundHasEndedStillTakesKeys() throws Exception {
        // The settings row is opened and changed with up and fire before the game, so that the
        // loss below plays its sound.
        Host.choose(2);
        Host.press(Host.UP);
        Host.press(Host.FIRE);
        FunPlayer sound = Host.midlet.ms.getSoundTools();
        Host.choose(0);
        GameScreen lost = (GameScreen) Host.screen();
        Host.park(lost);
        // With energy at 0 the hit takes the last 7 health below the stage score, which is a loss.
        lost.user.energy = 0;
        lost.user.health = 7;
        lost.userCollide();
        assertTrue(lost.lose);
        Host.until("the loss sound ends", () -> !SoundTest.playing(sound));
        assertEquals(Player.CLOSED, SoundTest.player(sound).getState());

        Host.choose(0);
        GameScreen game = (GameScreen) Host.screen();
        int x = game.user.getX();
        // A left press still moves the new game's ship by 11 px.
        Host.press(Host.LEFT);
        assertEquals(x - 11, game.user.getX());
    }
}
