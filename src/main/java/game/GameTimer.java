/*
 * Timer task that runs one game frame per tick by calling the canvas's myPaint.
 */
package game;

import java.util.TimerTask;

class GameTimer extends TimerTask {

    MainGameCanvas mainGameCanvas;

    public GameTimer(MainGameCanvas mainGameCanvas) {
        this.mainGameCanvas = mainGameCanvas;
    }

    public void run() {

        mainGameCanvas.myPaint();
    }
}
