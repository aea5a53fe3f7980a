/*
 * Starts the MIDlet on a 128x128 screen and checks that Disclaimer and Help show through the
 * menu's scrollable field. Each check compares the first drawn string with rows wrapped by the
 * same font and width.
 */
package MelnoVio;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * On screens 128 wide or less, Disclaimer and Help are in the scrollable field.
 */
public class NarrowScreenTest extends MidletHarness {

    @BeforeClass
    public static void startMidlet() throws Exception {
        start("128", "128");
    }

    @Test
    public void disclaimerAndHelpScrollByUpAndDown() throws Exception {
        MainCanvas menu = midlet.mainCanvas;
        String[] entries = {Constants.disclaimer, Constants.helpText};
        for (int i = 0; i < entries.length; i++) {
            backToMenu();
            // Entries 2 and 3 are Disclaimer and Help. One down followed by two ups checks that
            // scrolling up stops at the first row.
            open(i + 2);
            String[] rows = CommanFunctions.getTextRows(entries[i], menu.field.font, menu.field.width);
            assertEquals(rows[0], texts(menu).elementAt(0));
            key(-2);
            assertEquals(rows[1], texts(menu).elementAt(0));
            key(-1);
            key(-1);
            assertEquals(rows[0], texts(menu).elementAt(0));
        }
    }
}
