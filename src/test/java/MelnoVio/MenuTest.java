package MelnoVio;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * The menu canvas: start, keys, touch and the orientation notice.
 */
public class MenuTest extends MidletHarness {

    @Test
    public void startShowsTheMenuWithSixEntriesFirstHighlighted() throws Exception {
        MainCanvas menu = midlet.mainCanvas;
        assertSame(menu, current());
        assertEquals(6, menu.menu.length);
        assertEquals("Start", menu.menu[0]);
        assertEquals(0, get(menu, "selectionPointer"));
        assertNotNull(menu.background);
        assertNotNull(MainCanvas.topAdd);
        assertNotNull(MainCanvas.bottomAdd);
    }
}
