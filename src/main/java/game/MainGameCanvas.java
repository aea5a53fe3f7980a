/*
 * Full-screen game canvas that runs the play loop. A Timer ticking every 100 ms calls myPaint,
 * which requests a repaint, repeats the held direction on the player, and counts toward the next
 * enemy spawn. paint draws the scrolling background, the player, the enemies, the score bar and
 * any explosion; collision checks run as a side effect of drawing enemies. paint also switches
 * among the game, pause and game-over screens. Softkeys and touch input both end up in keyPressed.
 * Banner ads are fetched on background threads every 30 seconds, stored in static fields and drawn
 * along the bottom.
 */
package game;

import InneractiveSDK.IADView;

import MelnoVio.ApplicationMidlet;
import MelnoVio.CommanFunctions;
import MelnoVio.ConfigValue;
import MelnoVio.Constants;
import MelnoVio.MainCanvas;

import com.sm.adslib.AdsObserver;
import com.sm.adslib.GetAds;

import java.io.IOException;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

public class MainGameCanvas extends Canvas implements CommandListener, AdsObserver {

    public static int screenWidth, screenHeight;
    private ObjectTemplates objectTemplates;
    private Image background;
    private Image backButton;
    private int backXCord, backYCord;
    /**
     * This is the fixed enemy pool size. When all 20 slots are filled, spawning is skipped.
     */
    private final int MAXENEMY = 20;
    private HadleObjects[] hadleObjects;
    /**
     * Holds the direction currently held down: 1 is left, 2 right, 3 up, 4 down and -1 none.
     * userMovement replays it on every tick, so holding a key keeps the player moving.
     */
    private int keyPressNumber = -1;
    private Timer t;
    private Font smallFont;
    private int smallFontHeight = 0;
    public static MainGameCanvas mainGameCanvas;
    public boolean isGameOver = false;
    public final int gameOverScreen = 4;
    public final int gameScreen = 1;
    public final int pauseScreen = 2;
    public int screen = gameScreen;
    private Blast blast;
    private int score = 0;
    /**
     * Background scroll step in pixels per paint. Each speed-up raises it by one, and resetGame
     * leaves it unchanged.
     */
    private int speed = 10;
    private int collisionFoundCount = 0;
    private int life = 3;
    private Image pause = null;
    /**
     * Number of ticks between spawns. Each speed-up lowers it by 2 down to a floor, and resetGame
     * sets it back to 20.
     */
    private static int genrateEnemyTime = 20;
    private int genrateCounter = 0;
    private boolean speedIncTime = false;
    boolean isTopSelected;
    boolean isBottamSelected;
    public static Image topAdd;
    public static Image bottomAdd;
    public static Image messageBox1;
    public static String topAddURL = "";
    public static String bottomAddURL = "";
    public static int topAddHeight;
    public static int bottamAddHeight;
    public GetAds getAds = null;
    /**
     * This counter is advanced both by each game-screen paint and by each ad delivery. adsReceived
     * uses its parity, and drawGameInfo uses its multiples of 10 and 200.
     */
    private int count = 1;
    static int cord;
    static int cord1;//for selected bottom Button set height
    TextField nameField;
    //for commandAction
    private Command cmdSave;
    private Command cmdBack;

    public MainGameCanvas() {
        /*
         * full screen, hides the top menu
         */
        setFullScreenMode(true);
        // Static self-reference so other code can reach the live canvas.
        mainGameCanvas = this;
        screenWidth = getWidth();
        screenHeight = getHeight();

        hadleObjects = new HadleObjects[MAXENEMY];

        // The ad fetcher is given this canvas as its observer, so its results arrive through
        // adsReceived.
        getAds = new GetAds(ApplicationMidlet.midlet, ConfigValue.SmIdint, screenWidth, screenHeight, ConfigValue.OnOffPath, this);

        smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        // Adds two pixels of padding. The result is the height of both the top score bar and the
        // bottom text bar.
        smallFontHeight = smallFont.getHeight() + 2;

        try {
            background = Image.createImage("/bacground.png");
            // Scaling happens only when the width is not 240 and the height is not 400, so a
            // 240-wide screen of any height keeps the original image. The background is scaled to
            // twice the screen width so it can scroll, for example 176x208 becomes 352x208.
            if (screenWidth != 240 && screenHeight != 400) {

                background = CommanFunctions.scale(background, screenWidth * 2, screenHeight);
            }
            backButton = Image.createImage("/back.png");
            // On narrow screens the back button is squashed to 30 pixels high, keeping its width.
            if (screenWidth <= 128) {
                backButton = CommanFunctions.scale(backButton, backButton.getWidth(), 30);

            }

            pause = Image.createImage("/paused.png");

            // Placeholder banners are scaled to the screen width minus 40. On screens 128 wide or
            // less no placeholders are loaded, so the banners stay null until an ad arrives.
            if (screenWidth > 128) {
                int tenPer = CommanFunctions.getPercentage(screenHeight, 10);
                topAdd = Image.createImage("/topadd.png");
                topAdd = CommanFunctions.scale(topAdd, screenWidth - 40, tenPer);
                bottomAdd = Image.createImage("/bottamad.png");
                bottomAdd = CommanFunctions.scale(bottomAdd, screenWidth - 40, tenPer);
                topAddHeight = tenPer;
                bottamAddHeight = tenPer;


            }

        } catch (IOException e) {
        }

        backXCord = 0;
        backYCord = 0;
        // The player object. The following genrateEnemy call moves the counter to 1, which is not
        // a multiple of 20, so nothing spawns yet.
        objectTemplates = new User();
        objectTemplates.setCordinates(50, 50);
        genrateEnemy();
        getAdd();
        advertisementTimer();
    }

    /*
     * reloads the ads every 30 seconds
     */
    private void advertisementTimer() {
        // The loop sleeps 30 seconds between fetches and only ends if the thread is interrupted.
        new Thread(new Runnable() {

            public void run() {
                try {
                    while (true) {
                        Thread.sleep(30000);
                        getAdd();
                    }
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            }
        }).start();

    }

    /*
     * loads a banner from the configured ad source
     */
    private void getAdd() {
        // The ad source is chosen by a case-insensitive comparison of two midlet strings. When
        // they match, GetAds fetches asynchronously and reports back through adsReceived;
        // otherwise the other ad library is used on its own thread.
        if (ApplicationMidlet.isRFWP.equalsIgnoreCase(ApplicationMidlet.pasString)) {
            getAds.getAdsBannerInThread();
        } else {
            getAddFromInner();
        }
    }

    //inner add
    private void getAddFromInner() {
        new Thread(new Runnable() {

            public void run() {
                try {

                    // Two separate requests are made, the first for the top banner and the second
                    // for the bottom. Element 0 is the image and element 1 the click URL, and a
                    // null result keeps the previous banner.
                    Vector topAdData = IADView.getBannerAdData(ApplicationMidlet.midlet);
                    if (topAdData != null) {

                        topAdd = (Image) topAdData.elementAt(0);
                        System.out.println("topAdd  " + topAdd.getHeight());
                        topAddURL = (String) topAdData.elementAt(1);
                    }

                    Vector bottomAdData = IADView.getBannerAdData(ApplicationMidlet.midlet);

                    if (bottomAdData != null) {
                        bottomAdd = (Image) bottomAdData.elementAt(0);
                        bottomAddURL = (String) bottomAdData.elementAt(1);
                    }
                    // Repaints so new banners show even while the game timer is stopped, as when
                    // paused. Any exception is swallowed, keeping whatever was already stored.
                    myPaint();
                } catch (Exception e) {
                }
            }
        }).start();
    }

    public void adsReceived(Vector vector) {

        try {
            System.out.println("adsReceived " + vector);
            // A delivery needs at least an image and a URL. Odd counts fill the top banner and
            // even counts fill the bottom one.
            if (vector != null && vector.size() >= 2) {
                if (count % 2 != 0) {
                    topAdd = (Image) vector.elementAt(0);
                    topAddURL = (String) vector.elementAt(1);
                    System.out.println("topAddURL recive " + topAddURL);
                } else {
                    bottomAdd = (Image) vector.elementAt(0);
                    bottomAddURL = (String) vector.elementAt(1);
                    System.out.println("bottomAddURL recive " + bottomAddURL);
                }

            }
            // The repaint and the count increment happen even when the vector is null or too
            // short.
            myPaint();
            count++;

        } catch (Exception e) {
        }
    }

    public void adsReceivedError(int errorCode) {
    }

    public void startTimer() {
        // The null check stops a second timer from being started. With no delay and a 100 ms
        // period, the loop runs about ten times per second.
        if (t == null) {
            t = new Timer();
            t.schedule(new GameTimer(this), 0, 100);
        }

    }

    private void genrateEnemy() {
        // The counter advances on every call, but an enemy spawns only on the game screen when the
        // counter is a multiple of genrateEnemyTime. At 20 that is every 20 ticks, about 2
        // seconds. The first free slot gets an enemy just off the right edge at a random height.
        genrateCounter++;
        if (screen == gameScreen && (genrateCounter % (genrateEnemyTime) == 0)) {
            for (int i = 0; i < MAXENEMY; i++) {
                if (hadleObjects[i] == null) {
                    hadleObjects[i] = new HadleObjects();
                    hadleObjects[i].setSpriteIndex(MainCanvas.randam(0, 4));
                    hadleObjects[i].setCordinates(screenWidth + 5, MainCanvas.randam(50, screenHeight - 50));
                    break;
                }
            }
        }
    }

    public void endTimer() {

        if (t != null) {
            // A cancelled Timer cannot be rescheduled, so the field is nulled to let startTimer
            // build a new one.
            t.cancel();
            t = null;
        }
    }

    protected void paint(Graphics g) {

        drawBackground(g);
        if (screen == gameScreen) {
            drawUser(g);
            drawEnemy(g);
            drawGameInfo(g);
            // The blast is drawn after the enemies so it appears on top of them. drawEnemy has
            // already run the collision checks that create it.
            drawBlast(g);
            if (speedIncTime) {
                g.setColor(0xffffff);
                g.drawString("Increasing speed", screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.TOP);
            }
        } else if (screen == gameOverScreen) {
            drawGameOver(g);
        } else if (screen == pauseScreen) {
            drawPause(g);
        }
        // isGameOver is only acted on here, after this frame has been drawn for the old screen, so
        // the game-over screen appears on the next paint.
        if (isGameOver) {
            screen = gameOverScreen;
        }
        /*
         * sent bottom data to draw when its left touch enble its right screen to draw back button
         */
        if (screen == gameScreen) {
            // During play the banner sits flush with the bottom edge. On other screens it is
            // raised by the text bar height so the softkey labels stay visible. drawBottom records
            // the offset in cord1 for the touch test.
            drawBottom(g, 0);
            if (MainCanvas.isTouchEnable) {
                g.drawImage(backButton, screenWidth, screenHeight, Graphics.RIGHT | Graphics.BOTTOM);
            }
        } else {
            //when game not runing 
            drawBottom(g, smallFontHeight);
        }
    }

    private void drawPause(Graphics g) {
        g.drawImage(pause, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
        drawBottomText(g, "Back", "Resume");
    }

    private void drawUser(Graphics g) {
        if (objectTemplates != null) {
            User user = (User) objectTemplates;
            user.paint(g);
        }
    }

    private void drawBlast(Graphics g) {
        if (blast != null) {
            blast.paint(g);
        }
        // Both the blast and the flag are cleared together, so the next blast starts without a
        // stale end signal.
        if (Blast.isBlastEnd) {
            blast = null;
            Blast.isBlastEnd = false;
        }
    }

    /**
     * Score, background speed, the shared enemy speed and count keep their values;
     * collisionFoundCount starts again at 0.
     */
    public void resetGame() {
        // The player template is assumed to be a User, which is what the constructor creates.
        User user = (User) objectTemplates;
        user.setSpriteIndex(0);
        user.setCordinates(0, MainCanvas.randam(50, 100));
        isGameOver = false;
        screen = gameScreen;
        User.isCrash = false;
        life = 3;
        collisionFoundCount = 0;
        // startTimer does nothing if the timer is already running, for example after a reset from
        // the game screen.
        startTimer();
        genrateEnemyTime = 20;
        System.out.println("resetGame");
        destoryAllEnymy();

    }

    /*
     * for destorymnet enymy when the game is reset
     */
    private void destoryAllEnymy() {
        // Frees every enemy slot so the new round starts with an empty pool.
        for (int i = 0; i < MAXENEMY; i++) {
            if (hadleObjects[i] != null) {
                hadleObjects[i] = null;
            }
        }
    }

    private void drawGameInfo(Graphics g) {
        g.setColor(0xffffff);
        g.fillRect(0, 0, screenWidth, smallFontHeight);
        g.setColor(0);
        // count advances once per game-screen paint. Every 10th paint adds 5 to the score, and
        // every 200th triggers a speed-up. For example, at count 200 the score gains 5, the
        // background speed rises by 1, the enemies speed up, and the spawn interval drops from 20
        // to 18.
        count++;
        // This check runs before the new speed-up test, so the message shown at a multiple of 200
        // clears at the next multiple of 10.
        if (speedIncTime && count % 10 == 0) {
            speedIncTime = false;
        }
        if (count % 10 == 0) {
            score = score + 5;
            if (count % 200 == 0) {
                speed++;
                speedIncTime = true;
                // Each live enemy adds one to the single shared static speed, so with three
                // enemies on screen it rises by 3, and with none it does not change.
                increseESpeed();
                // The spawn interval goes 20, 18 and so on down to 6, then 4. At 4 the test fails,
                // so it stops there.
                if (genrateEnemyTime > 5) {

                    genrateEnemyTime = genrateEnemyTime - 2;
                }
            }
        }
        //TOP/LEFT
        g.drawString("Score :" + score, 1, 1, Graphics.TOP | Graphics.LEFT);
        //top/rigth
        g.drawString("Life : " + life, screenWidth, 1, Graphics.TOP | Graphics.RIGHT);

    }

    /*
     * draw tope panell
     */
    private void drawTop(Graphics g, int ycord) {
        if (topAdd != null) {
            // When the top banner is selected, a highlight band is painted behind it, 5 pixels
            // taller than the image.
            if (isTopSelected) {
                g.setColor(Constants.selectedAdsColorCode);
                g.fillRect(0, ycord + 1, screenWidth, (topAdd.getHeight() + 5));
            }
            g.drawImage(topAdd, screenWidth / 2, ycord + 2, Graphics.TOP | Graphics.HCENTER);
        }

    }

    //Bottom Panel
    public void drawBottom(Graphics g, int cord) {
        cord1 = cord;//taken value set in seleted botom button use
        if (bottomAdd != null) {
            if (isBottamSelected) {
                g.setColor(150, 200, 0);
                // The highlight band extends 2 pixels beyond the banner on each side. For example,
                // a 32-pixel banner with cord 0 gets a band starting at screenHeight minus 34 that
                // is 36 pixels tall.
                g.fillRect(0, screenHeight - (bottomAdd.getHeight() + cord + 2), screenWidth, (bottomAdd.getHeight() + 4));
            }
            g.drawImage(bottomAdd, screenWidth / 2, screenHeight - cord, Graphics.BOTTOM | Graphics.HCENTER);
        }
    }

    private void drawGameOver(Graphics g) {
        g.drawString("Game Over", screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.TOP);
        drawBottomText(g, "Back", "Submit Scroe");

    }

    /**
     * rightText is drawn at the right edge and leftText at the left edge, matching the right (-7)
     * and left (-6) softkeys.
     */
    private void drawBottomText(Graphics g, String rightText, String leftText) {
        g.setColor(0xffffff);
        g.fillRect(0, screenHeight - smallFontHeight, screenWidth, smallFontHeight);
        g.setColor(0);
        g.drawString(rightText, screenWidth, screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
        g.drawString(leftText, 1, screenHeight, Graphics.BOTTOM | Graphics.LEFT);
    }

    private void increseESpeed() {
        for (int i = 0; i < MAXENEMY; i++) {
            if (hadleObjects[i] != null) {
                hadleObjects[i].setSpeed(hadleObjects[i].getSpeed() + 1);
            }
        }

    }

    private void drawEnemy(Graphics g) {
        for (int i = 0; i < MAXENEMY; i++) {
            if (hadleObjects[i] != null) {
                hadleObjects[i].paint(g);
                // An enemy's slot is freed only after its final paint, the one in which it crossed
                // the left edge.
                if (hadleObjects[i].isToBeNull()) {
                    hadleObjects[i] = null;
                }
            }
        }
        checkCollision();
    }

    private void checkCollision() {
        User user = (User) objectTemplates;
        for (int i = 0; i < MAXENEMY; i++) {
            if (hadleObjects[i] != null) {
                // The test is pixel-level. On each hit the player loses a life (never below 0) and
                // a blast is placed at the player. The enemy is moved off screen to the left so it
                // stops colliding and is later freed. Only the third hit sets User.isCrash,
                // because the count is compared with ==.
                if (hadleObjects[i].getSprite().collidesWith(objectTemplates.getSprite(), true)) {

                    collisionFoundCount++;
                    if (life > 0) {
                        life--;

                    }
                    // A new hit replaces any blast still playing with a fresh one starting at
                    // frame 0.
                    blast = new Blast(user.getxCord(), user.getyCord());
                    hadleObjects[i].setCordinates(-50, 0);
                    if (collisionFoundCount == 3) {
                        User.isCrash = true;
                    }
                }

            }
        }
    }

    private void drawBackground(Graphics g) {
        g.setColor(0xffffff);//clear 
        g.fillRect(0, 0, screenWidth, screenHeight);
        if (background != null) {
            g.drawImage(background, backXCord, backYCord, Graphics.TOP | Graphics.LEFT);
            if (isGameOver == false && screen != pauseScreen) {
                // The background scrolls only during play. For example, a 352-wide background on a
                // 176-wide screen resets to 0 once backXCord reaches -176, when its right edge
                // meets the screen's right edge.
                backXCord = backXCord - speed;
            }
            if (background.getWidth() + backXCord <= getWidth()) {
                backXCord = 0;
            }

        }
    }

    private void enterName() {
        Form form = new Form("Enter Name");
        // The name is limited to 50 characters of any kind.
        nameField = new TextField("Enter Name", "", 50, TextField.ANY);
        cmdSave = new Command("Save", Command.OK, 1);
        cmdBack = new Command("Back", Command.BACK, 2);
        form.append(nameField);
        form.addCommand(cmdSave);
        form.addCommand(cmdBack);
        form.setCommandListener(this);
        // The form replaces the canvas on screen, and its Save and Back commands arrive in
        // commandAction.
        ApplicationMidlet.display.setCurrent(form);
    }

    protected void keyPressed(int keyCode) {
        switch (keyCode) {
            // During play this pauses and stops the timer. From pause or game over it clears the
            // score and leaves.
            case -7://right softkey
                // Pausing cancels the timer, so ticks stop. After that only key presses and ad
                // deliveries call myPaint.
                if (screen == gameScreen) {
                    endTimer();
                    screen = pauseScreen;
                } else if (screen == pauseScreen) {
                    score = 0;
                    ApplicationMidlet.midlet.callMainCanvas();
                } else if (screen == gameOverScreen) {
                    score = 0;
                    ApplicationMidlet.midlet.callMainCanvas();

                }

                break;
            case -6://left softkey
                // The left softkey does nothing during play.
                if (screen == gameScreen) {
                } else if (screen == gameOverScreen) {
                    enterName();

                } else if (screen == pauseScreen) {
                    startTimer();
                    screen = gameScreen;
                }

                break;
            case -5: // fire button
                // Fire is always passed to the player. It also opens the bottom ad's URL when the
                // down key has selected that banner.
                User user = (User) objectTemplates;
                user.scrollUpOKKey();
                if (isBottamSelected) {
                    ApplicationMidlet.midlet.iOpenUrl(bottomAddURL);
                }
                break;
            case -4: //ritgh key

                // Records the held direction for repetition and moves the player once right away.
                keyPressNumber = 2;
                objectTemplates.scrollRight();
                break;

            case -3://left 

                keyPressNumber = 1;
                objectTemplates.scrollLeft();
                break;

            case -2: //down /dawn key

                keyPressNumber = 4;
                objectTemplates.scrollDown();
                // Down also selects the bottom banner, while up clears both banner selections.
                isBottamSelected = true;
                isTopSelected = false;
                break;

            case -1://up /key

                keyPressNumber = 3;
                objectTemplates.scrollUp();
                isBottamSelected = false;
                isTopSelected = false;
                break;
        }
        // Calling myPaint directly shows the key's effect at once. It also advances the spawn
        // counter, just like a timer tick.
        myPaint();
    }

    protected void keyReleased(int keyCode) {
        //kai invalid release manage karva mate
        keyPressNumber = -1;
        // Any key release, not only a direction key, clears the held direction and returns the
        // player to frame 0.
        User user = (User) objectTemplates;
        user.setSpriteIndex(0);
        user.setIsManualMngDirection(false);
    }

    private void userMovement() {
        // This runs on every tick, repeating the last pressed direction until a release clears it.
        if (keyPressNumber == 1) {
            objectTemplates.scrollLeft();
        } else if (keyPressNumber == 2) {
            objectTemplates.scrollRight();
        } else if (keyPressNumber == 3) {
            objectTemplates.scrollUp();
        } else if (keyPressNumber == 4) {
            objectTemplates.scrollDown();

        }
    }

    protected void pointerPressed(int x, int y) {
        //direction change for initiate
        User user = (User) objectTemplates;
        // The player handles the touch first, then the banner and button hit tests run, so a
        // single touch can both steer and open an ad.
        user.pointerPressed(x, y);
        if (bottomAdd != null) {
            // The hit area is the banner's vertical band, shifted up by the cord1 value that
            // drawBottom last used, and it excludes the back button's column.
            if (y > screenHeight - (bottomAdd.getHeight() + cord1) && y < screenHeight - cord1 && x < screenWidth - backButton.getWidth()) {
                ApplicationMidlet.midlet.iOpenUrl(bottomAddURL);//to open default brwoser
            }
        }

        /*
         * a touch on the bottom-left part acts as the left softkey while paused
         */
        if (x < smallFont.stringWidth("privacy policy") && y > screenHeight - backButton.getHeight()) {
            System.out.println(" Touch On privacy policy ");

            if (screen == pauseScreen) {
                keyPressed(-6);

            }
        }

        // The bottom-right area, the size of the back button, acts as the right softkey. This test
        // runs whether or not the button is drawn.
        if (x > (screenWidth - backButton.getWidth()) && y > (screenHeight - backButton.getHeight())) {
            System.out.println(" Touch On Back Button ");
            keyPressed(-7);
        }

    }

    protected void pointerDragged(int x, int y) {
        User user = (User) objectTemplates;
        user.pointerDragged(x, y);
    }

    protected void pointerReleased(int x, int y) {
        // Does the same reset as keyReleased, then passes the release to the player.
        keyPressNumber = -1;
        User user = (User) objectTemplates;
        user.setSpriteIndex(0);
        user.setIsManualMngDirection(false);
        user.pointerReleased(x, y);
    }

    public void myPaint() {
        // repaint only queues a paint for the UI thread. Movement and spawning run immediately on
        // the calling thread, which may be the timer, an ad thread or the key handler.
        repaint();
        userMovement();
        genrateEnemy();
    }

    public void commandAction(Command c, Displayable d) {
        if (c == cmdBack) {
            // Back returns to this canvas with the score unchanged.
            ApplicationMidlet.display.setCurrent(this);
        } else if (c == cmdSave) {
            // The entered name is passed both as the user name and as the text.
            addScore(score, nameField.getString(), nameField.getString());
            ApplicationMidlet.midlet.callMainCanvas();
            // The score is zeroed once saved; Back keeps it for a later Save.
            score = 0;
        }
    }

    private void addScore(long score, String userName, String text) {
        // A new score store is created for each save, built with the midlet's main canvas.
        RMSGameScores iHSData = new RMSGameScores(ApplicationMidlet.midlet.mainCanvas);
        iHSData.addScore(score, userName, text);
    }
}
