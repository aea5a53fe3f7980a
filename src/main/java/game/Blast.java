/*
 * Plays a one-shot explosion animation at a fixed point. The constructor loads a sprite sheet cut
 * into a 3x3 grid of frames, and each paint call draws the next frame. After the ninth frame the
 * animation rewinds and raises the shared static isBlastEnd flag, which the canvas polls so it can
 * drop the instance and clear the flag.
 */
package game;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Blast implements ObjectTemplates {

    private int xCord, yCord;
    private Sprite sprite;
    private int spriteIndex = 0;
    private int itemWidth;
    private int itemHeight;
    private int index = 0;
    /**
     * The flag is static, so every Blast shares it, and it stays true until the caller sets it
     * back to false.
     */
    public static boolean isBlastEnd=false;

    public Blast(int xCord, int yCord) {
        loadImage();
        setCordinates(xCord, yCord);

    }

    public void loadImage() {
        Image img;
        try {
            img = Image.createImage("/blast_sprite.png");
            // The sheet is three frames across and three down. For example, a 90x90 image gives
            // 30x30 frames with indices 0 to 8.
            itemWidth = img.getWidth() / 3;
            itemHeight = img.getHeight() / 3;
            sprite = new Sprite(img, itemWidth, itemHeight);
        } catch (IOException ex) {
            ex.printStackTrace();
        }

    }

    public void setCordinates(int xCord, int yCord) {
        this.xCord = xCord;
        this.yCord = yCord;

    }

    public void paint(Graphics g) {

        if (sprite != null) {
            sprite.setFrame(index);
            sprite.setRefPixelPosition(xCord, yCord);
            sprite.paint(g);
            index++;
            // Once frame 8 has been drawn, index reaches 9, so every one of the nine frames is
            // shown exactly once before the end is signalled.
            if (index == 9) {
                index = 0;
                isBlastEnd = true;
            }
        }


    }

    public void scrollLeft() {
    }

    public void scrollRight() {
    }

    public void scrollUp() {
    }

    public void scrollDown() {
    }

    public Sprite getSprite() {
        return sprite;
    }
}
