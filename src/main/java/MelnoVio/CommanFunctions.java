package MelnoVio;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

/**
 * Helpers for sizes, image scaling and text wrapping.
 */
public class CommanFunctions {

    /**
     * Returns percent percent of value, rounded down. For example 10 percent of 320 is 32.
     */
    public static int getPercentage(int value, int percent) {
        return (value * percent) / 100;
    }

    /**
     * Returns a new image of width x height, each pixel taken from the nearest source pixel.
     * Transparency is kept.
     */
    public static Image scale(Image img, int width, int height) {
        int srcWidth = img.getWidth();
        int srcHeight = img.getHeight();
        int[] src = new int[srcWidth * srcHeight];
        img.getRGB(src, 0, srcWidth, 0, 0, srcWidth, srcHeight);
        int[] dst = new int[width * height];
        for (int y = 0; y < height; y++) {
            int srcRow = (y * srcHeight / height) * srcWidth;
            for (int x = 0; x < width; x++) {
                dst[y * width + x] = src[srcRow + (x * srcWidth / width)];
            }
        }
        return Image.createRGBImage(dst, width, height, true);
    }

    /**
     * Wraps text at spaces into rows no wider than width. A single word wider than width stands
     * on a row of its own.
     */
    public static String[] getTextRows(String text, Font font, int width) {
        Vector rows = new Vector();
        String row = "";
        int start = 0;
        while (start < text.length()) {
            int end = text.indexOf(' ', start);
            if (end == -1) {
                end = text.length();
            }
            String word = text.substring(start, end);
            start = end + 1;
            if (word.length() == 0) {
                continue;
            }
            String longer = row.length() == 0 ? word : row + " " + word;
            if (row.length() == 0 || font.stringWidth(longer) <= width) {
                row = longer;
            } else {
                rows.addElement(row);
                row = word;
            }
        }
        if (row.length() > 0) {
            rows.addElement(row);
        }
        String[] result = new String[rows.size()];
        rows.copyInto(result);
        return result;
    }
}
