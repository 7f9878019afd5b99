package mypackage;

import static org.junit.Assert.*;

import com.dorrarix.midp.games.mplayer.FunPlayer;

import java.lang.reflect.Field;

import javax.microedition.media.Player;

import org.junit.Test;

public class SoundTest {

    /** The platform's player that the game's FunPlayer holds now. */
    static Player player(FunPlayer sound) throws Exception {
        Field field = FunPlayer.class.getDeclaredField("player");
        field.setAccessible(true);
        return (Player) field.get(sound);
    }

    static Thread thread(FunPlayer sound) throws Exception {
        Field field = FunPlayer.class.getDeclaredField("thread");
        field.setAccessible(true);
        return (Thread) field.get(sound);
    }

    static boolean playing(FunPlayer sound) {
        try {
            return player(sound) != null && player(sound).getState() == Player.STARTED;
        } catch (Exception ex) {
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
        assertFalse(playing(on));
        Host.choose(1);
        assertSame(game, Host.screen());
        int current = on.getCurrent();
        Host.shootDown(game);
        Thread.sleep(400);
        assertEquals(current, on.getCurrent());
        assertFalse(playing(on));
    }
}
