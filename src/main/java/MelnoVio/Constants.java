/*
 * Holds the menu and game texts, the colour codes and the privacy-policy address as shared mutable
 * statics that the canvases read; ApplicationMidlet.startApp writes CANVAS_WIDTH and CANVAS_HEIGHT
 * once, when it first builds the menu canvas.
 */
package MelnoVio;

/**
 * Texts, colours and sizes shared by the canvases.
 */
public class Constants {

    /**
     * The menu wraps this at spaces and ScreensTest rejoins the rows with single spaces, so words
     * here must be separated by exactly one space.
     */
    public static String disclaimer = "This game is for fun only. Banner ads are shown on the menu "
            + "and in the game; a banner opens its own address, which is not ours. Scores are kept "
            + "on this phone only.";
    public static String helpText = "Fly the helicopter past the enemies. Up, down, left and right "
            + "steer it, select lifts it, or drag it with your finger. It drifts down when left alone. "
            + "Three hits and it falls. Right soft key pauses, left soft key resumes.";
    /** Size of the menu canvas at start */
    public static int CANVAS_WIDTH, CANVAS_HEIGHT;
    public static int appThemeColorCode = 0x283C78;
    public static int appFontColorCode = 0xFFFFFF;
    public static int selectedAdsColorCode = 0xFAAA28;
    public static String privacy_Policy = "http://localhost/privacy";
}
