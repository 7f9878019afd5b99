package mypackage;

import com.dorrarix.midp.games.spritehandler.MainScreen;
import com.dorrarix.midp.games.spritehandler.Screen;

import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.lang.management.ThreadInfo;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts mypackage.GalaxyWarrior in MicroEmulator's Headless host, as the README's start command
 * does in a window, and presses keys through the host's display. Surefire forks one JVM a test
 * class, so each class has a MIDlet of its own with empty record stores.
 */
final class Host {

    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;

    static GalaxyWarrior midlet;

    private static GalaxyWarrior ended;

    private Host() {
    }

    /**
     * Starts the MIDlet and waits for the thank-you screen. Record stores are files under a new
     * user home, kept for a restart.
     */
    static MainScreen start() {
        if (midlet == null) {
            if (ended == null) {
                try {
                    System.setProperty("user.home", Files.createTempDirectory("galaxy-warrior").toString());
                } catch (IOException ex) {
                    throw new AssertionError(ex);
                }
                System.setProperty("java.awt.headless", "true");
            }
            Headless.main(new String[] {"--rms", "file", "--appclassloader", "system", "--resizableDevice", "240", "320",
                "--propertiesjad", "GalaxyWarrior.jad", "mypackage.GalaxyWarrior"});
            until("the MIDlet runs", () -> MIDletBridge.getCurrentMIDlet() instanceof GalaxyWarrior
                && MIDletBridge.getCurrentMIDlet() != ended);
            midlet = (GalaxyWarrior) MIDletBridge.getCurrentMIDlet();
            until("the thank-you screen", () -> midlet.ms != null && midlet.ms.getScreen() instanceof Info);
        }
        return midlet.ms;
    }

    /** Leaves the game through the menu's exit row and starts it again. */
    static MainScreen restart() {
        choose(6);
        until("the MIDlet ends", () -> MIDletBridge.getCurrentMIDlet() != midlet);
        ended = midlet;
        midlet = null;
        return start();
    }

    /** From the thank-you screen through the splash to the menu. */
    static MenuScreen menu() {
        start();
        if (!(screen() instanceof MenuScreen)) {
            press(FIRE);
            until("the splash", () -> screen() instanceof BackGround);
            press(FIRE);
            until("the menu", () -> screen() instanceof MenuScreen);
        }
        return (MenuScreen) screen();
    }

    /** Moves the menu's highlight to the row and fires on it. */
    static void choose(int row) {
        MenuScreen menu = menu();
        while (menu.menu.getSelectedIndex() != row)
            press(DOWN);
        press(FIRE);
    }

    /** Puts a new enemy that holds its fire alone above the ship and shoots it down. */
    static EnemyShip shootDown(GameScreen game) throws IOException {
        int score = game.score;
        // The game's loop is parked while its enemies are changed.
        park(game);
        game.eship1 = game.eship3 = game.eship4 = null;
        game.eship2 = new EnemyShip(Image.createImage("/images/eship2.png"), game.user.getX() + 11, game.user.getY() - 120,
            0, 0, 1, true, false, true, game);
        EnemyShip target = game.eship2;
        game.release();
        // While an explosion plays the ship holds its fire, so fire is pressed again until a
        // bullet flies.
        until("a bullet", () -> {
            if (game.user.bullet.isEmpty())
                press(FIRE);
            return !game.user.bullet.isEmpty();
        });
        until("the shot kill", () -> game.score > score);
        return target;
    }

    /**
     * Pauses the game and waits until its loop has parked in run, waiting on the game itself (with
     * sound on, the loop also waits inside the sound library). A loop that is only starting sets
     * running to 0 once, so the pause is made again while waiting.
     */
    static void park(GameScreen game) {
        until("the loop parks", () -> {
            game.pause();
            ThreadInfo info = ManagementFactory.getThreadMXBean().getThreadInfo(game.thread.getId());
            return info.getThreadState() == Thread.State.WAITING
                && info.getLockInfo().getIdentityHashCode() == System.identityHashCode(game);
        });
    }

    static Screen screen() {
        return midlet.ms.getScreen();
    }

    /** Presses and releases the key, and waits until the host has handed both on. */
    static void press(int keyCode) {
        display().keyPressed(keyCode);
        display().keyReleased(keyCode);
        sync();
    }

    static void hold(int keyCode) {
        display().keyPressed(keyCode);
        display().keyRepeated(keyCode);
        sync();
    }

    static void release(int keyCode) {
        display().keyReleased(keyCode);
        sync();
    }

    private static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    }

    /** The host's events are queued; this waits for those queued so far. */
    private static void sync() {
        CountDownLatch done = new CountDownLatch(1);
        display().getDisplay().callSerially(done::countDown);
        try {
            long end = System.currentTimeMillis() + 10000;
            // A MIDlet that has ended takes no more events.
            while (!done.await(20, TimeUnit.MILLISECONDS) && MIDletBridge.getCurrentMIDlet() == midlet)
                if (System.currentTimeMillis() > end)
                    throw new AssertionError("the host's event queue is stuck");
        } catch (InterruptedException ex) {
            throw new AssertionError(ex);
        }
    }

    static int digit(int n) {
        return Canvas.KEY_NUM0 + n;
    }

    /** Polls the condition for up to ten seconds. */
    static void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException ex) {
                throw new AssertionError(ex);
            }
        }
    }
}
