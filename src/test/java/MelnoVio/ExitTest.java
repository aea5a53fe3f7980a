package MelnoVio;

import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * The Exit entry ends the MIDlet.
 */
public class ExitTest extends MidletHarness {

    /** Nothing is left to go back to. */
    public void backToMenu() {
    }

    @Test
    public void exitEntryEndsTheMidlet() throws Exception {
        for (int i = 0; i < 5; i++) {
            key(-2);
        }
        access.keyPressed(-5);
        for (int i = 0; i < 200 && MIDletBridge.getCurrentMIDlet() == midlet; i++) {
            Thread.sleep(25);
        }
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }
}
