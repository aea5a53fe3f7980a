package MelnoVio;

import game.MainGameCanvas;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet. Shows the menu canvas at start and switches between the menu and the game.
 */
public class ApplicationMidlet extends MIDlet {

    public static ApplicationMidlet midlet;
    public static Display display;
    /**
     * Ad source switch: GetAds when isRFWP (the isRFWP app property) matches pasString, else
     * IADView.
     */
    public static String isRFWP = "";
    public static String pasString = "true";
    public MainCanvas mainCanvas;
    MainGameCanvas mainGameCanvas;

    /**
     * The menu canvas is made once; its size at start is the size sizeChanged compares against.
     */
    public void startApp() {
        midlet = this;
        display = Display.getDisplay(this);
        isRFWP = getAppProperty("isRFWP");
        if (isRFWP == null) {
            isRFWP = "";
        }
        if (mainCanvas == null) {
            mainCanvas = new MainCanvas(this);
            Constants.CANVAS_WIDTH = mainCanvas.getWidth();
            Constants.CANVAS_HEIGHT = mainCanvas.getHeight();
        }
        callMainCanvas();
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }

    /**
     * The game canvas is made once and reset for each new game.
     */
    public void callGameCanvas() {
        mainCanvas.endTimer();
        if (mainGameCanvas == null) {
            mainGameCanvas = new MainGameCanvas();
        }
        mainGameCanvas.resetGame();
        display.setCurrent(mainGameCanvas);
    }

    public void callMainCanvas() {
        mainCanvas.startTimer();
        display.setCurrent(mainCanvas);
    }

    /**
     * Hands the address to the platform (MicroEmulator shows it).
     */
    public void iOpenUrl(String url) {
        try {
            platformRequest(url);
        } catch (ConnectionNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void midpStop() {
        destroyApp(true);
        notifyDestroyed();
    }
}
