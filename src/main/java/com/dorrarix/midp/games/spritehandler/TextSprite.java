/*
 * Shows a block of text as a scrollable sprite. The text is laid out into an off-screen image with
 * one line every lineSpacing pixels. The background is then made transparent, and the result is
 * cached until a setter that affects the pixels marks it changed. paint copies a window of
 * noOfLines lines, starting at line lineNo, from that image. When the laid-out line count, size,
 * is larger than the window, it also draws a thin scrollbar to the right. The align value chooses
 * the layout: word-wrapped left, right or centred, justified, or a single truncated PLAIN line.
 */
package com.dorrarix.midp.games.spritehandler;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class TextSprite implements LayerSprite
{
	public static final int LEFT_ALIGN = 0;
	
	public static final int RIGHT_ALIGN = 1;

	public static final int CENTER_ALIGN = 2;

	public static final int JUSTIFIED_ALIGN = 3;

	public static final int PLAIN = 4;

	private int x;

	private int y;

	private int lineWidth;

	private int lineSpacing;
	
	/**
	 * Index of the first visible line. up and down keep it between 0 and size - noOfLines.
	 */
	private int lineNo = 0;
	
	/**
	 * Height of the visible window, in lines.
	 */
	private int noOfLines = 1;
	
	/**
	 * Number of lines the last layout produced. The wrap methods recompute it while drawing, so it
	 * is only current after getImage.
	 */
	private int size = 1;
	
	private int align;

	private Font font;

	private String string;

	Vector lines;

	private int rgb;

	public TextSprite(String string, int x, int y, int lineWidth)
	{
		this.string = string;
		this.x = x;
		this.y = y;
		this.lineWidth = lineWidth;
		lines = new Vector();
		align = LEFT_ALIGN;
		font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		lineSpacing = font.getHeight();
	}
	
	public void down() {
		if ((lineNo + 1 + noOfLines) <= size) {
			lineNo++;
		}
	}

	public void up() {
		if ((lineNo - 1) >= 0) {
			lineNo--;
		}
	}
	
	public int getSize() {
		return size;
	}

	public int getNoOfLines() {
		return noOfLines;
	}

	public void setNoOfLines(int noOfLines) {
		this.noOfLines = noOfLines;
		changed = true;
	}

	/**
	 * The buffer height comes from size as the previous layout left it, before drawString
	 * recomputes it. Lines past the buffer's height are lost on this pass, and paint detects the
	 * larger size and renders again.
	 */
	public synchronized Image getImage()
	{

	    Image image =  Image.createImage(lineWidth, lineSpacing * size);
	    Graphics graphics = image.getGraphics();
	    // Painting the outline white fixes the top-left pixel as white, and the pass below treats
	    // that pixel's colour as the background.
	    graphics.setColor(0x00FFFFFF);
    	graphics.drawRect(0, 0, image.getWidth(), image.getHeight());

		graphics.setFont(font);
		graphics.setColor(rgb);
		drawString(graphics);

		// Any text pixel whose colour equals the top-left pixel also turns transparent.
		// Anti-aliased edge pixels take the full text colour.
		int[] data = new int[image.getWidth() * image.getHeight()];
		image.getRGB(data, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());

		// pixels matching the background become transparent, the rest take the text colour, opaque
		int first = data[0];
		for (int i = 0; i < data.length; i++) {
			if (first == data[i]) {
				data[i] = 0;
			} else {
				data[i] = 0xFF000000 | rgb;
			}
		}
		changed = false;
		return Image.createRGBImage(data, image.getWidth(), image.getHeight(), true);

	}
	/**
	 * Set by every setter that changes the rendered pixels. setX and setY leave it alone because
	 * position only affects where paint draws the cached image.
	 */
	private boolean changed = true;
	private Image image;
	/**
	 * Renders again when a setter marked the sprite changed, when nothing is cached, or when the
	 * cached image is shorter than the window or the size needs. Example: with size 1 and text
	 * that wraps to 4 lines, the first image is one line tall and size becomes 4. The height check
	 * then forces a second render four lines tall.
	 */
	public void paint(Graphics graphics)
	{
		if (changed) {
			image = getImage();
		}
		if(image == null)
			image = getImage();
		if (noOfLines * lineSpacing > image.getHeight() || noOfLines > size
				|| size * lineSpacing > image.getHeight())
		{
			image = getImage();
		}
		// Copies only the visible window: the source starts lineNo lines down and is
		// min(noOfLines, size) lines tall, so a short text is not padded.
		graphics.drawRegion(image, 0, lineNo * lineSpacing, lineWidth,
				Math.min(noOfLines, size) * lineSpacing, 0, x, y, Graphics.TOP
						| Graphics.LEFT);
		if (size > noOfLines) {
			// The track is split into one slot for each possible lineNo value (size - noOfLines +
			// 1). Example: noOfLines 3, lineSpacing 12 and size 10 give 8 positions and a slot of
			// 4.5, so the black track is 36 pixels tall and the green thumb is 4 pixels tall at
			// lineNo * 4.5.
			double slot = 1.0 * noOfLines * lineSpacing / (size - noOfLines + 1);
			graphics.setColor(0x00000000);
			graphics.drawRect(x + lineWidth, y, 2, (int) ((size - noOfLines + 1) * slot));
			graphics.setColor(0x0000FF00);
			graphics.drawRect(x + lineWidth, y + (int) (lineNo * slot), 2, (int) (slot));
		}
	}

	/**
	 * PLAIN draws one line at the top and appends characters only while the width stays strictly
	 * under lineWidth. It does not change size.
	 */
	private void drawString(Graphics graphics)
	{
		if (align == JUSTIFIED_ALIGN)
		{
			wrapJustified(graphics);
		} else if (align == PLAIN) {
			StringBuffer str = new StringBuffer();
			for (int i = 0; i < string.length(); i++)
			{
				if (font.stringWidth(str.toString() + string.charAt(i)) < lineWidth)
				{
					str.append(string.charAt(i));
				} else {
					break;
				}
			}
			graphics.drawString(str.toString(), 0, 0, Graphics.TOP | Graphics.LEFT);
		} else {
			wrap(graphics);	
		}
	}

	/**
	 * Moves the text one character at a time into word: a space closes the word, and a newline
	 * closes the line. A line that ends at a newline or at the end of the text is drawn
	 * left-aligned without stretching. Only a line broken by width is spread across lineWidth.
	 */
	private void wrapJustified(Graphics graphics)
	{
		StringBuffer str = new StringBuffer(string);
		StringBuffer word = new StringBuffer();
		size = 0;
		StringBuffer line = new StringBuffer();
		int wordCounter = 0;
		while (str.length() != 0) {
			char ch = str.charAt(0);
			word.append(ch);
			str.deleteCharAt(0);
			// Trailing spaces and newlines are trimmed so the explicit break draws just the text.
			// wordCounter restarts at 1 for the next line.
			if (ch == '\n') {
				line.append(word);
				while (line.length() != 0 && (line.charAt(line.length() - 1) == ' ' || line.charAt(line.length() - 1) == '\n'))
					line.deleteCharAt(line.length() - 1);
				graphics.drawString(line.toString(), 0, size * lineSpacing, Graphics.TOP | Graphics.LEFT);
				size++;
				line = new StringBuffer();
				word = new StringBuffer();
				wordCounter = 1;	
			} else if (ch == ' ') {
				wordCounter++;
				int stringWidth = font.stringWidth(line.toString() + word.toString());
				// The line's trailing space is dropped before measuring, so the spare width is
				// shared between words rather than left after the last one.
				if (lineWidth < stringWidth) {
					line.deleteCharAt(line.length() - 1);
					String[] words = split(line.toString(), " ");
					stringWidth = font.stringWidth(line.toString());
					int xplus = 0;
					for (int j = 0; j < words.length; j++) {
						graphics.drawString(words[j], xplus, size * lineSpacing, Graphics.TOP | Graphics.LEFT);
						// wordCounter - 2 is the number of gaps on the line; e.g. lineWidth 100,
						// text width 82, 3 words gives 9 extra px per gap. Integer division drops
						// the remainder. A line of one word has no gap to widen.
						xplus += font.stringWidth(words[j]) + (wordCounter > 2 ? (lineWidth - stringWidth) / (wordCounter - 2) : 0);
					}
					size++;
					line = new StringBuffer();
					wordCounter = 1;
				}
				line.append(word);
				if (word.length() != 0) {					
					word = new StringBuffer();
				}
			}
		}
		graphics.drawString(line.toString() + word.toString(), 0, size * lineSpacing, Graphics.TOP | Graphics.LEFT);
		size++;
	}

	/**
	 * Each piece keeps its trailing separator, and any piece ending in a newline loses that
	 * newline. For example, "ab cd" split on a space gives "ab " and "cd". An empty input gives an
	 * empty array.
	 */
	private String[] split(String str, String seperator)
	{
		Vector words = new Vector();
		while (str.length() != 0)
		{
			String word = "";
			if (str.indexOf(seperator) != -1) {
				word = str.substring(0, str.indexOf(seperator) + 1);
				str = str.substring(str.indexOf(seperator) + 1);
			} else {
				word = str;
				str = "";
			}
			if (word.charAt(word.length() - 1) == '\n') {
				word = word.substring(0, word.length() - 1);
			}
			words.addElement(word);
		}
		String[] strWords = new String[words.size()];
		int i = 0;
		for (Enumeration enu = words.elements(); enu.hasMoreElements(); ) {
			strWords[i++] = (String)enu.nextElement();
		}
		return strWords;
	}

	/**
	 * Greedy wrapping: each newline-separated paragraph is split into words that keep their
	 * trailing space. A word that would push the line past lineWidth starts a new line. Every
	 * paragraph ends with its own line, so an empty paragraph still adds one line to size.
	 */
	private void wrap(Graphics graphics)
	{
		String[] lines = split(string, "\n");
		size = 0;
		// x is paired with the anchor chosen below: the left edge, the right edge, or half of
		// lineWidth.
		int xCord = align == LEFT_ALIGN ? 0 : align == RIGHT_ALIGN ? lineWidth : lineWidth / 2;
		// Any align value other than left or right is centred.
		int align = Graphics.TOP | (this.align == LEFT_ALIGN ? Graphics.LEFT : this.align == RIGHT_ALIGN ? Graphics.RIGHT : Graphics.HCENTER);
		for (int i = 0; i < lines.length; i++) 
		{
			String[] words = split(lines[i], " ");
			String line = "";
			for (int j = 0; j < words.length; j++) {
				int stringWidth = font.stringWidth(line + words[j]);
				if (lineWidth < stringWidth) {
					graphics.drawString(line, xCord, size * lineSpacing, align);
					line = "";
					size++;
				}
				line += words[j];
			}
			graphics.drawString(line, xCord, size * lineSpacing, align);
			size++;
		}
	}

	public int getAlign() {
		return align;
	}

	public void setAlign(int align) {
		this.align = align;
		changed = true;
	}

	public Font getFont() {
		return font;
	}

	public void setFont(Font font) {
		if (font != null) {
			this.font = font;
			lineSpacing = font.getHeight();
			changed = true;
		}
	}

	public int getLineSpacing() {
		return lineSpacing;
	}

	/**
	 * Overrides the font height that setFont sets; a later setFont resets it.
	 */
	public void setLineSpacing(int lineSpacing) {
		this.lineSpacing = lineSpacing;
		changed = true;
	}

	public int getLineWidth() {
		return lineWidth;
	}

	public void setLineWidth(int lineWidth) {
		this.lineWidth = lineWidth;
		changed = true;
	}

	public String getString() {
		return string;
	}

	/**
	 * Null is ignored and keeps the previous text.
	 */
	public void setString(String string) {
		if (string != null) {
			this.string = string;
			changed = true;
		}
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}
	
	/**
	 * getImage forces full opacity onto this colour when it rebuilds the text pixels, so any alpha
	 * bits given here have no effect.
	 */
	public void setColor(int rgb)
	{
		this.rgb = rgb;
		changed = true;
	}

	public int getColor()
	{
		return rgb;
	}

}
