package MelnoVio;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Text field for narrow screens: shows the wrapped rows that fit in its height, from the current
 * top row, and scrolls one row at a time.
 */
public class ScrollableTextFieldExt {

    int width, height;
    Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    String[] rows = new String[0];
    int topRow = 0;

    public ScrollableTextFieldExt(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Wraps the text to the field's width and goes back to the top.
     */
    public void setText(String text) {
        rows = CommanFunctions.getTextRows(text, font, width);
        topRow = 0;
    }

    public void paint(Graphics g) {
        g.setFont(font);
        int y = 0;
        for (int i = topRow; i < rows.length && y + font.getHeight() <= height; i++) {
            g.drawString(rows[i], 0, y, Graphics.TOP | Graphics.LEFT);
            y += font.getHeight();
        }
    }

    /**
     * Stops once the last row is in view.
     */
    public void scrollDown() {
        if (topRow + (height / font.getHeight()) < rows.length) {
            topRow++;
        }
    }

    public void scrollUp() {
        if (topRow > 0) {
            topRow--;
        }
    }
}
