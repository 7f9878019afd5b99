/*
 * Plays through three stages to a win, enters a name by multi-tap and checks that it is saved with
 * the total, then that the score screen asks the host to open a web address and that the menu
 * comes back.
 */
package mypackage;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Test;
import org.microemu.app.ui.Message;

public class NameEntryTest {

    @Test
    public void winningTotalIsEnteredByMultiTapAndRankedAmongTheTopThree() {
        Vector<String> messages = new Vector<>();
        // The host's messages are collected, so the web address request can be seen below.
        Message.addListener((level, title, text, thrown) -> messages.add(title + text));
        Host.choose(0);
        GameScreen game = (GameScreen) Host.screen();
        // Each of the first two stages is ended by reaching its stage score with health at 0; fire
        // then starts the next stage.
        for (int stage = 1; stage < 3; stage++) {
            game.score = game.stageScore;
            game.user.health = 0;
            Host.until("level completed", () -> game.levelCrossed);
            Host.press(Host.FIRE);
            assertFalse(game.levelCrossed);
        }
        game.score = game.stageScore;
        game.user.health = 0;
        Host.until("the win", () -> game.win);
        Host.until("the name entry", () -> Host.screen() instanceof Userentery);
        TextBox name = ((Userentery) Host.screen()).nameBox;

        Host.press(Host.FIRE);
        assertTrue("no name, no save", Host.screen() instanceof Userentery);
        // Pressing 2 three times gives C and 3 three times gives F.
        for (int key : new int[] {2, 2, 2, 3, 3, 3})
            Host.press(Host.digit(key));
        assertEquals("CF", name.getText());
        // The right soft key removes the last letter, F, and 7 pressed four times adds S.
        Host.press(Host.SOFT_RIGHT);
        for (int key : new int[] {7, 7, 7, 7})
            Host.press(Host.digit(key));
        assertEquals("CS", name.getText());
        Host.press(Host.FIRE);

        Score score = (Score) Host.screen();
        assertTrue(score.afterNameEntry);
        // The total is the three stage scores, 1000 + 1500 + 2000 = 4500, stored under "name1" as
        // name;total.
        assertEquals("CS;4500", Host.midlet.ms.getRecorder().get("name1"));
        Host.press(Host.FIRE);
        Host.until("the web address is asked for", () -> messages.toString().contains("http://www.arcadehouse.example"));
        Host.press(Host.SOFT_RIGHT);
        assertEquals(0, ((MenuScreen) Host.screen()).menu.getSelectedIndex());
    }
}
