/*
 * Checks the score, disclaimer, help and About screens through the strings they draw, and the ad
 * banners through the addresses handed to the platform. It also tests the wrapping and scaling
 * helpers directly. Scores are saved through RMSGameScores before the score screen is opened, and
 * the second score check repaints without reopening the screen.
 */
package MelnoVio;

import static org.junit.Assert.*;

import game.MainGameCanvas;
import game.RMSGameScores;

import java.util.Arrays;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import org.junit.Test;

/**
 * The menu's other screens, the banners, and the text and image helpers they rest on.
 */
public class ScreensTest extends MidletHarness {

    MainCanvas menu = midlet.mainCanvas;

    @Test
    public void scoreShowsTheFiveHighestWithCutNamesAndPlaceholders() throws Exception {
        RMSGameScores scores = new RMSGameScores(menu);
        // With three saves, the two empty rows show "***" and 0; each score is drawn after a
        // leading space.
        scores.addScore(40, "Ann", "Ann");
        scores.addScore(70, "Bob", "Bob");
        scores.addScore(10, "Cy", "Cy");
        open(1);
        assertEquals(Arrays.asList(new Object[]{"Name", "Score", "Bob", " 70", "Ann", " 40", "Cy", " 10",
            "***", " 0", "***", " 0"}), texts(menu));
        // The 16-letter name is cut to its first 12 letters plus "..."; after six saves, Cy's 10
        // falls out of the top five.
        scores.addScore(90, "ABCDEFGHIJKLMNOP", "ABCDEFGHIJKLMNOP");
        scores.addScore(20, "Dee", "Dee");
        scores.addScore(60, "Eve", "Eve");
        assertEquals(Arrays.asList(new Object[]{"Name", "Score", "ABCDEFGHIJKL...", " 90", "Bob", " 70",
            "Eve", " 60", "Ann", " 40", "Dee", " 20"}), texts(menu));
    }

    /** The entry shows all of text, wrapped at spaces to the screen's width less 20 */
    void assertShowsWrapped(int entry, String[] rows, String text) throws Exception {
        open(entry);
        assertEquals(Arrays.asList(rows), texts(menu));
        // More than one row shows that wrapping took place.
        assertTrue(rows.length > 1);
        String joined = "";
        for (int i = 0; i < rows.length; i++) {
            // Each row must fit the width less 20, and the rows rejoined with single spaces must
            // give back the text, so no word is lost or split.
            assertTrue(rows[i], menu.font.stringWidth(rows[i]) <= menu.width - 20);
            joined += (i == 0 ? "" : " ") + rows[i];
        }
        assertEquals(text, joined);
    }

    @Test
    public void disclaimerShowsItsTextWrappedToTheScreen() throws Exception {
        assertShowsWrapped(2, menu.mainDisclaimer, Constants.disclaimer);
    }

    @Test
    public void helpShowsItsTextWrappedToTheScreen() throws Exception {
        assertShowsWrapped(3, menu.mainHelpText, Constants.helpText);
    }

    @Test
    public void wrappingAndScalingRules() throws Exception {
        Font font = menu.font;
        // The double space yields an empty word, which is skipped. The long word, wider than the
        // limit, gets a row of its own. "b c" just fits because the limit is its own width.
        String text = "a  wordthatisfartoolongforthewidth b c";
        String[] rows = CommanFunctions.getTextRows(text, font, font.stringWidth("b c"));
        assertEquals(Arrays.asList(new String[]{"a", "wordthatisfartoolongforthewidth", "b c"}), Arrays.asList(rows));

        int[] pixels = {0xFFFF0000, 0x00000000, 0xFF00FF00, 0xFF0000FF};
        // Scaling 2x2 to 4x2 makes each source pixel fill two columns: out[1] copies pixel 0,
        // out[2] the transparent pixel 1 with alpha 0, and out[7] copies pixel 3.
        Image scaled = CommanFunctions.scale(Image.createRGBImage(pixels, 2, 2, true), 4, 2);
        int[] out = new int[8];
        scaled.getRGB(out, 0, 4, 0, 0, 4, 2);
        assertEquals(4, scaled.getWidth());
        assertEquals(0xFFFF0000, out[1]);
        assertEquals(0, out[2] >>> 24);
        assertEquals(0xFF0000FF, out[7]);
    }

    @Test
    public void aboutShowsNameVersionVendorAndOpensThePrivacyPolicy() throws Exception {
        open(4);
        Vector texts = texts(menu);
        assertTrue(texts.contains(ConfigValue.AppNAme));
        assertTrue(texts.contains(ConfigValue.AppVer));
        assertTrue(texts.contains(ConfigValue.VenderName));
        // Both key -6 and a tap in the bottom-left corner open the privacy policy.
        key(-6);
        assertTrue(openedUrl(Constants.privacy_Policy));
        tap(2, menu.heigth - 2);
        assertTrue(openedUrl(Constants.privacy_Policy));
    }

    static void waitForUrl(String value, boolean game) throws Exception {
        // Polls for about five seconds (200 times 25 ms) for the menu's or the game's
        // bottom-banner address to equal value, and returns quietly on timeout.
        for (int i = 0; i < 200 && !(game ? MainGameCanvas.bottomAddURL : MainCanvas.bottomAddURL).equals(value); i++) {
            Thread.sleep(25);
        }
    }

    @Test
    public void bannersComeFromTheAdSourceAndOpenTheirLinks() throws Exception {
        // at start the first banner (GetAds, as isRFWP is "true") replaced the top placeholder
        assertEquals(AD_URL, MainCanvas.topAddURL);
        assertTrue(MainCanvas.topAdd.isMutable());
        // the next refresh fills the bottom one
        call(menu, "getAdd");
        waitForUrl(AD_URL, false);
        assertTrue(MainCanvas.bottomAdd.isMutable());
        tap(menu.width / 2, menu.heigth - 5);
        assertTrue(openedUrl(AD_URL));

        // any other isRFWP asks IADView for both banners
        ApplicationMidlet.isRFWP = "false";
        // Clearing both addresses means the later checks can pass only once the refresh has
        // refilled them.
        MainCanvas.topAddURL = "";
        MainCanvas.bottomAddURL = "";
        call(menu, "getAdd");
        waitForUrl(AD_URL, false);
        assertEquals(AD_URL, MainCanvas.topAddURL);

        open(0);
        MainGameCanvas game = (MainGameCanvas) waitFor(MainGameCanvas.class);
        // Stopping the game timer leaves the explicit getAdd call as the only refresh of the
        // game's bottom banner.
        game.endTimer();
        MainGameCanvas.bottomAddURL = "";
        call(game, "getAdd");
        waitForUrl(AD_URL, true);
        // In the game, a down followed by a select opens a banner's address.
        key(-2);
        key(-5);
        assertTrue(openedUrl(AD_URL));
    }
}
