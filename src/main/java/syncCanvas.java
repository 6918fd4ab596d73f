/*
 * Drives a screen for syncing event data with a web service. The constructor lays out a sync
 * button, five update buttons, a message strip and a row of three option buttons for a width of
 * 360, 240 or 320 pixels, and paint draws only the sections whose draw flags are set. A tap on
 * Sync starts a worker that fetches into year.xml and fills update slots from ec.fieldValue, plus
 * a second thread that animates the sync icon until the worker clears its flag or a timeout
 * passes. An enabled update button fetches its slot's value into logxml.xml in the same way.
 * Worker threads, touch and key handlers and paint share state through static fields, and Back or
 * the right soft key clears the busy flags and calls BanglaCal.callCanvasScreen.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Because the fields below are static, constructing a second instance overwrites the layout and
 * resets the hover array for every existing one.
 */
public class syncCanvas extends Canvas {

    /**
     * Bold proportional fonts in three sizes; in this class only smallFont is read, by
     * drawHoverButtons.
     */
    public static Font headerFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);
    public static Font mediumFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    public static Font smallFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
    /**
     * Resource names of the option button images and the three sync icons, chosen per screen width
     * in the constructor and prefixed with "/" when loaded.
     */
    static String themeImageId, optionButtonId, optionButtonHovId, syncIconGreenId, syncIconRedId1, syncIconRedId2;
    static int screenWidth, eventHeaderX, eventHeaderY, eventHeaderX1, eventHeaderY1, screenHeight, eventWidth, eventHeight;
    private eventUiController ec;                   // Event Controller object Instance
    public String fileName = "/event.xml";          // Event File Name path

    /**
     * Layout in pixels, set once by the constructor from the width; the drawing methods and the
     * sync hit test read them, so a change here moves both the picture and its touch area.
     */
    static int eventHeader1X, eventHeader1Y, eventHeader2X, eventHeader2Y, syncButtonX, syncButtonY, displMsgX, displMsgY, displMsgH,
            eventContentX, eventContentY, eventContentW, eventContentH, eventContentCol1X, eventContentCol1Y, eventContentCol1W, eventContentCol2X, eventContentCol2Y,
            optionXpos, optionYpos, optionWidth, optionHeight;

    /**
     * Label and enabled flag for each of the five update buttons; 1 in uptButEn lets a tap start a
     * fetch, 0 shows a message instead.
     */
    static String[] uptButStr = new String[5];
    static int[] uptButEn = new int[5];
    int screenCount = 1, noOfScreens = 3;
    static Image optionImage = null, optionHoverImage = null, syncIconGreen = null,syncIconRed1=null,syncIconRed2=null;
    static int currSyncIcon = 0;                                         // 0 -Icon Red, 1-Icon Rotate, 2-Icon Green
    /**
     * Per-section draw flags: paint draws a section only while its flag is true and then clears
     * the four screen flags, so a repaint redraws just what was flagged.
     */
    static boolean drawScreenTheme = true, drawOptionsTheme = true, drawSyncTheme=true, drawSyncMsgTheme = true, drawHoverTheme = false,syncTheme=false;
    /**
     * Hover state: which button was last tapped and whether the pointer is still down;
     * drawHoverButtons draws the hover image while pointerPressed is true and clears them all
     * after release.
     */
    static boolean pointerPressed = false, syncImageHover = false, prevImageHover = false, nextImageHover = false, backImageHover = false;
    /**
     * One hover flag per update button, 1 for the one tapped.
     */
    static int uptButHover[] = new int[5];
    static boolean drawUpdateImage = false;
    static String displMsgStr = null;
    /**
     * The two thread flags are true while a fetch runs; they block a second start and keep
     * progressBarRun animating. drawSizeChanged makes paint show the landscape message first.
     */
    static boolean syncServerThreadFlag = false, updateEventsThreadFlag = false, progressBarThreadFlag = false, drawSizeChanged=false;
    /**
     * Values collected by the last sync; slot i belongs to update button i and is appended to that
     * button's fetch.
     */
    static String[] returnYearData = new String[5];
    static int dataFound = 0;
    MIDlet midlet;
    canvasScreen canvas;
    syncUiController syncUI;
    boolean[] buttonStatus = new boolean[5];
    static Image imgSyncRed30, imgSyncRed60, imgSyncGreen30, imgSyncGreen60;
    int remainder, count = 1;
    /**
     * Set to 1 wherever a message or state change needs a repaint; shared by the touch handler and
     * both worker threads, and reset to 0 at each tap.
     */
    static int repaintEnable = 0;
    /**
     * Loop passes progressBarRun allows before a timeout; a busy pass sleeps twice for 250 ms, so
     * 480 passes come to about 240 seconds.
     */
    int MAXcount = 480;
    String xmlfileName = null, xmlfileName1 = null;
    /**
     * Key code checked in keyPressed for the left soft key; other unknown codes act as the right
     * soft key.
     */
    static int KEY_SOFT_LEFT = -6;


    /**
     * Reads the canvas size once and fills the layout fields for one of three widths; with any
     * other width no branch runs and every layout and image-name field keeps its earlier value.
     */
    public syncCanvas() {

        // The hover array is static, so a new screen starts with no update button highlighted.
        uptButHover[0] = 0;
        uptButHover[1] = 0;
        uptButHover[2] = 0;
        uptButHover[3] = 0;
        uptButHover[4] = 0;

        currSyncIcon=0;

         //Screen Width and Height
        screenWidth = getWidth();
        screenHeight = getHeight();


        // At width 360 the sync button is centred: syncButtonX = (360 - 120) / 2 = 120; content
        // starts at 61 + 60 + 1 = 122, the option row at 640 - 60 = 580 and the 80 pixel message
        // strip above it at 500.
        if (screenWidth == 360) {
            themeImageId = "bannerBlue360.png";
            optionButtonId = "optionButton360.png";
            optionButtonHovId = "optionHovButton360.png";
            syncIconGreenId = "SyncEventsGreen60.png";
            syncIconRedId1 = "SyncEventsRed60.png";
            syncIconRedId2 = "SyncEventsRedRot60.png";
            eventHeader1X = 0;
            eventHeader1Y = 0;

            eventHeader2X = 0;
            eventHeader2Y = 61;
            syncButtonX = eventHeader2X + (screenWidth - 120) / 2;
            syncButtonY = eventHeader2Y;

            eventContentX = 0;
            eventContentY = eventHeader2Y + 60 + 1;
            eventContentW = 360;
            eventContentH = 75;

            eventContentCol1X = eventContentX;
            eventContentCol1Y = eventContentY;
            eventContentCol1W = 240;
            eventContentCol2X = eventContentCol1W + 1;
            eventContentCol2Y = eventContentY;

            optionWidth = 120;
            optionHeight = 60;
            optionXpos = 0;
            optionYpos = 640 - optionHeight;

            displMsgX = 0;
            displMsgY = optionYpos - 80;
            displMsgH = 80;

        } else if (screenWidth == 240) {
            themeImageId = "bannerBlue240.png";
            optionButtonId = "optionButton240.png";
            optionButtonHovId = "optionHovButton240.png";
            syncIconGreenId = "SyncEventsGreen30.png";
            syncIconRedId1 = "SyncEventsRed30.png";
            syncIconRedId2 = "SyncEventsRedRot30.png";
            eventHeader1X = 0;
            eventHeader1Y = 0;


            eventHeader2X = 0;
            eventHeader2Y = 41;
            syncButtonX = eventHeader2X + (screenWidth - 80) / 2;
            syncButtonY = eventHeader2Y;

            eventContentX = 0;
            eventContentY = eventHeader2Y + 30 + 1;
            eventContentW = 240;
            eventContentH = 35;

            eventContentCol1X = eventContentX;
            eventContentCol1Y = eventContentY;
            eventContentCol1W = 140;
            eventContentCol2X = eventContentCol1W + 1;
            eventContentCol2Y = eventContentY;

            optionWidth = 80;
            optionHeight = 30;
            optionXpos = 0;
            optionYpos = 320 - optionHeight;

            displMsgX = 0;
            displMsgY = optionYpos - 40;
            displMsgH = 40;
        }
        else if (screenWidth == 320) {
            themeImageId = "bannerBlue320.png";
            optionButtonId = "optionButton320.png";
            optionButtonHovId = "optionHovButton320.png";
            syncIconGreenId = "SyncEventsGreen26.png";
            syncIconRedId1 = "SyncEventsRed26.png";
            syncIconRedId2 = "SyncEventsRedRot26.png";
            eventHeader1X = 0;
            eventHeader1Y = 0;


            eventHeader2X = 0;
            eventHeader2Y = 27;
            syncButtonX = eventHeader2X + (screenWidth - 100) / 2;
            syncButtonY = eventHeader2Y;

            eventContentX = 0;
            eventContentY = eventHeader2Y + 26;
            eventContentW = 240;
            eventContentH = 27;

            eventContentCol1X = eventContentX;
            eventContentCol1Y = eventContentY;
            eventContentCol1W = 214;
            eventContentCol2X = 215;
            eventContentCol2Y = eventContentY;

            optionWidth = 106;
            optionHeight = 26;
            optionXpos = 0;
            optionYpos = 240 - optionHeight;

            displMsgX = 0;
            displMsgY = optionYpos - 26;
            displMsgH = 25;
        }
        // paint and keyPressed call into these controllers, so they have to exist before the first
        // repaint.
        syncUI = new syncUiController();
        ec = new eventUiController();


        // Image names are chosen in the width branches above, so loading has to come after them.
        readOptionImages();

         setDefaultUptButValues();
    }


    /**
     * Resets the update buttons and message through the static fields, so it works without an
     * instance.
     */
    public static void initSync() {
         setDefaultUptButValues();
    }




    /**
     * Loads the five images one after another from the resource root; an exception stops at the
     * failing load and is swallowed, leaving that image and the ones after it with their earlier
     * value. pointerPressed and the option drawing read optionImage's size, so they rely on it
     * having loaded.
     */
    public void readOptionImages() {
        try {
            optionImage = Image.createImage("/" + optionButtonId);
            optionHoverImage = Image.createImage("/" + optionButtonHovId);
            syncIconGreen = Image.createImage("/" + syncIconGreenId);
            syncIconRed1 = Image.createImage("/" + syncIconRedId1);
            syncIconRed2 = Image.createImage("/" + syncIconRedId2);
        } catch (Exception e) {
        }

    }

    /**
     * Puts all five update buttons back to label "NA" and disabled and restores the default
     * message; a sync that finds values turns buttons on again.
     */
    public static void setDefaultUptButValues()
    {
        uptButStr[0]="NA";
        uptButStr[1]="NA";
        uptButStr[2]="NA";
        uptButStr[3]="NA";
        uptButStr[4]="NA";
        uptButEn[0] = 0;
        uptButEn[1] = 0;
        uptButEn[2] = 0;
        uptButEn[3] = 0;
        uptButEn[4] = 0;
        displMsgStr="Sync to Examplecorp server";
    }


    /**
     * Draws in a fixed order so later layers sit on top: landscape message, banner, sync header
     * and update buttons, message strip, option row, cursor, then any hover image. The cursor is
     * drawn on every paint.
     */
    protected void paint(Graphics g) {
        if(drawSizeChanged)
            {
                syncUI.landScapeMsg(g);
            }
            g.setColor(0);
            // Draw Banner Image
            if (drawScreenTheme) {
                ec.bgThemeImage(g, themeImageId);
            }
            if (drawSyncTheme) {
                syncUI.printSyncHeader(g);
                syncUI.printUpdateButtons(g);
            }
            if (drawSyncMsgTheme) {
                syncUI.printDisplayMsgs(g);
            }
            if (drawOptionsTheme) {
                printOptionButtons(g);
            }
            syncUI.printCursor(g);
            if (drawHoverTheme) {
                drawHoverButtons(g);
            }
         // Clearing the flags makes the next repaint skip unchanged sections; callers set one flag
         // before repaint() to refresh one part. drawHoverTheme is cleared in drawHoverButtons,
         // not here.
         resetScreenDrawEnables();
        }//Paint

     public static void resetScreenDrawEnables() {
        drawScreenTheme = false;
        drawOptionsTheme = false;
        drawSyncTheme = false;
        drawSyncMsgTheme = false;
    }

    /**
     * Full-redraw setup: turns on every section and drops all hover state, as used after a size
     * change.
     */
    public static void setScreenDrawEnables() {
        drawScreenTheme = true;
        drawOptionsTheme = true;
        drawSyncTheme = true;
        drawSyncMsgTheme = true;
        drawHoverTheme = false;
        pointerPressed = false;
        syncImageHover = false;
        prevImageHover = false;
        nextImageHover = false;
        backImageHover = false;
        uptButHover[0] = 0;
        uptButHover[1] = 0;
        uptButHover[2] = 0;
        uptButHover[3] = 0;
        uptButHover[4] = 0;
    }

    /**
     * Starts a sync only if none is running. The flag is set before either thread starts, so
     * progressBarRun sees it true on its first check. The hover flags are set in any case, so a
     * tap during a running sync still shows the pressed button.
     */
    public void callSyncWebService() {
        // The old result file is removed on every tap, even when a sync is already running.
        ec.XMLFileDelete("year.xml");
        // Set before the thread starts, so a quick answer's message is not overwritten.
        displMsgStr = "Connecting to Examplecorp Server";
        drawSyncMsgTheme = true;
        if (!syncServerThreadFlag) {
            syncServerThreadFlag = true;
            Thread syncServer = new Thread() {

                public void run() {
                    serverSyncRun();
                }

            };
            syncServer.start();

            Thread progressBar = new Thread() {

                public void run() {
                    progressBarRun();
                }

            };
            progressBar.start();
        }
        pointerPressed = true;
        syncImageHover = true;
        drawHoverTheme = true;

    }

    // yearIdx is the update button pressed, whose year in returnYearData is fetched.
    public void callUpdateWebService(final int yearIdx) {

        // The previous result file is removed on every call, even when the fetch below is refused.
        ec.XMLFileDelete("logxml.xml");
          // Both flags are checked so an update cannot overlap a sync or another update; otherwise
          // the tap does nothing here.
          if (!updateEventsThreadFlag && !syncServerThreadFlag) {
            // Set before the threads start, since progressBarRun stops after one pass when it
            // finds both flags false.
            updateEventsThreadFlag = true;
            displMsgStr ="";
            drawSyncMsgTheme = true;
            repaintEnable = 1;
            Thread updateEvents = new Thread() {

                public void run() {
                    // yearIdx is final so the anonymous thread can read it.
                    updateEventsRun(yearIdx);
                }

            };
            updateEvents.start();
            Thread progressBar = new Thread() {

                public void run() {
                    progressBarRun();
                }

            };
            progressBar.start();
        }

    }

    /**
     * Compares the new width with the width stored at construction. A switch between 240 and 320
     * only turns on the landscape message, and the layout fields stay as the constructor set them.
     * Any other change turns that message off and asks for a full redraw.
     */
    public void sizeChanged(int width, int Height) {
        if(width == 320 && screenWidth == 240)
        {
            drawSizeChanged = true;
            repaint();
        }
        else if(width == 240 && screenWidth == 320)
        {
            drawSizeChanged = true;
            repaint();
        }
        else
        {
            drawSizeChanged = false;
            setScreenDrawEnables();
            repaint();
        }
    }

    /**
     * Hit-tests the tap in a fixed order, sync button, Back, then update buttons 0 to 4, and acts
     * on the first match; bounds are strict, so a tap exactly on an edge misses. repaintEnable is
     * cleared first so only this tap's outcome decides the repaint.
     */
    public void pointerPressed(int x, int y) {
       repaintEnable=0;
        // The option row geometry comes from canvasScreen's fields, not from this class's own
        // optionXpos and optionYpos.
        int imgW = canvasScreen.optionWidth;
        int imgH = canvasScreen.optionHeight;

        int prvButX1 = canvasScreen.optionXpos;
        int prvButX2 = canvasScreen.optionXpos + imgW;
        int prvButY1 = canvasScreen.optionYpos;
        int prvButY2 = canvasScreen.optionYpos + imgH;

        int nextButX1 = prvButX2;
        int nextButX2 = nextButX1 + imgW;
        int nextButY1 = canvasScreen.optionYpos;
        int nextButY2 = canvasScreen.optionYpos + imgH;

        // Back is the third cell of the option row: with option width w it spans optionXpos + 2w
        // to optionXpos + 3w, e.g. 240 to 360 when w is 120 and optionXpos is 0.
        int backButX1 = nextButX2;
        int backButX2 = backButX1 + imgW;
        int backButY1 = canvasScreen.optionYpos;
        int backButY2 = canvasScreen.optionYpos + imgH;


        // The sync hit area takes its size from the loaded option image, so it matches the image
        // drawn at syncButtonX.
        int syncButX1 = syncButtonX;
        int syncButX2 = syncButtonX + optionImage.getWidth();
        int syncButY1 = eventHeader2Y;
        int syncButY2 = eventHeader2Y + optionImage.getHeight();

        if (x > syncButX1 && x < syncButX2 && y > syncButY1 && y < syncButY2) {
            callSyncWebService();

        } else if (x > backButX1 && x < backButX2 && y > backButY1 && y < backButY2) {
            // Clearing both flags lets progressBarRun stop on its next check; the worker threads
            // are not waited on.
            syncServerThreadFlag = false;
            updateEventsThreadFlag = false;
            pointerPressed = true;
            backImageHover = true;
            drawHoverTheme = true;
            // Close Http Connection
            eventUiController.httpClose();
            //Made draw timer to true and call calendar screen
            canvasScreen.setCalendarDrawEnables();
            BanglaCal.callCanvasScreen();
        }  else if (x > syncUiController.x1Val[0] && x < syncUiController.x2Val[0] && y > syncUiController.y1Val[0] && y < syncUiController.y2Val[0]) {

            // Button 0 asks for a sync first when disabled, while buttons 1 to 4 say Not
            // Available; in both cases the hover flag is set so the press is drawn.
            if (uptButEn[0] == 1) {
                callUpdateWebService(0);

            } else {
                displMsgStr = "Press Sync Button";
                drawSyncMsgTheme = true;
                repaintEnable = 1;
            }

            pointerPressed = true;
            uptButHover[0] = 1;
            drawHoverTheme = true;
        } else if (x > syncUiController.x1Val[1] && x < syncUiController.x2Val[1] && y > syncUiController.y1Val[1] && y < syncUiController.y2Val[1]) {

            if (uptButEn[1] == 1) {
                callUpdateWebService(1);
            } else {

                displMsgStr = "Not Available";
                drawSyncMsgTheme = true;
                repaintEnable = 1;
            }
            pointerPressed = true;
            uptButHover[1] = 1;
            drawHoverTheme = true;

        } else if (x > syncUiController.x1Val[2] && x < syncUiController.x2Val[2] && y > syncUiController.y1Val[2] && y < syncUiController.y2Val[2]) {

            if (uptButEn[2] == 1) {
                callUpdateWebService(2);
            } else {

                displMsgStr = "Not Available";
                drawSyncMsgTheme = true;
                repaintEnable = 1;
            }
            pointerPressed = true;
            uptButHover[2] = 1;
            drawHoverTheme = true;
        } else if (x > syncUiController.x1Val[3] && x < syncUiController.x2Val[3] && y > syncUiController.y1Val[3] && y < syncUiController.y2Val[3]) {

            if (uptButEn[3] == 1) {
                callUpdateWebService(3);
            } else {

                displMsgStr = "Not Available";
                drawSyncMsgTheme = true;
                repaintEnable = 1;
            }
            pointerPressed = true;
            uptButHover[3] = 1;
            drawHoverTheme = true;
        } else if (x > syncUiController.x1Val[4] && x < syncUiController.x2Val[4] && y > syncUiController.y1Val[4] && y < syncUiController.y2Val[4]) {

            if (uptButEn[4] == 1) {
                callUpdateWebService(4);
            } else {

                displMsgStr = "Not Available";
                drawSyncMsgTheme = true;
                repaintEnable = 1;
            }
            pointerPressed = true;
            uptButHover[4] = 1;
            drawHoverTheme = true;
        }
        // A disabled-button message or any hover state needs a redraw; a tap outside every button
        // sets neither and skips the repaint.
        if(repaintEnable ==1 || drawHoverTheme)
        {
            repaint();
        }
    }


    public void SyncButtonEnabled(String[] datas){

    }

    /**
     * Releasing only drops the pressed state; the repaint lets drawHoverButtons draw the normal
     * image and then clear the hover flags.
     */
    public void pointerReleased(int x, int y) {
        pointerPressed = false;
        if (drawHoverTheme) {
            repaint();
        }
    }

        /**
         * Draws the three option images one pixel past each cell start and centres Previous, Next
         * and Back over them, the first two grey and Back black. Label centres step by
         * optionImage's width while images step by canvasScreen.optionWidth, so they line up only
         * while those are equal; a width of 120 puts labels at 60, 180 and 300 from optionXpos.
         */
        public void printOptionButtons(Graphics g) {

        int Xoffset = canvasScreen.optionWidth;
        int Yoffset = 0;
        int Xpos = canvasScreen.optionXpos;
        int Ypos = canvasScreen.optionYpos;

        g.drawImage(optionImage, Xpos + 1, Ypos, Graphics.TOP | Graphics.LEFT);
        g.drawImage(optionImage, Xpos + Xoffset + 1, Ypos, Graphics.TOP | Graphics.LEFT);
        g.drawImage(optionImage, Xpos + 2 * Xoffset + 1, Ypos, Graphics.TOP | Graphics.LEFT);

        String prevStr = "Previous";
        String backStr = "Back";
        String nextStr = "Next";

        Xoffset = optionImage.getWidth() / 2;
        // Text offset from the top of the button per screen width: 14 at 360, 4 at 240, 3
        // otherwise.
        Yoffset = (screenWidth == 360) ? 14 : (screenWidth == 240) ? 4 : 3;
        g.setFont(canvasScreen.header2Font);
        g.setColor(0x999999);
        g.drawString(prevStr, Xpos + Xoffset, Ypos + Yoffset, Graphics.TOP | Graphics.HCENTER);

        Xoffset += optionImage.getWidth();
        g.setColor(0x999999);
        g.drawString(nextStr, Xpos + Xoffset, Ypos + Yoffset, Graphics.TOP | Graphics.HCENTER);

        Xoffset += optionImage.getWidth();
        g.setColor(0x000000);
        g.drawString(backStr, Xpos + Xoffset, Ypos + Yoffset, Graphics.TOP | Graphics.HCENTER);
        // Restores canvasScreen.cellFont after the label font.
        g.setFont(canvasScreen.cellFont);

    }//printOptionButtons()

    /**
     * Redraws at most one pressed button, checked in the order sync, Previous, Next, Back, then
     * update button, using the hover image while the pointer is down and the normal one otherwise.
     * After release it clears every hover flag and drawHoverTheme, so a press takes two paints,
     * one showing the hover image and one restoring the button.
     */
    public void drawHoverButtons(Graphics g) {
        /*Hover Button Print for Sync,Back,Previous,Next */
        int imgW = optionImage.getWidth();
        g.setFont(smallFont);
        int upt = 0; // the update button pressed, if any
        // Finds the first update button marked as hovered, stopping at 4 so the index stays inside
        // the array; {0,0,1,0,0} gives 2, and all zeros give 4, whose flag is then 0 and draws
        // nothing.
        while (upt < 4 && uptButHover[upt] == 0) {
            upt++;
        }
        if (syncImageHover) { //Sync Hover Image

            // Same centring as syncButtonX but from the image width; at 360 with a 120 wide image
            // both give 120.
            int Xpos = eventHeader2X + (screenWidth - optionImage.getWidth()) / 2;
            int Ypos = eventHeader2Y;
            int oldCol = g.getColor();
            if (pointerPressed) {
                g.drawImage(optionHoverImage, Xpos, Ypos, Graphics.TOP | Graphics.LEFT);
            } else {
                g.drawImage(optionImage, Xpos, Ypos, Graphics.TOP | Graphics.LEFT);
            }
            Xpos = screenWidth / 2;
            int Yoffset = (screenWidth == 360) ? 10 : (eventCanvas.screenWidth == 240) ? 4 : 7;
            g.setColor(0x000000);
            g.drawString("Sync", Xpos, Ypos + Yoffset, Graphics.TOP | Graphics.HCENTER);
            g.setColor(oldCol);
        } else if (prevImageHover) { //Previous Hover Image

            int Xoffset = canvasScreen.optionWidth;
            int Yoffset = 0;
            int Xpos = canvasScreen.optionXpos;
            int Ypos = canvasScreen.optionYpos;
            int oldCol = g.getColor();

            if (pointerPressed) {
                g.drawImage(optionHoverImage, Xpos + 1, Ypos, Graphics.TOP | Graphics.LEFT);
            } else {
                g.drawImage(optionImage, Xpos + 1, Ypos, Graphics.TOP | Graphics.LEFT);
            }

            String optStr = "Previous";
            Xoffset = imgW / 2;
            Yoffset = (screenWidth == 360) ? 14 : (screenWidth == 240) ? 4 : 3;
            g.setFont(canvasScreen.header2Font);
            g.setColor(0x999999);
            g.drawString(optStr, Xpos + Xoffset, Ypos + Yoffset, Graphics.TOP | Graphics.HCENTER);
            g.setColor(oldCol);
        } else if (nextImageHover) {//Next Hover Image

            int Xoffset = canvasScreen.optionWidth;
            int Yoffset = 0;
            int Xpos = canvasScreen.optionXpos;
            int Ypos = canvasScreen.optionYpos;
            if (pointerPressed) {
                g.drawImage(optionHoverImage, Xpos + Xoffset + 1, Ypos, Graphics.TOP | Graphics.LEFT);
            } else {
                g.drawImage(optionImage, Xpos + Xoffset + 1, Ypos, Graphics.TOP | Graphics.LEFT);
            }
            String optStr = "Next";
            // Next is the second cell, so its label centre is one and a half image widths in.
            Xoffset = imgW + imgW / 2;
            Yoffset = (screenWidth == 360) ? 14 : (screenWidth == 240) ? 4 : 3;
            g.setFont(canvasScreen.header2Font);
            int oldCol = g.getColor();
            g.setColor(0x999999);
            g.drawString(optStr, Xpos + Xoffset, Ypos + Yoffset, Graphics.TOP | Graphics.HCENTER);
            g.setColor(oldCol);
        } else if (backImageHover) {//Back Hover Image

            int Xoffset = canvasScreen.optionWidth;
            int Yoffset = 0;
            int Xpos = canvasScreen.optionXpos;
            int Ypos = canvasScreen.optionYpos;
            if (pointerPressed) {
                g.drawImage(optionHoverImage, Xpos + 2 * Xoffset + 1, Ypos, Graphics.TOP | Graphics.LEFT);
            } else {
                g.drawImage(optionImage, Xpos + 2 * Xoffset + 1, Ypos, Graphics.TOP | Graphics.LEFT);
            }
            String optStr = "Back";
            // Back's label centre is two and a half widths in, e.g. 300 with a 120 wide image.
            Xoffset = 2 * imgW + imgW / 2;
            Yoffset = (screenWidth == 360) ? 14 : (screenWidth == 240) ? 4 : 3;
            g.setFont(canvasScreen.header2Font);
            int oldCol = g.getColor();
            g.setColor(0x999999);
            g.drawString(optStr, Xpos + Xoffset, Ypos + Yoffset, Graphics.TOP | Graphics.HCENTER);
            g.setColor(oldCol);
        } else if (uptButHover[upt] == 1) {//update button hover
            // The update button image is drawn at the top-left corner of its hit box from
            // syncUiController.
            int Xpos = syncUiController.x1Val[upt];
            int Ypos = syncUiController.y1Val[upt];
            int oldCol = g.getColor();

            if (pointerPressed) {
                g.drawImage(optionHoverImage, Xpos, Ypos, Graphics.TOP | Graphics.LEFT);
            } else {
                g.drawImage(optionImage, Xpos, Ypos, Graphics.TOP | Graphics.LEFT);
            }

            int Yoffset = (screenWidth == 360) ? 10 : (screenWidth == 240) ? 5 : 7;
            g.setColor(0x000000);
            // Enabled buttons get black text and disabled ones grey, following uptButEn.
            if (uptButEn[upt] == 1) {
                g.setColor(0x000000);
            } else {
                g.setColor(0x999999);
            }
            // Label centred in the second column: at width 360, 241 + (360 - 241) / 2 = 300; at
            // 240, 141 + 99 / 2 = 190.
            Xpos = eventContentCol2X + (screenWidth - eventContentCol2X) / 2;
            g.drawString(uptButStr[upt], Xpos, Ypos + Yoffset, Graphics.TOP | Graphics.HCENTER);
            g.setColor(oldCol);
        }

        // The flags survive while the pointer is down so the release repaint can still find which
        // button to restore.
        if (!pointerPressed) {
            drawHoverTheme = false;
            syncImageHover = false;
            prevImageHover = false;
            backImageHover = false;
            nextImageHover = false;
            uptButHover[0] = 0;
            uptButHover[1] = 0;
            uptButHover[2] = 0;
            uptButHover[3] = 0;
            uptButHover[4] = 0;
        }

    }//drawHoverButtons

    /**
     * Runs on its own thread: calls ec.webServiceSync into year.xml with mode 0, turns
     * eventUiController.connectionStatus into a message and clears syncServerThreadFlag, then
     * copies every non-blank value from ec.fieldValue into update slots. An IOException is printed
     * and the status is still read, so the message follows whatever status the controller left.
     */
    public void serverSyncRun() {
       // The icon starts in state 0 and becomes 2 below only if a value is found.
       currSyncIcon=0;
        try {
            xmlfileName = "year.xml";
            this.ec.webServiceSync(xmlfileName,"http://calendar-sync.example/mobile/php/requestYearList.php?username=USERNAME&password=PASSWORD",0);

        } catch (IOException ex) {
            ex.printStackTrace();
        }

        //Displaying Message String Based On the Connection Status
       try {
            // Each recognised status sets its message and ends the busy state; an unrecognised
            // status leaves the message and flag unchanged here.
            if (eventUiController.connectionStatus.equals("S00")) {
                   displMsgStr ="Connection Failed";
                   drawSyncMsgTheme = true;
                   repaintEnable = 1;
                   syncServerThreadFlag = false;
            } else if (eventUiController.connectionStatus.equals("S01")) {
                     displMsgStr ="No Event Data Found";
                    drawSyncMsgTheme = true;
                    repaintEnable =1;
                    syncServerThreadFlag = false;
            } else if (eventUiController.connectionStatus.equals("S02")) {
                        displMsgStr ="Successfully Events updated";
                        drawSyncMsgTheme = true;
                        repaintEnable =1;
                        syncServerThreadFlag = false;
            } else if (eventUiController.connectionStatus.equals("S03")) {
                        displMsgStr ="Unable to Sync...";
                        drawSyncMsgTheme = true;
                        repaintEnable =1;
                        syncServerThreadFlag = false;
            } else if (eventUiController.connectionStatus.equals("S04")) {
                        displMsgStr ="Server Not Available";
                        drawSyncMsgTheme = true;
                        repaintEnable =1;
                        syncServerThreadFlag = false;
            }
        }catch(Exception e){
            // Reached when the status check throws, e.g. when connectionStatus is null.
            displMsgStr ="Unable to Sync...";
            drawSyncMsgTheme = true;
            repaintEnable =1;
        }

        // Scans every row whose first column is non-null, takes columns 0 to 4 and fills slots in
        // the order found; each copied cell becomes an empty string so a later sync skips it. Rows
        // {"A","B",null,""," "} and {"C",null,null,null,null} give slots A, B, C and enable
        // buttons 0 to 2 as Update.
        int counter=0;
        for(int x1=0;x1<ec.fieldValue.length;x1++)
        {
             if(ec.fieldValue[x1][0]!=null)
             {
                for(int y1=0;y1<5;y1++)
                {
                     if(ec.fieldValue[x1][y1] !=null && ec.fieldValue[x1][y1].trim().length()>0)
                     {
                         returnYearData[counter]= ec.fieldValue[x1][y1];
                         ec.fieldValue[x1][y1]="";
                         uptButStr[counter] = "Update";
                         uptButEn[counter] = 1;
                         counter++;
                         // Any found value replaces the status message with a success one, ends
                         // the busy state and sets icon state 2.
                         displMsgStr ="Connection Successful";
                         syncServerThreadFlag = false;
                         currSyncIcon=2;
                         drawSyncTheme = true;
                         drawSyncMsgTheme = true;
                         drawHoverTheme = true;
                         repaintEnable = 1;
                     }//if
                }//for
             }//if
        }//for


        // Repaints from the worker thread once the outcome is known.
        if(repaintEnable==1|| drawSyncMsgTheme)
        {
          repaint();
        }
    }

    /**
     * Worker for one update button: fetches into logxml.xml with mode 1, passing
     * returnYearData[yearIdx] as the query value, then maps the status to a message as
     * serverSyncRun does. Success sets icon state 2, and each recognised status clears
     * updateEventsThreadFlag so progressBarRun stops.
     */
    public void updateEventsRun(int yearIdx) {
       currSyncIcon=0;
        try {
         xmlfileName1 = "logxml.xml";
        // A tap reaches here only when uptButEn for this index is 1, which serverSyncRun sets
        // together with the slot value.
        this.ec.webServiceSync(xmlfileName1,"http://calendar-sync.example/mobile/php/calendarXML.php?year="+returnYearData[yearIdx],1);

        } catch (IOException ex) {
            ex.printStackTrace();
        }

        //Displaying Message String Based On the Connection Status
       try {
            if (eventUiController.connectionStatus.equals("S00")) {
                   displMsgStr ="Connection Failed";
                   drawSyncMsgTheme = true;
                   repaintEnable =1;
                   updateEventsThreadFlag = false;
            } else if (eventUiController.connectionStatus.equals("S01")) {
                    displMsgStr ="No Event Data Found";
                    drawSyncMsgTheme = true;
                    updateEventsThreadFlag = false;
                    repaintEnable =1;
            } else if (eventUiController.connectionStatus.equals("S02")) {
                        displMsgStr ="Successfully Events updated";
                        updateEventsThreadFlag = false;
                        currSyncIcon=2;
                        drawSyncMsgTheme = true;
                        repaintEnable =1;
            } else if (eventUiController.connectionStatus.equals("S03")) {
                        displMsgStr ="Unable to Sync...";
                        drawSyncMsgTheme = true;
                        repaintEnable =1;
                        updateEventsThreadFlag = false;
            } else if (eventUiController.connectionStatus.equals("S04")) {
                        displMsgStr ="Server Not Available";
                        drawSyncMsgTheme = true;
                        repaintEnable =1;
                        updateEventsThreadFlag = false;
            }

            // Inside the try, so an exception from the status check skips this repaint; the catch
            // only sets the flags for a later repaint.
            if (repaintEnable == 1 || drawHoverTheme) {
                repaint();
            }

        } catch (Exception e) {
            displMsgStr ="Unable to Sync...";
            drawSyncMsgTheme = true;
            repaintEnable =1;
        }

    }
    /**
     * Animates the sync icon while a fetch runs: each pass shows state 0 then state 1 for 250 ms
     * each, rechecking the flags before each half. A pass that finds both flags false does not
     * sleep, so the loop ends right away; otherwise it ends after MAXcount passes.
     */
    public void progressBarRun() {
        int count = 0;
        boolean isRunning = true;

        while (isRunning) {


            if (updateEventsThreadFlag || syncServerThreadFlag) {
                currSyncIcon = 0;
                drawSyncTheme=true;
                repaint();
                try {
                    Thread.sleep(250);
                } catch (InterruptedException e) {
                }
            }

            if (updateEventsThreadFlag || syncServerThreadFlag) {
                currSyncIcon = 1;
                drawSyncTheme=true;
                repaint();
                 try {
                    Thread.sleep(250);
                } catch (InterruptedException e) {
                }
            }

            count++;
            // After 481 passes, about 240 seconds of animation, the timeout message replaces
            // whatever is shown; the thread flags are left as they are.
            if (count > MAXcount) {//Time out condition

                displMsgStr = "Connection Timeout";
                drawSyncMsgTheme = true;
                currSyncIcon = 0;
                drawSyncTheme = true;
                repaint();
                isRunning = false;
            } else {

                if (updateEventsThreadFlag || syncServerThreadFlag) {
                    isRunning = true;
                } else {
                    isRunning = false;
                }
            }
        }//while
        // Redraws the sync section once the loop ends by either path, so the icon state the worker
        // left, such as 2, is shown.
        drawSyncTheme=true;
        repaint();
    }//Progressbar

    // check key press it is known or not
    public static boolean isKnownKey(Canvas canvas, int keyCode) {
        // A key counts as known if it is a digit, # or *, or maps to any game action such as the
        // arrows or fire.
        return ((keyCode >= Canvas.KEY_NUM0 && keyCode <= Canvas.KEY_NUM9)
                || (keyCode == Canvas.KEY_POUND)
                || (keyCode == Canvas.KEY_STAR)
                || (canvas.getGameAction(keyCode) != 0));
    }

    // check key press (numbers, #, *, arrows and fire)
    protected void keyPressed(int key) {
        // Unknown keys are treated as soft keys: the left one only logs and every other unknown
        // code runs the Back behaviour. Known keys go to syncUI as game actions, a digit without
        // one arriving as 0, and the handler's result decides the repaint.
        if (!isKnownKey(this, key)) {
            if (key == KEY_SOFT_LEFT) {
                System.out.println("Left");
            } else {
                fireRightSoftCommand();
            }
        } else {
            int keyCode = this.getGameAction(key);
            boolean repaintEnable = syncUI.keyPressedHandler(keyCode);
            if(repaintEnable) {
                repaint();
            }
        }
    }

    // Right soft button force a calendar canvas
    public void fireRightSoftCommand() {
        // Close the Web server and go to Calendar form.

        syncServerThreadFlag = false;
        // Clearing both fetch flags lets progressBarRun end on its next check, as the Back tap
        // does.
        updateEventsThreadFlag = false;
        backImageHover = true;
        drawHoverTheme = true;
        // Close Http Connection
        eventUiController.httpClose();
        System.out.println("Back button pressed");
        // Unlike the Back tap, this also moves the calendar cursor onto the option cell and sets
        // its control position before switching screens.
        calendarUiController.setCurrentCursorPosition(canvasScreen.optionXpos, canvasScreen.optionYpos, canvasScreen.optionWidth, canvasScreen.optionHeight);
        //Made draw timer to true and call calendar screen
        canvasScreen.setCalendarDrawEnables();
        calendarUiController.currentCntrlPostn = 38;

        BanglaCal.callCanvasScreen();
    }

}
