/*
 * Checks that Recorder values persist in a named record store across new Recorder instances, and
 * that Scorer keeps a ranked top three in it as "name;score" strings.
 */
package mypackage;

import static org.junit.Assert.*;

import com.dorrarix.midp.games.record.Recorder;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class RecordsTest {

    @Test
    public void recorderValuesOutliveTheRecorderOneRecordAKey() throws Exception {
        Host.start();
        Recorder recorder = new Recorder("records");
        assertNull(recorder.get("SOUND"));
        recorder.add("SOUND", "true");
        // A second add for a key replaces its value, so the store holds one record per key: two in
        // all here.
        recorder.add("SOUND", "false");
        recorder.add("name1", "ACE;900");

        Recorder again = new Recorder("records");
        assertEquals("false", again.get("SOUND"));
        assertTrue(again.containsKey("name1"));
        assertEquals(2, RecordStore.openRecordStore("records", false).getNumRecords());
    }

    @Test
    public void scorerRanksTheTopThreeAndStoresThem() throws Exception {
        Host.start();
        Recorder recorder = new Recorder("scores");
        Scorer scorer = new Scorer(recorder);
        // A new Scorer seeds empty slots, so the third slot reads "Player;0" and any score above 0
        // ranks.
        assertEquals("Player;0", recorder.get("name3"));
        assertTrue(scorer.isTopperScore(1));
        assertFalse(scorer.isTopperScore(0));

        scorer.saveRecord("AL", 500);
        scorer.saveRecord("BO", 800);
        // A tie ranks below the earlier equal score, and DI's 100 falls outside the top three.
        scorer.saveRecord("CY", 500);
        scorer.saveRecord("DI", 100);
        assertEquals("BO;800", recorder.get("name1"));
        assertEquals("AL;500", recorder.get("name2"));
        assertEquals("CY;500", recorder.get("name3"));
        assertFalse("equal to the lowest is no top score", scorer.isTopperScore(500));
        assertTrue(scorer.isTopperScore(501));

        scorer.saveRecord("ED", 900);
        // A Scorer built on a fresh Recorder reloads the stored ranking. ED's 900 pushes CY out of
        // the three.
        Scorer again = new Scorer(new Recorder("scores"));
        assertEquals("ED;900", again.winner[0].toString());
        assertEquals("BO;800", again.winner[1].toString());
        assertEquals("AL;500", again.winner[2].toString());
    }
}
