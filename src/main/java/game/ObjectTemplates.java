package game;

import javax.microedition.lcdui.game.Sprite;

/**
 * What MainGameCanvas asks of the player, an enemy or a blast.
 */
public interface ObjectTemplates {

    public void setCordinates(int xCord, int yCord);

    public void scrollLeft();

    public void scrollRight();

    public void scrollUp();

    public void scrollDown();

    public Sprite getSprite();
}
