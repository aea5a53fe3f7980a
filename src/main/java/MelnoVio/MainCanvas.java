/*
 * Runs the game's start screen: a button menu plus disclaimer, help, about and high-score screens,
 * framed by top and bottom banner images that can be focused and opened as URLs. The constructor
 * sizes and scales the images for the screen, wraps the texts, centres each block vertically, then
 * requests banners at once and every 30 seconds after. The `screen` field picks what paint draws,
 * and key and touch handlers change it, move `selectionPointer` or banner focus, and repaint.
 * Background threads and the ads callback write the static banner images and URLs that paint and
 * the input handlers read.
 */
package MelnoVio;

import InneractiveSDK.IADView;

import com.sm.adslib.AdsObserver;
import com.sm.adslib.GetAds;

import game.RMSGameScores;

import java.util.Random;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MainCanvas extends Canvas implements AdsObserver {

    /** Menu selection and current screen state */
    private int selectionPointer = 0;
    /**
     * Screen codes used by paint and keyPressed: 0 menu, 1 disclaimer, 2 about, 3 help, 5 high
     * scores.
     */
    private int screen = 0;
    /**
     * Paint draws the screens only while this is 1, and any other value gives a plain yellow fill;
     * keyPressed and endTimer set it back to 1.
     */
    private int FlasScr = 1;
    /** For Background Image And Button */
    Image background, frame, imbutton1, imbutton2, backButton;
    ApplicationMidlet mmd;
    Timer t;
    int width, heigth;
    /**
     * Main menu entries
     */
    String menu[] = {"Start", "Score", "Disclaimer", "Help", "About", "Exit"};
    int startMenuYcord = 0;
    int startIDisYcord, startHelpYcord;// starting pont for Disclaimer and Help Text
    /** Wrapped text rows for disclaimer and help */
    String[] mainDisclaimer, mainHelpText;
    Font font;
    int space = 5;
    ScrollableTextFieldExt field = null;
    /**
     * While true, paint covers everything with a notice and keyPressed ignores every key.
     */
    private boolean isOrientationChange = false;
    /**
     * Banner focus flags; while either is set no menu button is drawn highlighted, and the select
     * key opens that banner's URL instead of a menu item.
     */
    boolean isTopSelected, isBottamSelected;
    /** Advertisement images */
    public static Image topAdd, bottomAdd, messageBox1;
    /** add url */
    public static String topAddURL = "";
    public static String bottomAddURL = "";
    public static boolean isTimeUp = false;
    public static int hitNumber = 0;
    public static int hitCount = 0;
    public GetAds getAds = null;
    int buttonWidth = 100;
    /**
     * Set by any pointer event and never cleared; once set, paint draws the back button on every
     * screen but the menu and lifts the bottom banner above it on the about screen.
     */
    public static boolean isTouchEnable = false;
    int numberOfOption = 0;
    /**
     * Only reserves banner room in the printed message box height.
     */
    private int addHeight = 40;
    /**
     * Ignores the first size change when detecting orientation changes
     */
    private boolean isFirstTimeOriChange = true;

    /** For R.M.S*/
    public  String[]    iFN;
    public String[] iSN;
    public long[] iScore;

    public MainCanvas(ApplicationMidlet md) {
        iFN = new String[5];
        iSN = new String[5];
        iScore = new long[5];
        mmd = md;
        setFullScreenMode(true);
        numberOfOption = menu.length;
        width = getWidth();
        heigth = getHeight();
        font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        getAds = new GetAds(ApplicationMidlet.midlet, ConfigValue.SmIdint, width, heigth, ConfigValue.OnOffPath, this);

        // Scrollable text area with a 10 px margin on each side; on screens 128 px wide or
        // narrower it is painted at offset (10, 25) for the disclaimer and help.
        field = new ScrollableTextFieldExt(width - 20, heigth - 50);
        field.setText(Constants.disclaimer);

        /**
         * Load and scale images
         */
        try {
            // Shared height for buttons and placeholder banners, capped so any larger value
            // becomes 40.
            int tenPer=CommanFunctions.getPercentage(heigth, 10);
            if (tenPer>40)
                 tenPer=40;
            int messageBoxHeight=0;
            // Only printed; e.g. height 320 gives 320 - 2 * (40 + 10) = 220, and height 208 gives
            // 208 - 18 = 190.
            if (heigth<=208)
                messageBoxHeight=heigth-18;
            else
               messageBoxHeight=heigth-(2*(addHeight+10));
            System.out.println("messageBoxHeight "+messageBoxHeight+" heigth  "+heigth);

            buttonWidth = CommanFunctions.getPercentage(width, 80);
            if (width<=128)
            {
                buttonWidth=120;
            }
            background = Image.createImage("/outer-frame.png");
            frame = Image.createImage("/menu-tab.png");
            // Scaling is skipped when width is 240 or height is 400, since both tests must hold;
            // 240x320 and 176x400 keep the frame at its file size.
            if (width != 240 && heigth != 400) {
               
                frame = CommanFunctions.scale(frame,
                        CommanFunctions.getPercentage(width, 90),
                        CommanFunctions.getPercentage(heigth, 83));
            }

            backButton = Image.createImage("/back.png");
            if (width<=128)
            {
                backButton = CommanFunctions.scale(backButton, backButton.getWidth(), 30);
            }
            // Same pattern with 320: a 240-wide or 320-high screen keeps the background unscaled.
            if (width != 240 && heigth != 320) {
                background = CommanFunctions.scale(background, width, heigth);
            }
            /**
             * Button 1 ,Button 2
             */
            imbutton1 = Image.createImage("/Button_1.png");
            imbutton1 = CommanFunctions.scale(imbutton1, buttonWidth, tenPer);
            imbutton2 = Image.createImage("/Button_2.png");
            imbutton2 = CommanFunctions.scale(imbutton2, buttonWidth, tenPer);

            // Placeholder banners load only on screens wider than 128, so narrow screens show no
            // banner until one is fetched.
            if (width>128)
            {
                topAdd = Image.createImage("/topadd.png");
                topAdd = CommanFunctions.scale(topAdd, width-40, tenPer);

                bottomAdd = Image.createImage("/bottamad.png");
                bottomAdd = CommanFunctions.scale(bottomAdd, width-40, tenPer);
            }
          
        } catch (Exception e) {
        }

        // Rows are wrapped to the same width-20 span the scrollable field uses.
        mainDisclaimer = CommanFunctions.getTextRows(Constants.disclaimer, font, width - 20);
        mainHelpText = CommanFunctions.getTextRows(Constants.helpText, font, width - 20);

       
        // Centres the six-button column: with 32 px buttons and space 5 on a 320 px screen, 6 * 37
        // = 222 and (320 - 222) / 2 = 49.
        startMenuYcord = (heigth - ((imbutton1.getHeight() + space) * menu.length)) / 2;

        // Centres the text blocks using a pitch of font height + 3; text taller than the screen
        // gives a negative start above the top edge.
        startIDisYcord = (heigth - (((font.getHeight() + 3) * mainDisclaimer.length))) / 2;
        startHelpYcord = (heigth - (((font.getHeight() + 3) * mainHelpText.length))) / 2;
        // Banners are requested once right away; the timer thread then refreshes them every 30
        // seconds.
        getAdd();
        advertisementTimer();
        SetRmsDate();
    }

    /**
     * Fills every name slot with a placeholder so drawHighScore can call length() on each; iScore
     * keeps its default zeros.
     */
    private void SetRmsDate() {
        iFN[0] = "***";
        iFN[1] = "***";
        iFN[2] = "***";
        iFN[3] = "***";
        iFN[4] = "***";

        iSN[0] = "***";
        iSN[1] = "***";
        iSN[2] = "***";
        iSN[3] = "***";
        iSN[4] = "***";
    }

    /**
     * The first call only records the size; each later call flags an orientation change whenever
     * the new size differs from the configured canvas size. Cached layout such as startMenuYcord
     * and the scaled images is not recomputed here.
     */
    protected void sizeChanged(int w, int h) {
        if (!isFirstTimeOriChange) {
            if (w == Constants.CANVAS_WIDTH && h == Constants.CANVAS_HEIGHT) {
                isOrientationChange = false;
            } else {
                isOrientationChange = true;
            }
        }

        width = w;
        heigth = h;

        isFirstTimeOriChange = false;
    }

    /**
     * The worker loops for the life of the app, fetching every 30 seconds; only an interrupt ends
     * it.
     */
    private void advertisementTimer() {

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

    /**
     * Returns st plus a remainder modulo end - st, e.g. randam(2, 5) with no = 7 gives 2 + 7 % 3 =
     * 3; end equal to st divides by zero and throws ArithmeticException.
     */
    public static int randam(int st, int end) {
        Random random = new Random();
        int no = Math.abs(random.nextInt());
        return st + (no % (end - st));
    }
    boolean isDownloadProcessing = false;
    /**
     * cord1 holds the bottom banner's lift from the last drawBottom call so that pointerPressed
     * tests the same area that was drawn.
     */
    static int cord, cord1;

    /**
     * When isRFWP matches pasString ignoring case, GetAds fetches in its own thread and delivers
     * through adsReceived; otherwise both slots are fetched directly by getAddFromInner.
     */
    private void getAdd() {
        if (ApplicationMidlet.isRFWP.equalsIgnoreCase(ApplicationMidlet.pasString)) {
            getAds.getAdsBannerInThread();
        } else {
            getAddFromInner();
        }
    }

    /**
     * Makes two separate banner requests on one worker thread, one per slot, each vector holding
     * the image at 0 and the URL at 1. A null vector keeps that slot's old banner, and any
     * exception is swallowed before the repaint, leaving the earlier banners showing.
     */
    private void getAddFromInner() {
        new Thread(new Runnable() {

            public void run() {
                try {
                    Vector topAdData = IADView.getBannerAdData(mmd);
                    if (topAdData != null) {
                        // img, targetURL
                        topAdd = (Image) topAdData.elementAt(0);
                        System.out.println("topAdd  "+topAdd.getHeight());
                        topAddURL = (String) topAdData.elementAt(1);
                    }

                    Vector bottomAdData = IADView.getBannerAdData(mmd);
                    if (bottomAdData != null) {
                        // img, targetURL
                        bottomAdd = (Image) bottomAdData.elementAt(0);
                        bottomAddURL = (String) bottomAdData.elementAt(1);
                    }
                    mypaint();
                } catch (Exception e) {
                }
            }
        }).start();
    }

    /**
     * Keeps a single Timer; the FlasshScreen task runs at once and then every 1000 ms until
     * endTimer.
     */
    void startTimer() {
        if (t == null) {
            t = new Timer();
            t.schedule(new FlasshScreen(this), 0, 1000);
        }
    }

    /**
     * Cancels the timer, restores normal drawing and repaints so the yellow fill is replaced right
     * away.
     */
    void endTimer() {
        if (t != null) {
            t.cancel();
            t = null;
        }
        FlasScr = 1;
        mypaint();
    }

    public void paint(Graphics g) {

        // Clears to white first so nothing from the previous frame stays where the screen draws
        // nothing.
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, this.getWidth(), this.getHeight());
        g.setFont(font);
        if (FlasScr == 1) {
            if (screen == 0) {
                drawBackground(g);
                g.setColor(0xFFFFFF);
                int yCord = startMenuYcord;
                for (byte i = 0; i < menu.length; i++) {

                    // Highlights the selected button only when no banner has focus; with
                    // selectionPointer at -1 or 6 no row matches anyway.
                    if ((i == selectionPointer) && (!isTopSelected && !isBottamSelected)) {
                        g.drawImage(imbutton1, width / 2, yCord, Graphics.HCENTER | Graphics.TOP);
                    } else {
                        g.drawImage(imbutton2, width / 2, yCord, Graphics.HCENTER | Graphics.TOP);

                    }
                    if (i == selectionPointer) {
                        g.setColor(0x0);
                    } else {
                        g.setColor(0x0);
                    }
                    // On screens 128 wide or narrower the label sits 1 px below the button top
                    // instead of `space` px, to fit the shorter button.
                    if (width>128)
                        g.drawString(menu[i], width / 2, yCord + space, Graphics.HCENTER | Graphics.TOP);
                    else
                        g.drawString(menu[i], width / 2, yCord+1, Graphics.HCENTER | Graphics.TOP);
                    
                    // Same pitch as startMenuYcord and getSelectedMenuItem, so drawn buttons line
                    // up with touch zones.
                    yCord += imbutton1.getHeight() + space;

                }
            } else if (screen == 1) {
                drawBackground(g);
                g.setColor(0x0);
                // Wide screens draw the pre-wrapped rows; narrow ones use the scrollable field
                // that the up and down keys move.
                if (width>128)
                    drawMultiLineString(g, mainDisclaimer, startIDisYcord, 0, 0, width, heigth, font.getHeight() + space, 0x0);
                else
                {
                    // The clip is reset around the field and the translate is undone, so the
                    // banners and back button drawn later use screen coordinates.
                    g.setClip(0, 0, width, heigth);

                    g.translate(10, 25);
                    field.paint(g);
                    g.translate(-10, -25);

                    g.setClip(0, 0, width, heigth);
                }
            } else if (screen == 5) {
                drawBackground(g);
                drawHighScore(g);
            } else if (screen == 2) {

                drawBackground(g);

                g.setColor(0x00);
                // Four lines starting two font heights above the middle, each font height + 5
                // below the last.
                int abtYcord = (heigth / 2) - (font.getHeight() * 2);
                g.drawString(ConfigValue.AppNAme, width / 2, abtYcord, Graphics.HCENTER | Graphics.TOP);
                g.drawString(ConfigValue.AppVer, width / 2, abtYcord + font.getHeight() + 5, Graphics.HCENTER | Graphics.TOP);

                g.drawString("Developed By", width / 2, abtYcord + (2 * (font.getHeight() + 5)), Graphics.HCENTER | Graphics.TOP);
                g.drawString(ConfigValue.VenderName, width / 2, abtYcord + (3 * (font.getHeight() + 5)), Graphics.HCENTER | Graphics.TOP);



               
                // Footer bar behind the soft-key labels: the left key (-6) opens the privacy page,
                // the right key (-7) goes back.
                g.setColor(Constants.appThemeColorCode);
                g.fillRect(0, heigth - font.getHeight(), width, font.getHeight());

                g.setColor(Constants.appFontColorCode);

                g.drawString("Privacy Policy", 0, heigth, Graphics.BOTTOM | Graphics.LEFT);

                g.drawString("Back", width, heigth, Graphics.BOTTOM | Graphics.RIGHT);

            } else if (screen == 3) {
                drawBackground(g);
                g.setColor(0x0);
                if (width>128)
                    drawHelp(g);
                else
                {
                        g.setClip(0, 0, width, heigth);

                        g.translate(10, 25);
                        field.paint(g);
                        g.translate(-10, -25);

                        g.setClip(0, 0, width, heigth);
                }
            }
        } else {
            g.setColor(0xFFFF00);
            g.fillRect(0, 0, this.getWidth(), this.getHeight());
        }
        // Banners are drawn after the screen so they sit on top; on the about screen the bottom
        // banner is lifted above the footer or back button.
        drawTop(g);
        if (screen!=2) {
            drawBottom(g, 0);
        } else {
            if (isTouchEnable) {
                drawBottom(g, backButton.getHeight());
            } else {
                drawBottom(g, font.getHeight());
            }
        }
        if (isTouchEnable && screen!=0) {
            g.drawImage(backButton, width, heigth, Graphics.BOTTOM | Graphics.RIGHT);
        }
        // Drawn last so the notice covers every other element.
        if (isOrientationChange) {
            showisOrientationChange(g);
        }
    }

    private void drawBackground(Graphics g) {
        g.drawImage(background, width / 2, heigth / 2, Graphics.HCENTER | Graphics.VCENTER);
        g.drawImage(frame, width / 2, heigth / 2, Graphics.HCENTER | Graphics.VCENTER);
    }

    private void showisOrientationChange(Graphics g) {
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, width, heigth);
        g.setColor(0x0);
        g.drawString("screen orientation change", width / 2, 55, Graphics.HCENTER | Graphics.TOP);
        g.drawString("is not supported", width / 2, 55 + 20, Graphics.HCENTER | Graphics.TOP);
        g.drawString("Please switch back to", width / 2, 55 + 40, Graphics.HCENTER | Graphics.TOP);
        g.drawString("previous screen orientation", width / 2, 55 + 60, Graphics.HCENTER | Graphics.TOP);
    }

    /**
     * Builds a new RMSGameScores on each paint of this screen. The table starts at y 70, or 30 on
     * screens 220 high or less; rows begin 30 below the header and step 25, or font height + 1 on
     * short screens.
     */
    public void drawHighScore(Graphics g) {

        RMSGameScores iHSData = new RMSGameScores(this);
        iHSData.printScores();


        int x = 15;
        /**LAYOUT FOR HIGH SCORE DATA HERE*/
        int y = 70;
        if (heigth<=220)
        {
            y=30;
        }

        /**ADDING HIGH SCORE TITLE HERE*/
        g.setFont( Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        g.setColor(0,0,0);
        g.drawString("Name", 20, y, Graphics.TOP | Graphics.LEFT);
        g.drawString("Score", width - 20, y, Graphics.TOP | Graphics.RIGHT);

        for (int i = 0; i < 5; i++) {
            //DRAWING SCORE DATA FROM HERE

           
            String name= "";
             // Names of 15 or more characters are cut to 12 plus "...", so a 16-character name
             // shows as 15 characters; 13 or 14 characters stay whole.
             if(iFN[i].length() >=15 )
                name = iFN[i].substring(0,12).concat( "...");
            else
                 name = iFN[i];




            g.drawString(name, 20, y +30, Graphics.TOP | Graphics.LEFT);
            g.drawString((" "+iScore[i]), width - 20, y +30, Graphics.TOP |Graphics.RIGHT);
            
            if (heigth>220) {
                y+=25;
            } else {
                y = y + font.getHeight()+1;
            }

        }

    }

    /**
     * The focus band is 5 px taller than the banner, which is drawn 1 px below the top edge.
     */
    private void drawTop(Graphics g) {
        if (topAdd != null) {
            if (isTopSelected) {
                g.setColor(Constants.selectedAdsColorCode);
                g.fillRect(0, 0, width, topAdd.getHeight()+5);
            }
            g.drawImage(topAdd, width / 2, 1, Graphics.HCENTER | Graphics.TOP);
        }

    }

    /**
     * The banner's bottom edge sits `cord` px above the screen bottom; the focus band starts 2 px
     * above the banner and is 4 px taller. The offset is kept in cord1 for the touch test.
     */
    public void drawBottom(Graphics g, int cord) {
        this.cord1 = cord;
        if (bottomAdd != null) {
            if (isBottamSelected) {
                g.setColor(150, 200, 0);
                g.fillRect(0, heigth - (bottomAdd.getHeight() + cord + 2), width, bottomAdd.getHeight()+4);
            }
            g.drawImage(bottomAdd, width / 2, heigth - cord, Graphics.HCENTER | Graphics.BOTTOM);
        }
    }

    /**
     * Draws every row centred on the screen, not on the clip, then restores the full-screen clip.
     */
    private void drawMultiLineString(Graphics g, String[] arr, int startYcord, int clicpx, int clipy, int clicpWidth, int clipHeight, int fontSpace, int color) {
        int yCord = startYcord;
        g.setClip(clicpx, clipy, clicpWidth, clipHeight);
        g.setColor(color);
        for (byte i = 0; i < arr.length; i++) {

            g.drawString(arr[i], width / 2, yCord + space, Graphics.HCENTER | Graphics.TOP);
            yCord += fontSpace;
        }

        g.setClip(0, 0, width, heigth);
    }

    /**
     * Uses a pitch of font height + space, while startHelpYcord was centred with font height + 3.
     */
    private void drawHelp(Graphics g) {
        int yCord = startHelpYcord;
        for (byte i = 0; i < mainHelpText.length; i++) {
            g.drawString(mainHelpText[i], width / 2, yCord + space, Graphics.HCENTER | Graphics.TOP);
            yCord += font.getHeight() + space;
        }
    }

    /**
     * serviceRepaints blocks until paint has run, and this is also called from background fetch
     * threads.
     */
    public void mypaint() {
        repaint();
        serviceRepaints();
    }

    /**
     * Handles -1/-2 as up/down, -5 as select, -6 and -7 as the left and right soft keys; any key
     * also ends the yellow flash state.
     */
    public void keyPressed(int keyCode) {
        if (isOrientationChange) {
            return;
        }
        FlasScr = 1;
        if (keyCode == -2) {
            if (screen==0)
            {
                selectionPointer++;
                // Moving down past the last item gives focus to the bottom banner with
                // selectionPointer at 6, so no button is highlighted, and further downs keep it
                // there; with no bottom banner it wraps to 0.
                if (selectionPointer >= numberOfOption) {

                    if (bottomAdd!=null) {
                        selectionPointer = numberOfOption;
                        isTopSelected = false;
                        isBottamSelected = true;
                    } else {
                        selectionPointer = 0;
                    }

                } else {
                    isTopSelected = false;
                    isBottamSelected = false;
                }
            }
            else if (screen==1 || (screen==3 && width<=128))
            {
                field.scrollDown();
            }
            else
            {
                if (bottomAdd!=null) {

                isTopSelected = false;
                isBottamSelected = true;
            }
            }

        } else if (keyCode == -1) {
            System.out.println("screen "+screen);
            if (screen==0)
                {
                    selectionPointer--;
                    // Moving up past the first item gives focus to the top banner with
                    // selectionPointer -1; with no top banner it wraps to 5. From the bottom
                    // banner at 6, up returns to 5 and clears focus.
                    if (selectionPointer < 0) {
                        if (topAdd != null) {
                            selectionPointer = -1;
                            isTopSelected = true;
                            isBottamSelected = false;
                        } else {
                            selectionPointer = numberOfOption - 1;
                        }
                    } else {
                        isTopSelected = false;
                        isBottamSelected = false;
                    }
                }
                else if (screen==1 || (screen==3 && width<=128))
                {
                    
                    field.scrollUp();
                }
                else
                {
                    if (topAdd!=null)
                    {
                        isBottamSelected=false;
                        isTopSelected=true;
                    }
                }

        } else if (keyCode == -5) {
           
            // Banner focus wins over the menu, so select opens a banner's URL whenever one is
            // focused.
            if (isTopSelected) {
                if (topAdd != null) {
                    mmd.iOpenUrl(topAddURL);
                }
            } else if (isBottamSelected) {
                if (bottomAdd != null) {
                    mmd.iOpenUrl(bottomAddURL);
                }
            } else {
                if (selectionPointer == 0) {
                    startMainApp();
                }

                else if ( selectionPointer == 2 ) {
                    // Opening disclaimer, help or about gives focus to the top banner, so select
                    // on those screens opens its URL; the shared field is reloaded with the
                    // matching text.
                    isTopSelected=true;
                    screen = 1;
                     field.setText(Constants.disclaimer);
                }
                else if (selectionPointer==1)
                {
                    screen=5;
                }
                else if (selectionPointer == 3 ) {
                    isTopSelected=true;
                    screen = 3;
                     field.setText(Constants.helpText);
                }
                else if ( selectionPointer == 4 ) {

                    isTopSelected=true;
                    screen = 2;
                }
                else if ( selectionPointer== 5) {
                    mmd.midpStop();
                }
            }
        }
        else if (keyCode==-6)
        {
            // The privacy page opens only from the about screen.
            if (screen==2)
            ApplicationMidlet.midlet.iOpenUrl(Constants.privacy_Policy);
        }
        else if (keyCode==-7)
        {

            // Back returns to the menu and clears banner focus, keeping selectionPointer; on the
            // menu itself it exits.
            if (screen!=0) {
                screen=0;
                isBottamSelected=false;
                isTopSelected=false;
            } else {
                mmd.midpStop();
            }
        }

        mypaint();
    }

    private void startMainApp() {
        mmd.callGameCanvas();
    }

    /**
     * The tests below are not exclusive, so one tap can open a banner and also pick a menu item.
     * The top zone spans the banner's width around the centre, from y 2 to just under its height.
     */
    protected void pointerPressed(int x, int y) {
        isTouchEnable = true;
        
        
        if ((topAdd != null) && ( y > 1 && y <topAdd.getHeight() ) && (x > (width / 2) - (topAdd.getWidth()/ 2)) && (x < (width / 2) + (topAdd.getWidth() / 2))  ) {

            mmd.iOpenUrl(topAddURL);

        }

        // Uses cord1 from the last drawBottom and leaves out a column as wide as the back button
        // on the right.
        if ((bottomAdd != null) && (y > (heigth - (bottomAdd.getHeight() + cord1 ))) && (y < (heigth - cord1 )) && ( x < (width -backButton.getWidth()))) {

            mmd.iOpenUrl(bottomAddURL);

        }
        int tocuhIndex = getSelectedMenuItem(x, y);

        // The first tap on an item selects it, a second tap on the same item activates it; banner
        // focus is cleared first so select acts on the menu item.
        if (tocuhIndex != -1 && screen == 0) {

            isTopSelected = false;
            isBottamSelected = false;

            if (selectionPointer == tocuhIndex) {
                keyPressed(-5);
            }

            selectionPointer = tocuhIndex;

        }
        // A strip as wide as the text in the current font, in the bottom band as tall as the back
        // button.
        if (x< font.stringWidth("privacy policy") && y> (heigth- (backButton.getHeight()) ) )
        {
             System.out.println( " Touch On privacy policy ");
            if (screen==2)
            keyPressed(-6);
        }
        System.out.println("pointerPressed "+tocuhIndex);
        // The back zone is tested with backButton's size, and only where the button is drawn.
        if (screen!=0 && x> width-backButton.getWidth()  && y > heigth-(backButton.getHeight() )) {
            System.out.println( " Touch On Back Button ");
            keyPressed(-7);
        }
        mypaint();
    }
    protected void pointerReleased(int x, int y) {
        isTouchEnable = true;
    }

    protected void pointerDragged(int x, int y) {
        isTouchEnable = true;
    }

    private int getSelectedMenuItem(int x, int y) {
        int yCord = startMenuYcord;
        for (byte i = 0; i < menu.length; i++) {

            // Returns the menu index under the point, or -1. The x range spans buttonWidth on
            // either side of the centre; the y range is the drawn button, from yCord down.
            if (x > (width / 2) - (buttonWidth) && x < (width / 2) + (buttonWidth) && y >= yCord && y < (yCord + imbutton1.getHeight())) {
                return i;
            }

            // Advances with the same pitch paint uses, so zone i covers drawn button i.
            yCord += imbutton1.getHeight() + space;
        }
        return -1;
    }
    /**
     * Its parity picks which slot the next delivered banner fills.
     */
    private int count = 1;

    /**
     * Each call with at least two elements fills the top slot on odd counts and the bottom on even
     * ones, e.g. calls 1, 2, 3 go top, bottom, top. The count rises even for null or short
     * vectors, so a failed delivery shifts the next banner to the other slot.
     */
    public void adsReceived(Vector vector) {
        try {
            System.out.println("adsReceived " + vector);
            if (vector != null) {
                if (vector.size() >= 2) {
                    // alternate between top and bottom banner slots
                    if ((count % 2) != 0) {
                        topAdd = (Image) vector.elementAt(0);
                        topAddURL = (String) vector.elementAt(1);
                        System.out.println("topAddURL recive " + topAddURL);
                    } else {
                       bottomAdd = (Image) vector.elementAt(0);
                        bottomAddURL = (String) vector.elementAt(1);
                        System.out.println("bottomAddURL recive " + bottomAddURL);
                    }
                }
            }
            mypaint();
            count++;
        } catch (Exception e) {
        }
    }

    /**
     * Errors change nothing, so the previous banners stay on screen.
     */
    public void adsReceivedError(int i) {
    }
}
