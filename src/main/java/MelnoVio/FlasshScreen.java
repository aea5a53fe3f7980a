package MelnoVio;

import java.util.TimerTask;

/**
 * Scheduled every second by MainCanvas.startTimer; each run repaints the menu canvas.
 */
class FlasshScreen extends TimerTask {

    MainCanvas mainCanvas;

    public FlasshScreen(MainCanvas mainCanvas) {
        this.mainCanvas = mainCanvas;
    }

    public void run() {
        mainCanvas.mypaint();
    }
}
