/*
 * Checks that with sound stored as on, the splash tune plays after a restart and shooting down
 * plays position 5. With sound turned off, nothing plays and the position stays put. Its static
 * helpers, which read FunPlayer's private fields by reflection, are also used by PartsTest.
 */
package mypackage;

import static org.junit.Assert.*;

import com.dorrarix.midp.games.mplayer.FunPlayer;

import java.lang.reflect.Field;

import javax.microedition.media.Player;

import org.junit.Test;

public class SoundTest {

    /** The platform's player that the game's FunPlayer holds now. */
    static Player player(FunPlayer sound) throws Exception {
        // Reads the private field by reflection, since FunPlayer has no getter for it.
        return (Player) field(sound, "player");
    }

    /** The thread that runs the FunPlayer's loop. */
    static Thread thread(FunPlayer sound) throws Exception {
        return (Thread) field(sound, "thread");
    }

    private static Object field(FunPlayer sound, String name) throws Exception {
        Field field = FunPlayer.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(sound);
    }

    static boolean playing(FunPlayer sound) {
        try {
            // Counts as playing only when a platform player exists and its state is STARTED.
            return player(sound) != null && player(sound).getState() == Player.STARTED;
        } catch (Exception ex) {
            // Wraps reflection failures as AssertionError, so polling lambdas need no checked
            // exceptions.
            throw new AssertionError(ex);
        }
    }

    @Test
    public void soundOnPlaysTheRegisteredFilesAndOffPlaysNothing() throws Exception {
        FunPlayer sound = Host.start().getSoundTools();
        assertFalse(sound.isSound());
        assertFalse(playing(sound));
        Host.choose(2);
        Host.press(Host.UP);
        // Turns sound on and stores it, so the restart below starts with sound.
        Host.press(Host.FIRE);

        sound = Host.restart().getSoundTools();
        FunPlayer on = sound;
        Host.until("the splash tune", () -> on.getCurrent() == 0 && playing(on));
        Host.choose(0);
        GameScreen game = (GameScreen) Host.screen();
        Host.shootDown(game);
        Host.until("the blast", () -> on.getCurrent() == 5 && playing(on));

        Host.press(Host.SOFT_RIGHT);
        Host.choose(2);
        Host.press(Host.DOWN);
        Host.press(Host.FIRE);
        // Turning sound off stops the current player at once.
        assertFalse(playing(on));
        Host.choose(1);
        assertSame(game, Host.screen());
        // With sound off, shooting down must leave the position unchanged and nothing playing 400
        // ms later.
        int current = on.getCurrent();
        Host.shootDown(game);
        Thread.sleep(400);
        assertEquals(current, on.getCurrent());
        assertFalse(playing(on));
    }
}
