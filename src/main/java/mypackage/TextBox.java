package mypackage;

import com.dorrarix.midp.games.spritehandler.LayerSprite;
import com.dorrarix.midp.games.spritehandler.MainScreen;
import com.dorrarix.midp.games.spritehandler.Screen;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A single-line text entry drawn below an "Enter Your Name" label, filled in
 * with multi-tap keypad input into a StringBuffer.
 */
public class TextBox implements LayerSprite {
    // the enclosed text
    public StringBuffer text = new StringBuffer();
    // X,Y, and W of the textbox
    private int x, y, width;
    // colours of the textbox.
    private int backgroundColor, foregroundColor;
    /**
     * Must not be null: paint uses it for the field height and the cursor position.
     */
    private Font font;
    /**
     * When set, keys the box does not handle are reported as unconsumed so the owning screen can
     * act on them.
     */
    private Screen screen;

    MainScreen mainScreen;

    /**
     * Contructor, pass in the X,Y and Width..
     */
    public TextBox(int x, int y, int width) {
        // Defaults are a white box with black text in the device default font.
        this(x, y, width, 0x00FFFFFF, 0x00000000, Font.getDefaultFont());
    }

    /**
     * Contructor.
     */
    public TextBox() {
        // Places the box at the origin, 100 pixels wide, with the default colours and font.
        this(0, 0, 100);
    }

    /**
     * Contructor, pass in the X,Y and Width with some styles.
     */
    public TextBox(int x, int y, int width, int backgroundColor, int foregroundColor, Font font) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.backgroundColor = backgroundColor;
        this.foregroundColor = foregroundColor;
        this.font = font;
    }

    public void addScreen(Screen screen) {
        this.screen = screen;
    }

    /**
     * Returns background colour
     */
    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Sets the passed value as the backgroundcolour.
     * 
     * @param backgroundColor
     */
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * Returns the assigned textbox font.
     */
    public Font getFont() {
        return font;
    }

    /**
     * Sets the passed value as the font to be used.
     * 
     * @param font
     */
    public void setFont(Font font) {
        this.font = font;
    }

    /**
     * Gets foreground colour.
     */
    public int getForegroundColor() {
        return foregroundColor;
    }

    /**
     * Sets the passed value as forecolour.
     * 
     * @param foregroundColor
     */
    public void setForegroundColor(int foregroundColor) {
        this.foregroundColor = foregroundColor;
    }

    /**
     * Returns the contents.
     */
    public String getText() {
        return text.toString();// conversion form a StringBuffer to a String
    }

    /**
     * Assigns the passed value to the local StringBuffer
     * 
     * @param text
     */
    public void setText(StringBuffer text) {
        // Keeps the caller's buffer itself, so later typing shows up in it. It must not be null,
        // because getText, paint and keyPressed call into it.
        this.text = text;// assigned to the local variable referencing the
        // StringBuffer
    }

    /**
     * Property width is the width of the textbox.
     */
    public int getWidth() {
        return width;
    }

    /**
     * Property width is the width of the textbox.
     * 
     * @param width
     */
    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Gets x pos.
     */
    public int getX() {
        return x;
    }

    /**
     * Sets the X pos.
     * 
     * @param x
     */
    public void setX(int x) {
        this.x = x;
    }

    /**
     * Gets y pos.
     */
    public int getY() {
        return y;
    }

    /**
     * Sets y pos.
     * 
     * @param y
     */
    public void setY(int y) {
        this.y = y;
    }

    /**
     * Paint event handler.
     */
    public void paint(Graphics g) {
        g.setFont(font);
        g.setColor(backgroundColor);
        // label drawn above the entry field
        g
                .drawString("Enter Your Name", x, y + 10,
                        0);
        // The entry field starts 50 pixels below y and is one font line tall. The label sits 10
        // pixels below y.
        g.fillRect(x, y + 50, width, font.getHeight());// the rectangle with the
        // passed background
        // colour
        g.setColor(foregroundColor);
        // Text is inset 10 pixels from the field's left edge, and the cursor uses the same inset.
        g.drawString(text.toString(), x + 10, y + 50, Graphics.LEFT
                | Graphics.TOP);
        // cursor line just after the last character
        g.drawLine(x + 10 + font.stringWidth(text.toString()), y + 50,
                x + 10 + font.stringWidth(text.toString()), y + 50 + font.getHeight());
    }// paint()

    // keycode variable holds the
    // repeatedly clicked button's code.
    private int keyCode = -1;
    // number of times the button was clicked, referred to in counting the
    // character
    // to be entered.
    private int counter;
    // to be referrred when a key was clicked repeatedly with a specific pacing.
    private long time;

    /**
     * Event handler for key presses.
     */
    public boolean keyPressed(int keyCode) {
        // Multi-tap input:
        // 1. if the key is different than the last one then the counter should
        // restart from 0.
        // 2. if the key is same as the last pressed one and the time between
        // the two key clicks is less than 500 ms
        // then increment the counter and replace the last character.
        // 3. the letters on the number keys 2 to 9 form a continuous list
        // (ABC - 2, DEF - 3, ...), so the letter is computed from the key
        // order, the counter and an offset for the keys after the four-letter 7.
        if ((System.currentTimeMillis() - time) < 500
                && keyCode == this.keyCode
                && (keyCode >= Canvas.KEY_NUM2 && keyCode <= Canvas.KEY_NUM9)) {
            // Only a quick repeat of the stored key reaches here. The first press always takes the
            // other branch, because time starts at 0 and keyCode at -1.
            counter++;
            // remove the last character as it is to be
            // replaced by a new one due to repetition of the same num key.
            if (text.length() > 0)
                text.deleteCharAt(text.length() - 1);
            // wrap the counter around once all letters of the key were cycled.
            if (counter >= 3) {
                // A counter of 3 is kept only for the four-letter keys. 7 gives P + 3 = S and 9
                // gives W + 3 = Z.
                if (Canvas.KEY_NUM7 == keyCode || Canvas.KEY_NUM9 == keyCode) {
                    // 7-PQRS , 9-WXYZ have four letters
                    if (counter >= 4)
                        counter = 0;
                } else// else reset the counter for the three-letter keys
                    counter = 0;
            }
            // picking up the latest time.
            time = System.currentTimeMillis();
        } else {
            // when any other key or the same key with time diff > 500ms were
            // pressed then do all of the following :
            counter = 0;
            // only remember the key while there is still room for text
            // (at most 6 characters).
            if (text.length() < 6)
                this.keyCode = keyCode;

            // Restarting the timer here makes the next press of the same key within 500 ms count
            // as a repeat.
            time = System.currentTimeMillis();
        }
        char c = 0;
        int offset = 0;
        // based on the key clicked performs the necessary operation on the
        // StringBuffer.
        switch (keyCode) {
        // deletes the last character
        case Screen.RIGHT:
            // Delete on an empty buffer is ignored.
            if (text.length() > 0) {
                text.deleteCharAt(text.length() - 1);
            }// if ends
            break;
        // Keys 8 and 9 sit one letter past three per key, e.g. 8 gives 'A' + (8 - 2) * 3 + 1 =
        // 'T'.
        case Canvas.KEY_NUM8: //TUV
        case Canvas.KEY_NUM9: //WXYZ
            // skips the fourth letter of 7 (S); no breaks from here to 7
            offset = 1;
        case Canvas.KEY_NUM2: //ABC
        case Canvas.KEY_NUM3: //DEF
        case Canvas.KEY_NUM4: //GHI
        case Canvas.KEY_NUM5: //JKL
        case Canvas.KEY_NUM6: //MNO
        case Canvas.KEY_NUM7: //PQRS
            // At most 6 characters are kept. A repeat deletes the last letter first, so cycling
            // the sixth letter still works. Once the buffer is full the stored key stays on the
            // last letter key.
            if (text.length() < 6) {
                // 'A' is the character code for A, so (key - 2) acts as the
                // order from the key click 2 to 9.
                // so 3 * (2-2) gives 0 it then appends the first char for 2, if
                // that being clicked again
                // then 1 is added to make "B" as counter takes it to 1 and so
                // on.
                c = (char) ('A' + (keyCode - Canvas.KEY_NUM2) * 3 + counter
                        + offset);
                // Pressing 2 three times quickly gives counter 0, 1, 2 and so A, then B, then C,
                // each replacing the previous letter. A fourth press wraps back to A.
                text.append(c);
            }// attached if ends
            break;
        default:
            // unhandled keys are left to the owning screen, if any
            if (null != screen) {
                // Returning false lets the owning screen handle the key. Without a screen every
                // key counts as consumed.
                return false;
            }
        }
        // true tells the caller the key was consumed.
        return true;
    }// handleKeyPress()
}
