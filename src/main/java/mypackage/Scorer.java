/*
 * Keeps the three high scores in the Recorder under the keys "name1" to "name3", each as
 * "name;score". The constructor loads these keys, and writes a "Player;0" entry for any key that
 * is missing. paintTopScorer draws the table. isTopperScore tells whether a run would place, and
 * saveRecord inserts it by shifting lower entries down and then rewrites all three keys.
 */
package mypackage;

import com.dorrarix.midp.games.record.Recorder;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Scorer
{
    // strore the score of the game
    Recorder recorder;

    class Winner
    {
        String key;
        String name;
        int run;

        public Winner(String key, String name, int run)
        {
            this.key = key;
            this.name = name;
            this.run = run;
        }

        /**
         * A record such as "Ann;1200" gives name "Ann" and run 1200. A null record, or one with no
         * ';', leaves name null and run 0. A non-numeric part after ';' throws
         * NumberFormatException.
         */
        public Winner(String key, String record)
        {
            this.key = key;
            if (record == null || record.indexOf(";") < 0)
                return;
            this.name = record.substring(0, record.indexOf(";"));
            this.run = Integer.parseInt(record.substring(record.indexOf(";") + 1));
        }

        public String toString()
        {
            return new StringBuffer().append(name).append(";").append(run).toString();
        }

        public void storeData()
        {
            try
            {
                // Any failure to write is swallowed, so a lost save goes unreported.
                recorder.add(key, toString());
            }
            catch (Exception ex)
            {
            }
        }
    }

        //array to store the names
    Winner[] winner = new Winner[3];
    Image bgImage;
    Image menuImage; //Image shown when a some one wins the game

    /**
     * parametric constructor
     *
     * @param recorder
     */
    Scorer(Recorder recorder)
    {
        this.recorder = recorder;
        // wI runs from 1 to 3, so key "name1" fills winner[0] and "name3" fills winner[2].
        for (int wI = 1; wI <= 3; wI++)
        {
            String key = new StringBuffer("name").append(wI).toString();
            if (recorder.containsKey(key))
            {
                winner[wI - 1] = new Winner(key, recorder.get(key));
            }
            else
            {
                winner[wI - 1] = new Winner(key, "Player", 0);
                winner[wI - 1].storeData();
            }
        }
    }


    public void paintTopScorer(Graphics g)
    {
        Font f = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
        g.setFont(f);
        g.setColor(0xfcff00);
        g.drawString(" High Scores ", 55, 50, 0);
        g.setColor(18, 230, 243);
        int xpos = 55;
        int ypos = 80;
        // Rows are drawn at y 80, 110 and 140, with the name at x 55 and the score at x 165.
        for (int i = 0; i < winner.length; i++)
        {
            g.drawString((new StringBuffer()).append(i + 1).append(")").append(winner[i].name).
                    toString(), xpos, ypos, 0);
            g.drawString((new StringBuffer()).append(winner[i].run).toString(), xpos + 110, ypos, 0);
            ypos += 30;
        }
    }

    /**
     * <p>Title: paintWinningScreen(Graphics g) </p>
     * <p>Description: paintWinningScreen( )</p>
     * Method to paint a image on the screen inwhich some one is winning the game
     *
     */
    public void paintWinningScreen(Graphics g)
    {
        g.drawImage(bgImage, 0, 0, 0);

        g.drawImage(menuImage, 35, 16, 0);

    }
	/**
	 * Check if the score is topper
	 * @param run
	 * @return
	 */
    public boolean isTopperScore(int run)
    {
        // A run must be strictly greater than some stored score. A tie with the lowest entry does
        // not count.
        for (int i = 0; i < winner.length; i++)
        {
            if (winner[i].run < run)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * <p>Title: saveRecord(String name,int run)</p>
     * <p>Description: save the record</p>
     * with parameter name which saves the name and score
     * @param name
     * @param run
     */
    public void saveRecord(String name, int run)
    {
        System.out.println(winner[0] + ":" + 0);
        System.out.println(winner[1] + ":" + 1);
        System.out.println(winner[2] + ":" + 2);
        // Take stored scores 900, 600 and 300 and a run of 700. The second branch is taken, so 600
        // moves to third and 700 takes second, giving 900, 700, 600. The 300 is dropped.
        if (run > winner[0].run)
        {
            winner[2].run = winner[1].run;
            winner[2].name = winner[1].name;
            winner[1].run = winner[0].run;
            winner[1].name = winner[0].name;
            winner[0].run = run;
            winner[0].name = name;
        }
        else if (run > winner[1].run)
        {
            winner[2].run = winner[1].run;
            winner[2].name = winner[1].name;
            winner[1].run = run;
            winner[1].name = name;
        }
        else if (run > winner[2].run)
        {
            winner[2].run = run;
            winner[2].name = name;
        }
        // All three entries are written back, even when the run did not place.
        for (int i = 0; i < 3; i++)
        {
            winner[i].storeData();
        }
    }
}
