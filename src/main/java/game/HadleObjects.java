/*
 * Implements an enemy that cycles through three animation frames and moves left by the shared
 * speed on every paint. Once it is fully past the left edge, it sets toBeNull so the canvas can
 * free its slot. Because speed is static, a setSpeed call on any one instance changes every enemy,
 * including enemies created later.
 */
package game;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class HadleObjects implements ObjectTemplates {

    private int xCord, yCord;
    private Sprite sprite;
    private int spriteIndex = 0;
    private boolean toBeNull = false;
    private int itemWidth = 0;
    /**
     * This is the pixel step taken per paint, shared by all enemies. The canvas raises it, and
     * nothing in the canvas resets it.
     */
    public static int speed = 4;

    public HadleObjects() {
        loadImage();

    }

    public void loadImage() {
        Image img;
        try {
            img = Image.createImage("/enemy-sprite_1.png");
            itemWidth = img.getWidth() / 3;
            // Frames are a third of the sheet's width and a third of its height.
            sprite = new Sprite(img, itemWidth, img.getHeight() / 3);
            System.out.println("Created sprite for enemy object");
        } catch (IOException e) {
        }

    }

    public void paint(Graphics g) {
        if (sprite != null) {
            sprite.setFrame(getSpriteIndex());
            sprite.setRefPixelPosition(xCord, yCord);
            sprite.paint(g);
            // The frame index steps 0, 1, 2, 0. An index outside 0 to 2 is left as it is, so that
            // frame repeats on every paint.
            if (getSpriteIndex() == 0) {
                setSpriteIndex(1);
            } else if (getSpriteIndex() == 1) {
                setSpriteIndex(2);
            } else if (getSpriteIndex() == 2) {
                setSpriteIndex(0);
            }

        }
        // For example, with itemWidth 30 the enemy keeps moving until xCord is -30 or less, which
        // puts the sprite wholly off screen. Only then is it marked for removal.
        if (xCord > -itemWidth) {
            xCord = xCord - speed;
        } else {
            toBeNull = true;
        }
    }

    public void setCordinates(int xCord, int yCord) {
        this.xCord = xCord;
        this.yCord = yCord;

    }

    public void scrollLeft() {
    }

    public void scrollRight() {
    }

    public int getSpriteIndex() {
        return spriteIndex;
    }

    public void setSpriteIndex(int spriteIndex) {
        this.spriteIndex = spriteIndex;
    }

    public boolean isToBeNull() {
        return toBeNull;
    }

    public Sprite getSprite() {
        return sprite;
    }

    public void scrollUp() {
    }

    public void scrollDown() {
    }

    /**
     * This writes the static field, so it changes the speed of every enemy, not just this one.
     */
    public void setSpeed(int speed) {
        HadleObjects.speed = speed;
    }

    public int getSpeed() {

        return speed;
    }
}
