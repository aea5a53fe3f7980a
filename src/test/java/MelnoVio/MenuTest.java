/*
 * Checks the menu canvas through the strings and images it draws and through its private screen
 * and selectionPointer fields. Keys, taps and resizes go through the harness, which puts the menu
 * back on its first entry after each test. The tests run in name order, which puts the resizing
 * test last.
 */
package MelnoVio;

import static org.junit.Assert.*;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The menu canvas: start, keys, touch and the orientation notice.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuTest extends MidletHarness {

    MainCanvas menu = midlet.mainCanvas;

    /** The button image drawn under the entry named text */
    Object buttonUnder(String text) throws Exception {
        Vector drawn = drawn(menu);
        // Relies on each entry's button image being drawn just before its label.
        return drawn.elementAt(drawn.indexOf(text) - 1);
    }

    int selection() throws Exception {
        return ((Integer) get(menu, "selectionPointer")).intValue();
    }

    int screen() throws Exception {
        return ((Integer) get(menu, "screen")).intValue();
    }

    @Test
    public void menuAtStartShowsSixEntriesBannersAndArt() throws Exception {
        assertSame(menu, current());
        Vector drawn = drawn(menu);
        String[] entries = {"Start", "Score", "Disclaimer", "Help", "About", "Exit"};
        for (int i = 0; i < entries.length; i++) {
            // After the background, the frame and one more draw at index 2, each entry is a button
            // then its label, so entry i's label is at 2i+3; for example, Exit (i = 5) is at 13.
            assertEquals(i * 2 + 3, drawn.indexOf(entries[i]));
        }
        // imbutton1 marks the highlighted entry and imbutton2 the others, as the down key below
        // shows by moving imbutton1 to Score.
        assertSame(menu.imbutton1, buttonUnder("Start"));
        assertSame(menu.imbutton2, buttonUnder("Score"));
        assertSame(menu.background, drawn.elementAt(0));
        assertSame(menu.frame, drawn.elementAt(1));
        assertTrue(drawn.contains(MainCanvas.topAdd));
        assertTrue(drawn.contains(MainCanvas.bottomAdd));
    }

    @Test
    public void menuByKeysMovesWrapsSelectsBannersAndOpens() throws Exception {
        key(-2);
        assertSame(menu.imbutton1, buttonUnder("Score"));
        // Two ups from Score pass Start and land on the top banner, which takes the highlight off
        // every button.
        key(-1);
        key(-1);
        assertTrue(menu.isTopSelected);
        assertFalse(drawn(menu).contains(menu.imbutton1));
        // Select on a banner opens that banner's address.
        key(-5);
        assertTrue(openedUrl(MainCanvas.topAddURL));
        key(-2);
        assertSame(menu.imbutton1, buttonUnder("Start"));
        // From Start, six downs pass Score, Disclaimer, Help, About and Exit and land on the
        // bottom banner.
        for (int i = 0; i < 6; i++) {
            key(-2);
        }
        assertTrue(menu.isBottamSelected);
        // A distinct bottom address lets the open check tell it apart from the top one.
        MainCanvas.bottomAddURL = AD_URL + "/bottom";
        key(-5);
        assertTrue(openedUrl(AD_URL + "/bottom"));

        // without banners the highlight wraps round
        Image top = MainCanvas.topAdd;
        Image bottom = MainCanvas.bottomAdd;
        MainCanvas.topAdd = null;
        MainCanvas.bottomAdd = null;
        try {
            key(-2);
            assertEquals(0, selection());
            key(-1);
            assertEquals(5, selection());
        } finally {
            // Restored in finally so that a failed assertion does not leave later tests without
            // banners.
            MainCanvas.topAdd = top;
            MainCanvas.bottomAdd = bottom;
        }

        // From Exit (5), four ups reach Score (1), whose screen number is 5.
        key(-1);
        key(-1);
        key(-1);
        key(-1);
        key(-5);
        assertEquals(5, screen());
        // Key -7 goes back to the menu, screen 0.
        key(-7);
        assertEquals(0, screen());
    }

    @Test
    public void menuByTouchSelectsOpensAndGoesBack() throws Exception {
        int height = menu.imbutton1.getHeight();
        // Top of the second button: the first button's top, plus its height, plus the gap.
        int scoreTop = menu.startMenuYcord + height + menu.space;
        // just above the first button is no entry; the lower half of a button is that button
        tap(120, menu.startMenuYcord - 2);
        tap(120, scoreTop + height * 3 / 4);
        assertEquals(1, selection());
        assertEquals(0, screen());
        // The first tap only moved the highlight; a tap on the already highlighted entry opens it.
        tap(120, scoreTop + height * 3 / 4);
        assertEquals(5, screen());
        assertTrue(drawn(menu).contains(menu.backButton));
        // the menu entries under the score table take no taps
        tap(120, menu.startMenuYcord + 2);
        tap(120, menu.startMenuYcord + 2);
        assertEquals(1, selection());
        assertSame(menu, current());
        // The bottom-right corner of the score screen is its back button.
        tap(menu.width - 2, menu.heigth - 2);
        assertEquals(0, screen());
        // A tap near the top centre hits the top banner.
        tap(menu.width / 2, 5);
        assertTrue(openedUrl(MainCanvas.topAddURL));
    }

    @Test
    public void orientationNoticeCoversTheMenuAndBlocksKeys() throws Exception {
        // the window lays the screen out once at start; that first size is only recorded
        resize(240, 320);
        resize(320, 240);
        assertTrue(drawn(menu).contains("is not supported"));
        key(-2);
        // While the notice shows, key -2 leaves the selection unchanged.
        assertEquals(0, selection());
        resize(240, 320);
        assertFalse(drawn(menu).contains("is not supported"));
        key(-2);
        assertEquals(1, selection());
    }
}
