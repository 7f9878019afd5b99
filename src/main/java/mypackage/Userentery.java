package mypackage;

import com.dorrarix.midp.games.mplayer.FunPlayer;
import com.dorrarix.midp.games.spritehandler.ChildScreen;
import com.dorrarix.midp.games.spritehandler.FunPainter;
import com.dorrarix.midp.games.spritehandler.MainScreen;
import com.dorrarix.midp.games.spritehandler.Screen;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

/*
 * This class gets a user name
 * 
 */
class Userentery extends ChildScreen {

    TextBox nameBox;// the name entry box
    Screen parent;// referencing the parent screen
    Scorer scorer;// scorer object used for writting highscores
    int scorepoint = 0;// score scored by the player to be saved

    public Userentery(Screen parent, MainScreen mainScreen, Scorer scorer,
            int scorepoint) throws RecordStoreNotOpenException {

        super(parent, mainScreen);
        this.scorepoint = scorepoint;
        this.scorer = scorer;
        this.parent = parent;
        // create a textbox used for accepting the user name.
        nameBox = new TextBox(40, 30, mainScreen.getWidth() - 100);
        // Registers this screen so that keys the box ignores come back false and fall through to
        // ChildScreen.keyPressed.
        nameBox.addScreen(this);
        init();
    }// constructor

    public void paint(Graphics g) {
        // to paint the elements of the childscreen
        super.paint(g);
        g.setColor(0xFFFFFF);
        g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,
                Font.SIZE_LARGE));
        // Soft key labels use fixed pixel positions anchored at y 320, whatever the screen size.
        g.drawString("Save", 90, 320, Graphics.BOTTOM | Graphics.LEFT);
        g.drawString("Clear", 185, 320, Graphics.BOTTOM | Graphics.LEFT);
        // Every repaint copies the current name into the recorder under "username" and refreshes
        // its table. A record store failure is ignored and painting goes on.
        mainScreen.getRecorder().add("username", nameBox.getText());
        try {
            mainScreen.getRecorder().refreshTable();
        } catch (RecordStoreException ex) {
        }
    }

    void play(int track, int loop) {

        try {
            FunPlayer soundTools = mainScreen.getSoundTools();

            // Acts only when "SOUND" is the string "true". A different track is switched in with
            // the given loop count, while the same track, if muted, is turned back on. Any
            // exception is swallowed.
            if ((mainScreen.getRecorder().get("SOUND")).equals("true")
                    && soundTools.getCurrent() != track) {
                soundTools.setCurrent(track);
                soundTools.setLoopCount(loop);

            } else if ((mainScreen.getRecorder().get("SOUND")).equals("true")
                    && soundTools.getCurrent() == track
                    && !soundTools.isSound()) {
                soundTools.setSoundOn();
            }

        } catch (Exception e) {
        }

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dorrarix.midp.games.spritehandler.ChildScreen#init(com.dorrarix.midp.games.spritehandler.FunPainter)
     */
    protected void init(FunPainter painter) {

        // The name box is drawn through the painter, not by this screen's paint method.
        painter.add(nameBox);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dorrarix.midp.games.spritehandler.ChildScreen#keyPressed(int)
     */
    public void keyPressed(int keycode) {
        // event handler for the key press.
        if (!nameBox.keyPressed(keycode)) {
            // Only keys the box did not consume reach the base screen.
            super.keyPressed(keycode);
        }
    }// keypressed()

    /*
     * (non-Javadoc)
     * 
     * @see com.dorrarix.midp.games.spritehandler.ChildScreen#firePressed()
     */
    protected void firePressed() {
        // With an empty name, fire does nothing and this screen stays open.
        if (nameBox.getText().length() != 0) {
            // The record is saved before the score screen replaces this one.
            scorer.saveRecord(nameBox.getText(), scorepoint);
            // show the score screen after saving
            mainScreen.setScreen(new Score(parent, mainScreen, scorer, true));
        }
    }// firePressed()

}
