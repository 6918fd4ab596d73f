/*
 * Draws the sync screen and moves a focus cursor over seven controls: a Sync button in the header,
 * five update buttons in the content rows, and an exit button. While painting, printUpdateButtons
 * stores each row button's position in the static x1Val/y1Val/x2Val/y2Val arrays.
 * keyPressedHandler later reads x1Val/y1Val to place the cursor, so the rows must be painted once
 * before UP or DOWN can land on real coordinates. The cursor rectangle and currentCntrlPostn are
 * static, and cursorStartPos, printCursor and the key handler all share them. FIRE starts the sync
 * or update web service through syncCanvas, posts a message when a row is disabled, or returns to
 * the calendar screen.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;

public class syncUiController {

    eventUiController eventUI;
    String returnValue[] = new String[14];
    static boolean setFlagSync = false;
    static boolean syncCount = false;
    static ImageItem imgitemSync;
    static ImageItem imgitemSyncText;
    static Image imgSync;
    static Image imgSyncText;
    boolean repaintEnable = false;
    static int currentCursorX, currentCursorY, currentCursorWidth, currentCursorHeight;
    /**
     * Focus index: 1 is the header Sync button, 2 to 6 are the update buttons of rows 0 to 4, and
     * 7 is the exit button. UP and DOWN step it by one and stop at 1 and 7.
     */
    static int currentCntrlPostn = 1;
    int SyncButtx, SyncButty;
    int X1, Y1, y;
    /**
     * Left edge of each row's update button, one slot per row, rewritten by printUpdateButtons on
     * every paint and 0 until the first paint. y1Val, x2Val and y2Val below hold the top, right
     * and bottom edges the same way.
     */
    static int[] x1Val = new int[5];
    static int[] y1Val = new int[5];
    static int[] x2Val = new int[5];
    static int[] y2Val = new int[5];

    public syncUiController() {
        eventUI = new eventUiController();
    }

    /**
     * Puts focus back on the header Sync button at the option button's size and sets the control
     * position to 1 to match.
     */
    public static void cursorStartPos() {
        currentCursorX = syncCanvas.syncButtonX;
        currentCursorY = syncCanvas.syncButtonY;
        currentCursorWidth = canvasScreen.optionWidth;
        currentCursorHeight = canvasScreen.optionHeight;
        currentCntrlPostn = 1;
    }

    /**
     * Covers a fixed 640 by 360 area in black, then draws a grey, red-bordered box with two lines
     * asking for portrait orientation. The screen size fields are not read here.
     */
    public void landScapeMsg(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, 640, 360);
        g.setFont(calendarUiController.headerFont);
        g.setColor(0xd6d6d6);
        g.fillRect(15, 150, 610, 70);
        g.setColor(0xff0000);
        g.drawRect(15, 150, 610, 70);
        g.setColor(0x3920f3);
        g.drawString("LandScape Mode is not Supported.", 25, 160, Graphics.TOP | Graphics.LEFT);
        g.drawString("Please Switch to Portrait.", 25, 185, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Paints one of three sync icons, the "Sync Events" title, and the centred option image with
     * "Sync" written on it.
     */
    public void printSyncHeader(Graphics g) {
        int Xoffset;
        int Yoffset;
        int Xpos = syncCanvas.eventHeader1X;
        int Ypos = syncCanvas.eventHeader1Y;

        // Icon offset from the header origin depends on width: a 360-wide screen gives (10, 10),
        // so the icon lands at eventHeader1X+10, eventHeader1Y+10. A 240 width read from
        // eventCanvas gives (5, 5), and any other width gives (5, 2).
        Xoffset = syncCanvas.screenWidth == 360 ? 10 : (eventCanvas.screenWidth == 240 ? 5 : 5);
        Yoffset = syncCanvas.screenWidth == 360 ? 10 : (eventCanvas.screenWidth == 240 ? 5 : 2);
        // currSyncIcon 0 or any unknown value draws syncIconRed1, 1 draws syncIconRed2, and 2
        // draws syncIconGreen.
        switch (syncCanvas.currSyncIcon) {
            case 0:
                g.drawImage(syncCanvas.syncIconRed1, Xpos + Xoffset, Ypos + Yoffset, Graphics.TOP | Graphics.LEFT);
                break;
            case 1:
                g.drawImage(syncCanvas.syncIconRed2, Xpos + Xoffset, Ypos + Yoffset, Graphics.TOP | Graphics.LEFT);
                break;
            case 2:
                g.drawImage(syncCanvas.syncIconGreen, Xpos + Xoffset, Ypos + Yoffset, Graphics.TOP | Graphics.LEFT);
                break;
            default:
                g.drawImage(syncCanvas.syncIconRed1, Xpos + Xoffset, Ypos + Yoffset, Graphics.TOP | Graphics.LEFT);
        }

        // Title x offset is 90 for 360 wide, 60 for 240, else 80; the y offset below is 15, 7 or 6
        // in the same way.
        Xoffset = syncCanvas.screenWidth == 360 ? 90 : (eventCanvas.screenWidth == 240 ? 60 : 80);

        if (syncCanvas.screenWidth == 320) {
            g.setFont(syncCanvas.mediumFont);
        } else {
            g.setFont(syncCanvas.headerFont);
        }

        Yoffset = syncCanvas.screenWidth == 360 ? 15 : (eventCanvas.screenWidth == 240 ? 7 : 6);
        g.drawString("Sync Events", Xpos + Xoffset, Ypos + Yoffset, Graphics.TOP | Graphics.LEFT);

        //Draw the Options button
        Xpos = syncCanvas.eventHeader2X + (syncCanvas.screenWidth - syncCanvas.optionImage.getWidth()) / 2;
        Ypos = syncCanvas.eventHeader2Y;

        if (syncCanvas.screenWidth == 360) {
            g.setFont(syncCanvas.mediumFont);
        } else if (syncCanvas.screenWidth == 240 || syncCanvas.screenWidth == 320) {
            g.setFont(syncCanvas.smallFont);
        }

        // The image is centred in the screen width: with a 360 screen and a 100-pixel image it
        // starts at eventHeader2X + 130.
        g.drawImage(syncCanvas.optionImage, Xpos, Ypos, Graphics.TOP | Graphics.LEFT);

        //draw the "Sync" text
        Xpos = syncCanvas.screenWidth / 2;
        // The label is centred on the screen midpoint with HCENTER and pushed down 10, 4 or 3
        // pixels by width.
        Yoffset = syncCanvas.screenWidth == 360 ? 10 : (eventCanvas.screenWidth == 240 ? 4 : 3);
        g.setColor(0);
        g.drawString("Sync", Xpos, Ypos + Yoffset, Graphics.TOP | Graphics.HCENTER);
    }

    /**
     * Paints five rows starting at eventContentY, each rectHeight tall, and saves each row's
     * button rectangle for the key handler.
     */
    public void printUpdateButtons(Graphics g) {
        g.setFont(syncCanvas.smallFont);
        int xOffset = 5;
        int yOffset = syncCanvas.screenWidth == 360 ? 22 : (eventCanvas.screenWidth == 240 ? 11 : 9);

        int Xpos = syncCanvas.eventContentX;
        int Ypos = syncCanvas.eventContentY;
        int rectWidth = syncCanvas.eventContentW;
        int rectHeight = syncCanvas.eventContentH;
        int lineX = syncCanvas.eventContentCol1W;
        int lineY = syncCanvas.eventContentCol2Y;
        int lineH = rectHeight;

        int oldColor = g.getColor();
        int height = 0;
        int imgMidX = 0;

        if (syncCanvas.screenWidth == 360) {
            g.setFont(syncCanvas.mediumFont);
        } else if (syncCanvas.screenWidth == 240 || syncCanvas.screenWidth == 320) {
            g.setFont(syncCanvas.smallFont);
        }

        for (int i = 0; i < 5; i++) {
            // Row i starts i * rectHeight below Ypos; with rectHeight 40, row 3 starts at Ypos +
            // 120.
            height = i * rectHeight;
            // Odd rows (1 and 3) get a light blue band, and the colour in use is restored after
            // the fill.
            if (i % 2 != 0) {
                oldColor = g.getColor();
                g.setColor(0xd0d8e8); // print alternate highlighted rows
                g.fillRect(Xpos, Ypos + height, rectWidth, rectHeight);
                g.setColor(oldColor);
            }

            g.setColor(0);
            // Labels run from "2011-2012 Events" for row 0 to "2015-2016 Events" for row 4.
            g.drawString("" + (2011 + i) + "-" + (2011 + i + 1) + " Events", Xpos + xOffset, Ypos + height + yOffset, Graphics.TOP | Graphics.LEFT);
            g.setColor(0xffffff);
            // White vertical divider at eventContentCol1W, one row tall, starting at
            // eventContentCol2Y plus the row offset.
            g.drawLine(lineX, lineY + height, lineX, lineY + height + lineH);

            int imgoff = syncCanvas.screenWidth == 360 ? 5 : (eventCanvas.screenWidth == 240 ? 2 : 3);
            // Centres the button in the space right of the first column: with screen width 360,
            // eventContentCol1W 200 and a 100-pixel image, x is eventContentCol2X + 30.
            int x = syncCanvas.eventContentCol2X + (syncCanvas.screenWidth - syncCanvas.eventContentCol1W - syncCanvas.optionImage.getWidth()) / 2;
            int y = Ypos + height + imgoff;
            g.drawImage(syncCanvas.optionImage, x, y, Graphics.TOP | Graphics.LEFT);
            // The saved rectangle uses syncCanvas.optionWidth/Height; keyPressedHandler reads only
            // its top-left corner.
            x1Val[i] = x;
            x2Val[i] = x + syncCanvas.optionWidth;
            y1Val[i] = y;
            y2Val[i] = y + syncCanvas.optionHeight;

            // A row whose uptButEn is 1 gets black button text; any other value gives grey.
            if (syncCanvas.uptButEn[i] == 1) {
                g.setColor(0);
            } else {
                g.setColor(0x999999);
            }
            int stroff = syncCanvas.screenWidth == 360 ? 10 : (eventCanvas.screenWidth == 240 ? 5 : 4);
            // Centres the text at the midpoint of the span from eventContentCol2X to the screen's
            // right edge.
            imgMidX = (syncCanvas.screenWidth - syncCanvas.eventContentCol2X) / 2;

            g.drawString(syncCanvas.uptButStr[i], syncCanvas.eventContentCol2X + imgMidX, Ypos + height + stroff, (Graphics.TOP | Graphics.HCENTER));
            g.setColor(oldColor);
        }
    }

    /**
     * Fills a full-width dark grey bar at displMsgY and writes displMsgStr in white, 5 pixels in
     * from the bar's corner. The caller's colour is restored afterwards.
     */
    public void printDisplayMsgs(Graphics g) {

        int Xpos = syncCanvas.displMsgX;
        int Ypos = syncCanvas.displMsgY;
        int rectWidth = syncCanvas.screenWidth;
        int rectHeight = syncCanvas.displMsgH;

        int oldColor = g.getColor();

        if (syncCanvas.screenWidth == 320) {
            g.setFont(syncCanvas.smallFont);
        } else {
            g.setFont(syncCanvas.mediumFont);
        }
        g.setColor(0x464646);
        g.fillRect(Xpos, Ypos, rectWidth, rectHeight);
        g.setColor(0xffffff);
        g.drawString(syncCanvas.displMsgStr, Xpos + 5, Ypos + 5, (Graphics.TOP | Graphics.LEFT));
        g.setColor(oldColor);
    }

    /**
     * Outlines the focused control in red from the static cursor rectangle and leaves red as the
     * current colour.
     */
    public void printCursor(Graphics g) {
        g.setColor(0xff0000);
        g.drawRect(currentCursorX, currentCursorY, currentCursorWidth, currentCursorHeight);
    }

    /**
     * Only stores the rectangle; nothing is drawn until printCursor runs.
     */
    public void setCurrentCursorPosition(int getx, int gety, int getw, int geth) {
        currentCursorX = getx;
        currentCursorY = gety;
        currentCursorWidth = getw;
        currentCursorHeight = geth;
    }

    /**
     * Takes the key's game action. Returns repaintEnable, which the caller
     * uses to decide on a repaint.
     */
    protected boolean keyPressedHandler(int key) {

        //Left Key Event Handler
        if (key == Canvas.LEFT) {
            // Each direction key sets syncCanvas's draw flags before it is handled; FIRE does not.
            // Left, like Right below, has no action at any position and only logs.
            syncCanvas.setScreenDrawEnables();
            switch (currentCntrlPostn) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    System.out.println("Ignore Left Key");
                    break;
            }
        }
        //Right Key
        if (key == Canvas.RIGHT) {
            syncCanvas.setScreenDrawEnables();

            switch (currentCntrlPostn) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    System.out.println("Ignore RIGHT Key");
                    break;
            }
        }
        //UP Key - Event Handler
        if (key == Canvas.UP) {
            syncCanvas.setScreenDrawEnables();
            // UP moves focus one control back. Position 2 goes to the Sync button, and positions 3
            // to 7 go to the saved top-left of row (position - 3). At 1, focus stays put.
            switch (currentCntrlPostn) {
                case 1:
                    System.out.println("CurrentPostn:" + currentCntrlPostn);
                    System.out.println("Ignore Up Key");
                    break;

                case 2:
                    setCurrentCursorPosition(syncCanvas.syncButtonX, syncCanvas.syncButtonY, canvasScreen.optionWidth, canvasScreen.optionHeight);
                    repaintEnable = true;
                    currentCntrlPostn = 1;
                    break;
                case 3:
                    setCurrentCursorPosition(x1Val[0], y1Val[0], canvasScreen.optionWidth, canvasScreen.optionHeight);
                    repaintEnable = true;
                    currentCntrlPostn = 2;
                    break;
                case 4:
                    setCurrentCursorPosition(x1Val[1], y1Val[1], canvasScreen.optionWidth, canvasScreen.optionHeight);
                    currentCntrlPostn = 3;
                    repaintEnable = true;
                    break;
                case 5:
                    setCurrentCursorPosition(x1Val[2], y1Val[2], canvasScreen.optionWidth, canvasScreen.optionHeight);
                    currentCntrlPostn = 4;
                    repaintEnable = true;
                    break;
                case 6:
                    setCurrentCursorPosition(x1Val[3], y1Val[3], canvasScreen.optionWidth, canvasScreen.optionHeight);
                    currentCntrlPostn = 5;
                    repaintEnable = true;
                    break;
                case 7:
                    setCurrentCursorPosition(x1Val[4], y1Val[4], canvasScreen.optionWidth, canvasScreen.optionHeight);
                    currentCntrlPostn = 6;
                    repaintEnable = true;
                    break;
            }
        }
        //Down Key - Event Handler
        if (key == Canvas.DOWN) {
            syncCanvas.setScreenDrawEnables();
            System.out.println("Sysnc action 0 " + syncCanvas.uptButEn[0]);
            System.out.println("Sysnc action 1 " + syncCanvas.uptButEn[1]);
            // DOWN moves focus one control forward. Positions 1 to 5 go to row (position - 1), and
            // position 6 goes to the exit button at canvasScreen's exit coordinates. At 7, focus
            // stays put.
            switch (currentCntrlPostn) {
                case 1:
                    // Leaving positions 1 and 2 also raises the sync and options theme flags.
                    syncCanvas.drawSyncTheme = true;
                    syncCanvas.drawOptionsTheme = true;
                    setCurrentCursorPosition(x1Val[0], y1Val[0], canvasScreen.optionWidth, canvasScreen.optionHeight);
                    repaintEnable = true;
                    currentCntrlPostn = 2;
                    break;
                case 2:
                    syncCanvas.drawSyncTheme = true;
                    syncCanvas.drawOptionsTheme = true;
                    setCurrentCursorPosition(x1Val[1], y1Val[1], canvasScreen.optionWidth, canvasScreen.optionHeight);
                    currentCntrlPostn = 3;
                    repaintEnable = true;
                    break;
                case 3:
                    setCurrentCursorPosition(x1Val[2], y1Val[2], canvasScreen.optionWidth, canvasScreen.optionHeight);
                    currentCntrlPostn = 4;
                    repaintEnable = true;
                    break;
                case 4:
                    setCurrentCursorPosition(x1Val[3], y1Val[3], canvasScreen.optionWidth, canvasScreen.optionHeight);
                    currentCntrlPostn = 5;
                    repaintEnable = true;
                    break;
                case 5:
                    setCurrentCursorPosition(x1Val[4], y1Val[4], canvasScreen.optionWidth, canvasScreen.optionHeight);
                    currentCntrlPostn = 6;
                    repaintEnable = true;
                    break;
                case 6:
                    setCurrentCursorPosition(canvasScreen.exitX1pos, canvasScreen.exitY1pos, canvasScreen.optionWidth, canvasScreen.optionHeight);
                    currentCntrlPostn = 7;
                    repaintEnable = true;
                    break;
                case 7:
                    System.out.println("Ignore down key");
                    break;
            }
        }
        if (key == Canvas.FIRE) {
            // FIRE acts on the focused control and sets repaintEnable only when it posts a
            // message.
            switch (currentCntrlPostn) {
                case 1:
                    syncCanvas.drawSyncTheme = true;
                    syncCanvas.drawOptionsTheme = true;

                    // Starts the sync through the syncCanvas instance held by canvasScreen; no
                    // repaint is requested here.
                    canvasScreen.synCanvas.callSyncWebService(); //Call SyncWebservice
                    break;

                case 2:
                    //Update Button 1
                    if (syncCanvas.uptButEn[0] == 1) {
                        canvasScreen.synCanvas.callUpdateWebService(0);    //Call the update web Service
                    } else {
                        syncCanvas.displMsgStr = "Press Sync Button";
                        syncCanvas.drawSyncMsgTheme = true;
                        repaintEnable = true;
                    }
                    // Hover is marked for the row whether or not the update started.
                    syncCanvas.uptButHover[0] = 1;
                    System.out.println("Update button pressed");
                    break;
                case 3:
                    //Update Button 2
                    if (syncCanvas.uptButEn[1] == 1) {
                        canvasScreen.synCanvas.callUpdateWebService(1);    //Call the update web Service
                    } else {
                        syncCanvas.displMsgStr = "Press Sync Button";
                        syncCanvas.drawSyncMsgTheme = true;
                        repaintEnable = true;
                    }
                    syncCanvas.uptButHover[1] = 1;
                    System.out.println("Update button pressed");
                    break;
                case 4:
                    //Update Button 3
                    if (syncCanvas.uptButEn[2] == 1) {
                        canvasScreen.synCanvas.callUpdateWebService(2);    //Call the update web Service
                    } else {
                        syncCanvas.displMsgStr = "Not Available";
                        syncCanvas.drawSyncMsgTheme = true;
                        repaintEnable = true;
                    }
                    syncCanvas.uptButHover[2] = 1;
                    System.out.println("UPdate button pressed");
                    break;
                case 5:
                    //Update Button 4
                    if (syncCanvas.uptButEn[3] == 1) {
                        canvasScreen.synCanvas.callUpdateWebService(3);    //Call the update web Service
                    } else {
                        syncCanvas.displMsgStr = "Not Available";
                        syncCanvas.drawSyncMsgTheme = true;
                        repaintEnable = true;
                    }
                    syncCanvas.uptButHover[3] = 1;
                    System.out.println("Update button pressed");
                    break;
                case 6:
                    //Update Button 5
                    if (syncCanvas.uptButEn[4] == 1) {
                        canvasScreen.synCanvas.callUpdateWebService(4);    //Call the update web Service
                    } else {
                        syncCanvas.displMsgStr = "Not Available";
                        syncCanvas.drawSyncMsgTheme = true;
                        repaintEnable = true;
                    }
                    syncCanvas.uptButHover[4] = 1;
                    System.out.println("Update button pressed");
                    break;
                case 7:
                    //Back Button
                    syncCanvas.syncServerThreadFlag = false;
                    syncCanvas.updateEventsThreadFlag = false;
                    syncCanvas.backImageHover = true;
                    syncCanvas.drawHoverTheme = true;
                    eventUiController.httpClose();
                    System.out.println("Back button pressed");
                    calendarUiController.setCurrentCursorPosition(canvasScreen.optionXpos, canvasScreen.optionYpos, canvasScreen.optionWidth, canvasScreen.optionHeight);
                    canvasScreen.setCalendarDrawEnables();
                    calendarUiController.currentCntrlPostn = 38;
                    BanglaCal.callCanvasScreen();
                    break;
            }
        }
        // Returns the instance field, which this method sets only to true, on cursor moves and
        // posted messages.
        return repaintEnable;
    }
}
