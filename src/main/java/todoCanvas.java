import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.pim.PIM;
import javax.microedition.pim.PIMException;
import javax.microedition.pim.PIMItem;
import javax.microedition.pim.ToDo;
import javax.microedition.pim.ToDoList;

import keyboard.TextFieldArea;
import keyboard.TouchKeyboard;
import keyboard.VirtualKeyboardListener;

/**
 * Most fields are static, so all instances share one form. The static entry points initToDoCanvas
 * and initToDoLists use the TextBox and TextFieldArea objects that the constructor creates, so an
 * instance must be built before either is called.
 */
public class todoCanvas extends Canvas implements VirtualKeyboardListener {

    /**
     * Bold font for the button labels; printOptionButtons and drawHoverButtons switch to it, and
     * printOptionButtons sets smallFont again when it is done.
     */
    public static Font headerFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
    public static Font smallFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    static String themeImageId;
    /**
     * Read once in the constructor and not changed afterwards; every layout, label offset and
     * keyboard size below keys on it being exactly 360, 240 or 320.
     */
    static int screenWidth, screenHeight;
    private todoUiController tc;
    static int todoHeaderX, todoHeaderY, todoHeaderWidth, todoHeaderHeight;
    /**
     * Size of one option button and the top-left corner of the button row. The three buttons sit
     * side by side from optionXpos, and both the touch hit tests and the cursor rectangles derive
     * their boxes from these four values.
     */
    static int optionWidth, optionHeight;
    static int optionXpos, optionYpos;
    int screenCount = 1;
    int noOfScreens = 1;
    static String optionButtonId;
    static String optionButtonHovId;
    Image optionImage = null;
    Image optionHoverImage = null;
    /**
     * Labels and enable flags (1 enabled, 0 drawn in the disabled colour) for the buttons in the
     * order Save, Delete, Back. Only Delete's flag changes after construction: it becomes 1 when a
     * stored note is loaded or saved and 0 for a new note or after a delete, and the delete
     * actions run only while it is 1.
     */
    static String[] optStr = new String[3];
    static int[] optStrEn = new int[3];
    static int[] toDoIconEn = new int[35];
    /**
     * Paint flags: paint draws only the parts whose flag is set, then resetScreenDrawEnables
     * clears the theme, options and cursor flags, so a part is drawn again only after
     * setScreenDrawEnables or a handler sets its flag.
     */
    static boolean drawScreenTheme = true;
    static boolean drawOptionsTheme = true;
    static boolean drawHoverTheme = false;
    /**
     * True while a touch or soft key holds a button down; drawHoverButtons draws the hover image
     * only while it is set and clears the hover flags once it is false.
     */
    static boolean pointerPressed = false;
    /**
     * Which button drawHoverButtons redraws; if several are set, only the first in the order save,
     * delete, back is drawn.
     */
    static boolean saveImageHover = false;
    static boolean deleteImageHover = false;
    static boolean backImageHover = false;
    static boolean drawCursorKey = true;
    /**
     * Set by sizeChanged when the width flips between 240 and 320, which makes paint draw
     * landScapeMsg first.
     */
    static boolean drawSizeChanged = false;
    MIDlet midlet;
    private TouchKeyboard tkb;
    /**
     * Text holders for the subject, note, date and time fields, built by drawtextarea only for the
     * three supported widths. The touch keyboard opens with their text and okPressed writes the
     * result back into them.
     */
    static TextFieldArea tboxSubject, tboxDesc, tboxSDate, tboxSTime;
    /**
     * Transaction ids that resetKeyBoard returns when a field's keyboard is opened; okPressed
     * compares the id it receives against these to tell which field the text belongs to.
     */
    int subjectId, descId, dateId, timeId;
    int WIDTH360 = 360;
    int WIDTH240 = 240;
    int WIDTH320 = 320;
    static int header1Xpos, header1Ypos;
    int header1Width, header1Height;
    /**
     * Label (str) and field (tf) top-left corners for subject, note, date and time, all filled by
     * the constructor's layout branch.
     */
    static int strName1X, strName1Y;
    static int strSummary1X, strSummary1Y;
    static int strdate1X, strdate1Y;
    static int strtime1X, strtime1Y;
    static int tfName1X, tfName1Y;
    static int tfSummary1X, tfSummary1Y;
    static int tfdate1X, tfdate1Y;
    static int tftime1X, tftime1Y;
    /**
     * Size shared by every field box; hit tests, background fills, the keyboard fields and the
     * cursor rectangle all use it.
     */
    static int tboxWidth, tboxHeight;
    /**
     * Field values that saving reads. readToDo and initToDoLists set them, okPressed sets them
     * from the touch keyboard, and printTextBox copies the keypad boxes into them on each paint.
     * addToDo and ValidateDateStr read them.
     */
    static String tboxSubjectStr;
    static String tboxNoteStr;
    static String tboxDateStr;
    /**
     * One Calendar reused for every conversion between day, month and year and milliseconds. Its
     * MONTH counts from 0, so the code adds or subtracts 1 at each conversion.
     */
    static Calendar cal;
    /**
     * Day the form was opened for, set by initToDoCanvas; a new or deleted note gets this day as
     * its date text, in the form day/month/year.
     */
    static int currentEngDay, currentEngMonth, currentEngYear;
    /**
     * True when the platform reports a PIM version; every list operation is skipped and a message
     * shown when it is false.
     */
    public static boolean PIMSupport;
    private static ToDoList todoList = null;
    private static ToDo todo = null;
    /**
     * Items from the last scan in list order. currtodosIdx indexes it, and -1 means no stored item
     * is loaded.
     */
    static Vector todosArray;
    static Enumeration todosEnum = null;
    static int currtodosIdx;
    /**
     * Status line text, drawn by printMsgs above the button row on every paint.
     */
    static String displMsg = "";
    /**
     * Rectangle printCursor outlines around the focused control.
     */
    static int currentCursorX = 0, currentCursorY = 0;
    static int currentCursorWidth = 0, currentCursorHeight = 0;
    /**
     * Keypad focus position: 0 before any arrow key, 1 to 3 the subject, note and date boxes, 4 to
     * 6 the Save, Delete and Back buttons.
     */
    static int currentCntrlPostn = 0;
    /**
     * Set by keyPressedHandler and returned by it as the repaint request.
     */
    boolean repaintEnable = false;
    boolean repaintEn = false;
    /**
     * Character the last digit press produced. getKeyPressed leaves it unchanged for keys it does
     * not map, so it can still hold an earlier character.
     */
    private String text = "";
    /**
     * Working text of the focused box: its stored text with the latest key applied. While a
     * multi-tap timer runs, printTextBox shows this instead of the box's stored text.
     */
    static String sbText = "";
    /**
     * Result of the last getKeyPressed call, either a character or a soft or clear key name; the
     * timer thread commits this value when it ends.
     */
    private String keyPressed = "";
    /**
     * Texts printTextBox last drew for the three boxes.
     */
    String getText1 = "";
    String getText2 = "";
    String getText3 = "";
    /**
     * Press count per key within the current multi-tap sequence. A count picks which character of
     * that key's cycle is produced, and countStar's parity switches capitals on and off.
     */
    private int count0 = 0;
    private int count1 = 0;
    private int count2 = 0;
    private int count3 = 0;
    private int count4 = 0;
    private int count5 = 0;
    private int count6 = 0;
    private int count7 = 0;
    private int count8 = 0;
    private int count9 = 0;
    private int countStar = 0;
    /**
     * The timer loop sleeps 100 ms per step and runs while keyTimerCnt is at most 18. Starting
     * from 1, the press counts are reset after 17 steps (about 1.7 s) and the character is
     * committed after 18 (about 1.8 s).
     */
    int MAX_COUNT = 18;
    int keyTimerCnt = 1;
    /**
     * 1 while a multi-tap timer thread runs. It is volatile because key handlers on the event
     * thread set it to 0 to end the timer loop early, which makes the timer commit at once.
     */
    volatile int isThreadAlive = 0;
    /**
     * Letters come out upper-case while true; '*' toggles it.
     */
    boolean isCapital = false;
    Font font;
    boolean keyRepaintEnable = false;
    /**
     * True only while keyPressedHandler has given a box focus; keyPressed sends typed keys to
     * textBoxKeysHandler only then.
     */
    boolean tboxKeysHandlerEn = false;
    /**
     * Set true by keyPressed and false by pointerPressed; paint draws the keypad text boxes only
     * while it is true.
     */
    boolean isTouchScreenEn = false;
    /**
     * Keypad-edited boxes for subject, note and date. Their focus flags mark which box typing goes
     * to, and their positions are where printTextBox draws the text.
     */
    static TextBox tbox1, tbox2, tbox3;
    /**
     * Timer thread for the current multi-tap sequence; keyPressed starts a new one only when
     * isThreadAlive is 0.
     */
    private Thread KeyTimerThread;
    /**
     * Key code keyPressed treats as the left soft key; any other key that isKnownKey rejects is
     * handled as the right soft key.
     */
    public static int KEY_SOFT_LEFT = -6;

    /**
     * Order matters: each layout branch sets tboxWidth and tboxHeight before calling drawtextarea,
     * and sets the image ids before readTodoCanvasImages loads them. Only widths 360, 240 and 320
     * get a layout; at any other width the coordinates keep their default of 0 and drawtextarea is
     * not called.
     */
    public todoCanvas() {
        tc = new todoUiController();
        screenWidth = this.getWidth();
        screenHeight = this.getHeight();
        // Save and Back start enabled and Delete disabled, until a stored note is loaded.
        optStr[0] = "Save";
        optStr[1] = "Delete";
        optStr[2] = "Back";
        optStrEn[0] = 1;
        optStrEn[1] = 0;
        optStrEn[2] = 1;

        // At 360 the header is 60 high, so labels and fields follow at y 70, 110, 190, 230, 310,
        // 350, 430 and 470. Each field sits 40 below its label and the next label 80 below the
        // field. The button row is placed against a fixed height of 640, at y 580, and three
        // 120-wide buttons span the full width.
        if (screenWidth == WIDTH360) {
            themeImageId = "todoList360.png";
            optionButtonId = "optionButton360.png";
            optionButtonHovId = "optionHovButton360.png";
            todoHeaderX = 0;
            todoHeaderY = 60;
            todoHeaderWidth = 360;
            todoHeaderHeight = 60;
            strName1X = 10;
            strName1Y = todoHeaderHeight + 10;
            tfName1X = 10;
            tfName1Y = strName1Y + 40;
            strSummary1X = 10;
            strSummary1Y = tfName1Y + 80;
            tfSummary1X = 10;
            tfSummary1Y = strSummary1Y + 40;
            strdate1X = 10;
            strdate1Y = tfSummary1Y + 80;
            tfdate1X = 10;
            tfdate1Y = strdate1Y + 40;
            strtime1X = 10;
            strtime1Y = tfdate1Y + 80;
            tftime1X = 10;
            tftime1Y = strtime1Y + 40;
            optionWidth = 120;
            optionHeight = 60;
            optionXpos = 0;
            optionYpos = 640 - optionHeight;
            tboxWidth = 335;
            tboxHeight = 60;
            drawtextarea();
        } else if (screenWidth == WIDTH240) {
            themeImageId = "todoList240.png";
            optionButtonId = "optionButton240.png";
            optionButtonHovId = "optionHovButton240.png";
            todoHeaderX = 0;
            todoHeaderY = 30;
            todoHeaderWidth = 240;
            todoHeaderHeight = 30;
            strName1X = 10;
            strName1Y = todoHeaderHeight + 10;
            tfName1X = 10;
            tfName1Y = strName1Y + 20;
            strSummary1X = 10;
            strSummary1Y = tfName1Y + 40;
            tfSummary1X = 10;
            tfSummary1Y = strSummary1Y + 20;
            strdate1X = 10;
            strdate1Y = tfSummary1Y + 40;
            tfdate1X = 10;
            tfdate1Y = strdate1Y + 20;
            strtime1X = 10;
            strtime1Y = tfdate1Y + 40;
            tftime1X = 10;
            tftime1Y = strtime1Y + 20;
            optionWidth = 80;
            optionHeight = 30;
            optionXpos = 0;
            optionYpos = 320 - optionHeight;
            tboxWidth = 215;
            tboxHeight = 30;
            drawtextarea();
        } else if (screenWidth == WIDTH320) {
            themeImageId = "todoList320.png";
            optionButtonId = "optionButton320.png";
            optionButtonHovId = "optionHovButton320.png";
            todoHeaderX = 0;
            todoHeaderY = 30;
            todoHeaderWidth = 320;
            todoHeaderHeight = 30;
            strName1X = 10;
            strName1Y = todoHeaderHeight + 10;
            tfName1X = 10;
            tfName1Y = strName1Y + 20;
            strSummary1X = 10;
            strSummary1Y = tfName1Y + 25;
            tfSummary1X = 10;
            tfSummary1Y = strSummary1Y + 20;
            strdate1X = 10;
            strdate1Y = tfSummary1Y + 25;
            tfdate1X = 10;
            tfdate1Y = strdate1Y + 20;
            strtime1X = 10;
            strtime1Y = tfdate1Y + 25;
            tftime1X = 10;
            tftime1Y = strtime1Y + 20;
            optionWidth = 106;
            optionHeight = 26;
            optionXpos = 0;
            optionYpos = 240 - optionHeight;
            tboxWidth = 290;
            tboxHeight = 20;
            drawtextarea();
        }
        readTodoCanvasImages();
        tc.readTodoContImages();
        cal = Calendar.getInstance();
        tboxSubjectStr = new String();
        tboxNoteStr = new String();
        tboxDateStr = new String();
        // -1 keeps the delete actions from running and stops addToDo from removing anything until
        // readToDo finds a stored item.
        currtodosIdx = -1;
        PIMSupport = checkPIMSupport();
        try {
            if (PIMSupport) {
                openToDoList();
                todosArray = new Vector();
            } else {
                displMsg = "ToDo List is not supported";
            }
        } catch (PIMException pimExc) {

        } catch (SecurityException secExc) {

        } catch (Exception ex) {

        }
        // Each TextBox is placed 2 px right of and below its field's corner; printTextBox draws
        // the box's text from that point.
        tbox1 = new TextBox();
        tbox1.setPosition(tfName1X + 2, tfName1Y + 2);
        tbox2 = new TextBox();
        tbox2.setPosition(tfSummary1X + 2, tfSummary1Y + 2);
        tbox3 = new TextBox();
        tbox3.setPosition(tfdate1X + 2, tfdate1Y + 2);
    }

    /**
     * Resets the keypad focus so the next arrow key starts again at position 0, which focuses the
     * subject box.
     */
    public static void cursorStartPos() {
        currentCursorX = 0;
        currentCursorY = 0;
        currentCursorWidth = 0;
        currentCursorHeight = 0;
        currentCntrlPostn = 0;
    }

    /**
     * Images are loaded from the root of the application resources under the ids the layout chose;
     * a failure is caught and leaves the image null.
     */
    public void readTodoCanvasImages() {
        try {
            optionImage = Image.createImage("/" + optionButtonId);
            optionHoverImage = Image.createImage("/" + optionButtonHovId);
        } catch (Exception e) {
        }
    }

    /**
     * Builds the four field holders with the same size and colours, with the cursor hidden; it
     * must run after tboxWidth and tboxHeight are set.
     */
    public void drawtextarea() {
        tboxSubject = new TextFieldArea(tboxWidth, tboxHeight);
        tboxSubject.setCursorVisible(false);
        tboxSubject.setTextFieldBorderColor(0xE024C1C);
        tboxSubject.setTextFieldBkgColor(0xFFFFFF);
        tboxSubject.setTextFieldFontColor(0x33cc);
        tboxDesc = new TextFieldArea(tboxWidth, tboxHeight);
        tboxDesc.setCursorVisible(false);
        tboxDesc.setTextFieldBorderColor(0xE024C1C);
        tboxDesc.setTextFieldBkgColor(0xFFFFFF);
        tboxDesc.setTextFieldFontColor(0x33cc);
        tboxSDate = new TextFieldArea(tboxWidth, tboxHeight);
        tboxSDate.setCursorVisible(false);
        tboxSDate.setTextFieldBorderColor(0xE024C1C);
        tboxSDate.setTextFieldBkgColor(0xFFFFFF);
        tboxSDate.setTextFieldFontColor(0x33cc);
        tboxSTime = new TextFieldArea(tboxWidth, tboxHeight);
        tboxSTime.setCursorVisible(false);
        tboxSTime.setTextFieldBorderColor(0xE024C1C);
        tboxSTime.setTextFieldBkgColor(0xFFFFFF);
        tboxSTime.setTextFieldFontColor(0x33cc);
    }

    /**
     * Draws in layers: the optional landscape message, then background and screen, buttons,
     * cursor, hover button, keypad boxes and finally the status line. It then clears the flags so
     * the next repaint draws only what a handler enabled again.
     */
    protected void paint(Graphics g) {
        if (drawSizeChanged) {
            tc.landScapeMsg(g);
        }
        g.setColor(0x00000000);
        if (drawScreenTheme) {
            tc.bgThemeImage(g);
            tc.paintScreen(g, screenCount);
        }
        if (drawOptionsTheme) {
            printOptionButtons(g);
        }
        if (drawCursorKey) {
            printCursor(g);
        }
        if (drawHoverTheme) {
            drawHoverButtons(g);
        }
        if (isTouchScreenEn) {
            printTextBox(g);
        }
        printMsgs(g);
        // Because of this reset, the repaint after pointerReleased draws only the hover button and
        // the status line, not the whole form.
        resetScreenDrawEnables();
    }

    /**
     * The layout is never rebuilt here. A flip between widths 240 and 320 only hides the cursor
     * and asks paint for the landscape message, and any other size change re-enables every layer
     * and repaints.
     */
    public void sizeChanged(int width, int Height) {
        if (width == WIDTH320 && screenWidth == WIDTH240) {
            drawCursorKey = false;
            drawSizeChanged = true;
            repaint();
        } else if (width == WIDTH240 && screenWidth == WIDTH320) {
            drawCursorKey = false;
            drawSizeChanged = true;
            repaint();
        } else {
            drawSizeChanged = false;
            setScreenDrawEnables();
            repaint();
        }
    }

    /**
     * While a multi-tap timer runs, the focused box shows sbText, its pending text with the
     * uncommitted character, instead of its stored text. Each field is then cleared and redrawn,
     * and the shown texts are copied into the shared strings.
     */
    public void printTextBox(Graphics g) {
        int x1 = tbox1.getX();
        int y1 = tbox1.getY();
        int x2 = tbox2.getX();
        int y2 = tbox2.getY();
        int x3 = tbox3.getX();
        int y3 = tbox3.getY();
        getText1 = tbox1.getText();
        getText2 = tbox2.getText();
        getText3 = tbox3.getText();
        if (tbox1.getFocusEnable()) {
            if (isThreadAlive == 1) {
                getText1 = sbText;
            }
        } else if (tbox2.getFocusEnable()) {
            if (isThreadAlive == 1) {
                getText2 = sbText;
            }

        } else if (tbox3.getFocusEnable()) {
            if (isThreadAlive == 1) {
                getText3 = sbText;
            }

        }
        // Each field background is refilled before its text is drawn, so a shorter text leaves
        // none of the previous characters behind.
        g.setColor(0xFFFFFF);
        g.fillRect(tfName1X + 1, tfName1Y + 1, tboxWidth - 2, tboxHeight - 2);
        g.setColor(0x33cc);
        g.drawString(getText1, x1, y1, Graphics.TOP | Graphics.LEFT);
        g.setColor(0xFFFFFF);
        g.fillRect(tfSummary1X + 1, tfSummary1Y + 1, tboxWidth - 2, tboxHeight - 2);
        g.setColor(0x33cc);
        g.drawString(getText2, x2, y2, Graphics.TOP | Graphics.LEFT);

        g.setColor(0xFFFFFF);
        g.fillRect(tfdate1X + 1, tfdate1Y + 1, tboxWidth - 2, tboxHeight - 2);
        g.setColor(0x33cc);
        g.drawString(getText3, x3, y3, Graphics.TOP | Graphics.LEFT);
        // textBoxKeysHandler updates only the TextBox objects, so this copy on each paint is what
        // carries keypad edits into the strings that saving reads.
        tboxSubject.setText(getText1);
        tboxSubjectStr = getText1;
        tboxDesc.setText(getText2);
        tboxNoteStr = getText2;
        tboxSDate.setText(tboxDateStr);
        tboxDateStr = currentEngDay + "/" + currentEngMonth + "/" + currentEngYear;
        tboxDateStr = getText3;
    }

    /**
     * Static entry point for showing a day's note: it records the day, gives the subject box
     * keypad focus and loads the form. An instance must already exist, since tbox1 is created by
     * the constructor.
     */
    public static void initToDoCanvas(int day, int month, int year) {
        currentEngDay = day;
        currentEngMonth = month;
        currentEngYear = year;
        tbox1.setFocusEnable(true);
        initToDoLists();
    }

    /**
     * readToDo clears the strings and refills them only on a match, so a new note starts with an
     * empty subject and note. Without PIM it is not called and the strings keep their earlier
     * values. Both branches push the strings into the field holders and the keypad boxes; they
     * differ in the date text, the Delete flag and the message.
     */
    public static void initToDoLists() {
        boolean exists = false;
        try {
            if (PIMSupport) {
                exists = readToDo(currentEngDay, currentEngMonth, currentEngYear);
            } else {
                displMsg = "ToDo List is not supported";
            }
        } catch (SecurityException secExc) {

        } catch (Exception ex) {

        }
        if (exists == false) {
            setName(tboxSubjectStr);
            setNote(tboxNoteStr);
            tbox1.setText(tboxSubjectStr);
            tbox2.setText(tboxNoteStr);
            tboxDateStr = currentEngDay + "/" + currentEngMonth + "/" + currentEngYear;
            setDate(tboxDateStr);
            tbox3.setText(tboxDateStr);
            optStrEn[1] = 0;
            displMsg = "Opening New ToDo Note";
        } else {
            setName(tboxSubjectStr);
            setNote(tboxNoteStr);
            setDate(tboxDateStr);
            tbox1.setText(tboxSubjectStr);
            tbox2.setText(tboxNoteStr);
            tbox3.setText(tboxDateStr);
            optStrEn[1] = 1;
            displMsg = "Opening Existing ToDo Note";
        }
    }

    /**
     * Reports whether any stored item is due on the given day, without loading it; it returns
     * false when PIM is missing or the lookup throws.
     */
    public static boolean updToDoIconEn(int day, int month, int year) {
        boolean exists = false;
        if (!PIMSupport) {
            displMsg = "ToDo List is not supported";
            return exists;
        }
        try {
            exists = getToDoIconEn(day, month, year);
        } catch (SecurityException secExc) {

        } catch (Exception ex) {

        }
        return exists;
    }

    /**
     * Each of these three setters calls length() on its argument, so it must not be null, and the
     * TextFieldArea must exist, which drawtextarea ensures only for the supported widths.
     */
    public static void setName(String name) {
        int len = name.length();
        if (len == 0) {
            name = "";
        }
        tboxSubject.setText(name);
    }

    public static void setNote(String name) {
        int len = name.length();
        if (len == 0) {
            name = "";
        }
        tboxDesc.setText(name);
    }

    public static void setDate(String name) {
        int len = name.length();
        if (len == 0) {
            name = "";
        }
        tboxSDate.setText(name);
    }

    /**
     * Cleared after every paint; the hover and touch flags are left for the pointer handlers and
     * drawHoverButtons to clear.
     */
    public static void resetScreenDrawEnables() {
        drawScreenTheme = false;
        drawOptionsTheme = false;
        drawCursorKey = false;
    }

    /**
     * Turns every layer on and clears all hover state, so the next paint draws the whole form with
     * no pressed button.
     */
    public static void setScreenDrawEnables() {
        drawScreenTheme = true;
        drawOptionsTheme = true;
        drawHoverTheme = false;
        pointerPressed = false;
        saveImageHover = false;
        deleteImageHover = false;
        backImageHover = false;
        drawCursorKey = true;
    }

    /**
     * Hit tests use strict inequalities, so a touch on a box's edge hits nothing. At width 240
     * Save spans x 0 to 80, Delete 80 to 160 and Back 160 to 240, all for y 290 to 320; a touch at
     * (80, 300) lands on the shared edge and misses both buttons. The tests run in order, so the
     * buttons win over any overlapping field.
     */
    public void pointerPressed(int x, int y) {
        isTouchScreenEn = false;
        int repaintEnable = 0;
        int imgW = optionWidth;
        int imgH = optionHeight;
        int saveButX1 = optionXpos;
        int saveButX2 = optionXpos + imgW;
        int saveButY1 = optionYpos;
        int saveButY2 = optionYpos + imgH;
        int deleteButX1 = saveButX2;
        int deleteButX2 = deleteButX1 + imgW;
        int deleteButY1 = optionYpos;
        int deleteButY2 = optionYpos + imgH;
        int backButX1 = deleteButX2;
        int backButX2 = backButX1 + imgW;
        int backButY1 = optionYpos;
        int backButY2 = optionYpos + imgH;
        int t1X1 = tfName1X;
        int t1Y1 = tfName1Y;
        int t1X2 = t1X1 + tboxWidth;
        int t1Y2 = t1Y1 + tboxHeight;
        int t2X1 = tfSummary1X;
        int t2Y1 = tfSummary1Y;
        int t2X2 = t2X1 + tboxWidth;
        int t2Y2 = t2Y1 + tboxHeight;
        int t3X1 = tfdate1X;
        int t3Y1 = tfdate1Y;
        int t3X2 = t3X1 + tboxWidth;
        int t3Y2 = t3Y1 + tboxHeight;
        int t4X1 = tftime1X;
        int t4Y1 = tftime1Y;
        int t4X2 = t4X1 + tboxWidth;
        int t4Y2 = t4Y1 + tboxHeight;

        // Save: the && order means addToDo runs only for a valid date with PIM present. On failure
        // displMsg already holds the reason from ValidateDateStr or addToDo, and the form stays
        // open with the pressed Save button shown.
        if ((x > saveButX1) && (x < saveButX2) && (y > saveButY1) && (y < saveButY2)) {
            repaintEnable = 1;
            pointerPressed = true;
            saveImageHover = true;
            drawHoverTheme = true;

            int[] result = new int[4];
            result = ValidateDateStr(tboxDateStr);
            int valid = result[0];
            int Day = result[1];
            int Month = result[2];
            int Year = result[3];
            if ((valid == 1) && (PIMSupport) && addToDo(Day, Month, Year)) {
                displMsg = "Saving ToDo Note";
                optStrEn[1] = 1;
                drawScreenTheme = true;
                drawOptionsTheme = true;
                canvasScreen.setCalendarDrawEnables();
                BanglaCal.callCanvasScreen();
            }
        } else if ((x > deleteButX1) && (x < deleteButX2) && (y > deleteButY1) && (y < deleteButY2)) {
            pointerPressed = true;
            deleteImageHover = true;
            drawHoverTheme = true;
            if ((optStrEn[1] == 1) && (currtodosIdx != -1)) {
                deleteToDo(currtodosIdx);
                displMsg = "Deleting ToDo Note";
                optStrEn[1] = 0;
                drawScreenTheme = true;
                drawOptionsTheme = true;
                canvasScreen.setCalendarDrawEnables();
                BanglaCal.callCanvasScreen();
            }
        } else if ((x > backButX1) && (x < backButX2) && (y > backButY1) && (y < backButY2)) {
            repaintEnable = 1;
            pointerPressed = true;
            backImageHover = true;
            drawHoverTheme = true;
            canvasScreen.setCalendarDrawEnables();
            BanglaCal.callCanvasScreen();
        } else if ((x > t1X1) && (x < t1X2) && (y > t1Y1) && (y < t1Y2)) {
            getName(tboxSubject.getText());
        } else if ((x > t2X1) && (x < t2X2) && (y > t2Y1) && (y < t2Y2)) {
            getDesc(tboxDesc.getText());
        } else if ((x > t3X1) && (x < t3X2) && (y > t3Y1) && (y < t3Y2)) {
            getDate(tboxSDate.getText());
        }
        // drawHoverTheme is set by every button branch, so any button touch repaints, even one
        // whose action did nothing.
        if (repaintEnable == 1 || drawHoverTheme) {
            repaint();
        }
    }

    /**
     * The next paint draws the button's normal image, and drawHoverButtons then clears the hover
     * flags because pointerPressed is false.
     */
    public void pointerReleased(int x, int y) {
        pointerPressed = false;
        if (drawHoverTheme) {
            repaint();
        }
    }

    /**
     * The status bar is one button height tall, full width, and sits directly above the button
     * row; at width 240 it spans y 260 to 290.
     */
    public void printMsgs(Graphics g) {
        int Xpos = optionXpos;
        int Ypos = optionYpos - optionHeight;
        int rectW = screenWidth;
        int rectH = optionHeight;
        g.setColor(0x464646);
        g.fillRect(Xpos, Ypos, rectW, rectH);
        g.setColor(0xffffff);
        g.drawString(displMsg, Xpos + 5, Ypos + 3, Graphics.LEFT | Graphics.TOP);
    }

    /**
     * Draws the three button images optionWidth apart, then centres each label with its enable
     * colour, restoring the caller's colour at the end.
     */
    public void printOptionButtons(Graphics g) {
        int Xoffset = optionWidth, Yoffset = 0;
        int Xpos = optionXpos;
        int Ypos = optionYpos;
        g.drawImage(optionImage, Xpos + 1, Ypos, Graphics.LEFT | Graphics.TOP);
        g.drawImage(optionImage, Xpos + Xoffset + 1, Ypos, Graphics.LEFT | Graphics.TOP);
        g.drawImage(optionImage, Xpos + 2 * Xoffset + 1, Ypos, Graphics.LEFT | Graphics.TOP);
        String saveStr = optStr[0];
        String opStr = optStr[1];
        String backStr = optStr[2];
        int saveEn = optStrEn[0];
        int optEn = optStrEn[1];
        int backEn = optStrEn[2];
        Xoffset = optionWidth / 2;
        // Vertical offset of a label inside its button: 14 at width 360, 4 at 240, and 3
        // otherwise.
        Yoffset = screenWidth == WIDTH360 ? 14 : screenWidth == WIDTH240 ? 4 : 3;
        g.setFont(headerFont);
        int oldCol = g.getColor();
        if (saveEn == 0) {
            g.setColor(0x999999);
        } else {
            g.setColor(0);
        }
        g.drawString(saveStr, Xpos + Xoffset, Ypos + Yoffset, Graphics.HCENTER | Graphics.TOP);
        // Labels advance by the image's own width while the images are placed optionWidth apart,
        // so the two must match for each label to sit centred on its button.
        Xoffset += optionImage.getWidth();
        if (optEn == 0) {
            g.setColor(0x999999);
        } else {
            g.setColor(0);
        }
        g.drawString(opStr, Xpos + Xoffset, Ypos + Yoffset, Graphics.HCENTER | Graphics.TOP);
        Xoffset += optionImage.getWidth();
        if (backEn == 0) {
            g.setColor(0x999999);
        } else {
            g.setColor(0);
        }
        g.drawString(backStr, Xpos + Xoffset, Ypos + Yoffset, Graphics.HCENTER | Graphics.TOP);
        g.setFont(smallFont);
        g.setColor(oldCol);
    }

    /**
     * Redraws one button with its hover image while pointerPressed is set, or with its normal
     * image once released, and then clears every hover flag so the release is drawn only once.
     */
    public void drawHoverButtons(Graphics g) {
        int imgW = optionWidth;
        int oldCol = g.getColor();
        if (saveImageHover) {
            int Xoffset = optionWidth, Yoffset = 0;
            int Xpos = optionXpos;
            int Ypos = optionYpos;
            if (pointerPressed) {
                g.drawImage(optionHoverImage, Xpos + 1, Ypos, Graphics.LEFT | Graphics.TOP);
            } else {
                g.drawImage(optionImage, Xpos + 1, Ypos, Graphics.LEFT | Graphics.TOP);
            }
            Xoffset = imgW / 2;
            Yoffset = screenWidth == WIDTH360 ? 14 : screenWidth == WIDTH240 ? 4 : 3;
            g.setFont(headerFont);
            if (optStrEn[0] == 0) {
                g.setColor(0x999999);
            } else {
                g.setColor(0);
            }
            g.drawString(optStr[0], Xpos + Xoffset, Ypos + Yoffset, Graphics.HCENTER | Graphics.TOP);
            g.setColor(oldCol);
        } else if (deleteImageHover) {
            int Xoffset = optionWidth, Yoffset = 0;
            int Xpos = optionXpos;
            int Ypos = optionYpos;
            if (pointerPressed) {
                g.drawImage(optionHoverImage, Xpos + Xoffset + 1, Ypos, Graphics.LEFT | Graphics.TOP);
            } else {
                g.drawImage(optionImage, Xpos + Xoffset + 1, Ypos, Graphics.LEFT | Graphics.TOP);
            }
            // Label centres are a half, one and a half, and two and a half button widths from the
            // row's left edge: 60, 180 and 300 at width 360.
            Xoffset = imgW + imgW / 2;
            Yoffset = screenWidth == WIDTH360 ? 14 : screenWidth == WIDTH240 ? 4 : 3;
            g.setFont(headerFont);
            if (optStrEn[1] == 0) {
                g.setColor(0x999999);
            } else {
                g.setColor(0);
            }
            g.drawString(optStr[1], Xpos + Xoffset, Ypos + Yoffset, Graphics.HCENTER | Graphics.TOP);
            g.setColor(oldCol);
        } else if (backImageHover) {
            int Xoffset = optionWidth, Yoffset = 0;
            int Xpos = optionXpos;
            int Ypos = optionYpos;
            if (pointerPressed) {
                g.drawImage(optionHoverImage, Xpos + 2 * Xoffset + 1, Ypos, Graphics.LEFT | Graphics.TOP);
            } else {
                g.drawImage(optionImage, Xpos + 2 * Xoffset + 1, Ypos, Graphics.LEFT | Graphics.TOP);
            }
            Xoffset = 2 * imgW + imgW / 2;
            Yoffset = screenWidth == WIDTH360 ? 14 : screenWidth == WIDTH240 ? 4 : 3;
            g.setFont(headerFont);
            if (optStrEn[2] == 0) {
                g.setColor(0x999999);
            } else {
                g.setColor(0);
            }
            g.drawString(optStr[2], Xpos + Xoffset, Ypos + Yoffset, Graphics.HCENTER | Graphics.TOP);
            g.setColor(oldCol);
        }
        if (pointerPressed == false) {
            drawHoverTheme = false;
            saveImageHover = false;
            backImageHover = false;
            deleteImageHover = false;
        }
    }

    /**
     * The presence of the microedition.pim.version system property is taken as PIM support; its
     * value is not checked.
     */
    private boolean checkPIMSupport() {
        String propValue = System.getProperty("microedition.pim.version");
        if (propValue != null) {
            return true;
        } else {
            return false;
        }
    }

    private static void openToDoList() throws PIMException {
        try {
            todoList = (ToDoList) PIM.getInstance().openPIMList(PIM.TODO_LIST, PIM.READ_WRITE);
        } catch (PIMException pimExc) {
        } catch (SecurityException secExc) {
        } catch (Exception ex) {
        }
    }

    /**
     * Sets the list to null even when close throws. Afterwards addToDo reopens it, while readToDo
     * and getToDoIconEn return false because their handlers catch the failed access.
     */
    public static void closeToDoList() throws PIMException {
        if (todoList != null) {
            try {
                todoList.close();
            } catch (PIMException ex) {
            }
        }
        todoList = null;
    }

    /**
     * Returns false, with the reason in displMsg, when the note could not be stored.
     */
    private boolean addToDo(int Day, int Month, int Year) {
        try {
            // The list opened at start stays in use; it is opened here only if that failed.
            if (todoList == null) {
                todoList = (ToDoList) PIM.getInstance().openPIMList(PIM.TODO_LIST, PIM.READ_WRITE);
            }
            // createToDo makes an item that joins the list only when commit runs.
            todo = todoList.createToDo();
            //add the subject name
            if (todoList.isSupportedField(ToDo.SUMMARY)) {
                // An empty subject is stored as Unnamed and an empty note as a single space. The
                // shared strings change as well, so the form keeps these values.
                if (tboxSubjectStr.length() == 0) {
                    tboxSubjectStr = "Unnamed";
                }
                todo.addString(ToDo.SUMMARY, PIMItem.ATTR_NONE, tboxSubjectStr);
            }
            //add the note
            if (todoList.isSupportedField(ToDo.NOTE)) {
                if (tboxNoteStr.length() == 0) {
                    tboxNoteStr = " ";
                }
                todo.addString(ToDo.NOTE, PIMItem.ATTR_NONE, tboxNoteStr);
            }
            //add the due date
            if (todoList.isSupportedField(ToDo.DUE)) {
                // Only the date fields of cal are set, so the due time keeps whatever time of day
                // cal last held; readToDo and getToDoIconEn compare only day, month and year.
                // Month 3 is stored as Calendar month 2.
                cal.set(Calendar.DATE, Day);
                cal.set(Calendar.MONTH, Month - 1);
                cal.set(Calendar.YEAR, Year);
                Date date = cal.getTime();
                long time = date.getTime();
                todo.addDate(ToDo.DUE, PIMItem.ATTR_NONE, time);
            }
            // Commit runs before the old item is removed, so if commit throws, the loaded note is
            // still in the list.
            todo.commit();
            // The note loaded for the form is replaced by the one just saved, not kept beside it.
            if (currtodosIdx != -1) {
                todoList.removeToDo((ToDo) todosArray.elementAt(currtodosIdx));
                currtodosIdx = -1;
            }
            return true;
        } catch (PIMException pimExc) {
        } catch (SecurityException secExc) {
        } catch (Exception exc) {
        }
        displMsg = "Unable to Save ToDo Note";
        return false;
    }

    private static boolean readToDo(int din, int min, int yin) {
        boolean ret = false;
        tboxSubjectStr = "";
        tboxNoteStr = "";
        tboxDateStr = "";
        currtodosIdx = -1;
        int recIdx = 0;
        try {
            int tday, tmn, tyr;
            todosArray.removeAllElements();
            todosEnum = todoList.items();
            while (todosEnum.hasMoreElements()) {
                todo = (ToDo) todosEnum.nextElement();
                todosArray.addElement(todo);
                // The PIM getters throw when an item has no SUMMARY, NOTE or DUE value, so those
                // fields are read only where countValues finds one. An item with no due date is
                // due on no day and is passed over.
                if (todo.countValues(ToDo.DUE) == 0) {
                    recIdx++;
                    continue;
                }
                String todoSub = null;
                // A missing value and a present but empty one both give an empty string.
                int len = todo.countValues(ToDo.SUMMARY) == 0 ? 0 : todo.getString(ToDo.SUMMARY, PIMItem.ATTR_NONE).length();
                if (len > 0) {
                    todoSub = todo.getString(ToDo.SUMMARY, PIMItem.ATTR_NONE);
                } else {
                    todoSub = "";
                }
                String todoNote = null;
                len = todo.countValues(ToDo.NOTE) == 0 ? 0 : todo.getString(ToDo.NOTE, PIMItem.ATTR_NONE).length();
                if (len > 0) {
                    todoNote = todo.getString(ToDo.NOTE, PIMItem.ATTR_NONE);
                } else {
                    todoNote = "";
                }
                // The stored milliseconds go back through cal so they can be compared as day,
                // month and year; Calendar month 2 becomes month 3 here.
                long time = todo.getDate(ToDo.DUE, PIMItem.ATTR_NONE);
                Date todoDate = new Date(time);
                cal.setTime(todoDate);
                tday = cal.get(Calendar.DATE);
                tmn = cal.get(Calendar.MONTH) + 1;
                tyr = cal.get(Calendar.YEAR);
                if ((tday == din) && (tmn == min) && (tyr == yin)) {
                    ret = true;
                    optStrEn[1] = 1;
                    tboxSubjectStr = todoSub;
                    tboxNoteStr = todoNote;
                    tboxDateStr = tday + "/" + tmn + "/" + tyr;
                    currtodosIdx = recIdx;
                }
                if (ret) {
                    break;
                }
                recIdx++;
            }
        } catch (PIMException pimExc) {
        } catch (SecurityException secExc) {
        } catch (Exception exc) {
        }
        return ret;
    }

    public static boolean getToDoIconEn(int din, int min, int yin) {
        boolean retVal = false;
        try {
            int tday, tmn, tyr;
            todosEnum = todoList.items();
            while (todosEnum.hasMoreElements()) {
                todo = (ToDo) todosEnum.nextElement();
                if (todo.countValues(ToDo.DUE) == 0) {
                    continue; // due on no day
                }
                long time = todo.getDate(ToDo.DUE, PIMItem.ATTR_NONE);
                Date todoDate = new Date(time);
                cal.setTime(todoDate);
                tday = cal.get(Calendar.DATE);
                tmn = cal.get(Calendar.MONTH) + 1;
                tyr = cal.get(Calendar.YEAR);
                if ((tday == din) && (tmn == min) && (tyr == yin)) {
                    retVal = true;
                    break;
                }
            }
        } catch (PIMException pimExc) {
        } catch (SecurityException secExc) {
        } catch (Exception exc) {
        }
        return retVal;
    }

    public void listAllToDos() {
        currtodosIdx = 0;
        try {
            todosArray = new Vector();
            todosEnum = todoList.items();
            while (todosEnum.hasMoreElements()) {
                todo = (ToDo) todosEnum.nextElement();
                todosArray.addElement(todo);
                String todoSub = null;
                todoSub = todo.getString(ToDo.SUMMARY, PIMItem.ATTR_NONE);
                String todoNote = null;
                int len = todo.getString(ToDo.NOTE, PIMItem.ATTR_NONE).length();
                if (len > 0) {
                    todoNote = todo.getString(ToDo.NOTE, PIMItem.ATTR_NONE);
                } else {
                    todoNote = null;
                }
                long time = todo.getDate(ToDo.DUE, PIMItem.ATTR_NONE);
                Date toDoDate = new Date(time);
                currtodosIdx++;
            }
        } catch (PIMException pimExc) {
        } catch (SecurityException secExc) {
        } catch (Exception exc) {
        }
    }

    public void deleteToDo(int index) {
        try {
            todo = (ToDo) (todosArray.elementAt(index));
            todoList.removeToDo(todo);
        } catch (PIMException pimExc) {
        } catch (SecurityException secExc) {
        } catch (Exception exc) {
        }
        // The form is reset to an empty note dated the current day whether or not the removal
        // worked. currtodosIdx is left as it was; callers clear optStrEn[1], which guards the next
        // delete.
        tboxSubjectStr = "";
        tboxNoteStr = "";
        tboxDateStr = currentEngDay + "/" + currentEngMonth + "/" + currentEngYear;
        setName(tboxSubjectStr);
        setNote(tboxNoteStr);
        setDate(tboxDateStr);
    }

    /**
     * Returns {valid, day, month, year}, with valid 1 only when every check passes; on failure
     * displMsg holds the reason. Once the numbers parse, they are stored even if a later range
     * check fails, so callers must test result[0] first.
     */
    private static int[] ValidateDateStr(String DateStr) {
        int[] result = new int[4];
        String orig = DateStr;
        String dtStr = "";
        String mntStr = "";
        String yrStr = "";
        result[0] = 0;
        result[1] = 0;
        result[2] = 0;
        result[3] = 0;
        Vector nodes = new Vector();
        // Parse nodes into vector
        String separator = "/";
        // Splits on "/" by hand. A string without a separator becomes a single part, and parts
        // after the third are ignored.
        int index = orig.indexOf(separator);
        while (index >= 0) {
            nodes.addElement(orig.substring(0, index));
            orig = orig.substring(index + separator.length());
            index = orig.indexOf(separator);
        }
        nodes.addElement(orig);
        // Create split string array
        String[] dateArray = new String[nodes.size()];
        if (nodes.size() > 0) {
            for (int loop = 0; loop < nodes.size(); loop++) {
                dateArray[loop] = (String) nodes.elementAt(loop);
            }
        }
        int cnt = dateArray.length;
        // Fewer than three parts, for example "7/9", is rejected before anything is parsed.
        if (cnt < 3) {
            displMsg = "Invalid Date";
            return result;
        }
        dtStr = dateArray[0].trim();
        mntStr = dateArray[1].trim();
        yrStr = dateArray[2].trim();
        if (dtStr.length() < 1) {
            displMsg = "Invalid Date";
            return result;
        }
        if (mntStr.length() < 1) {
            displMsg = "Invalid Month";
            return result;
        }
        // The year must be at least four characters after trimming, so a two-digit year is
        // rejected.
        if (yrStr.length() < 4) {
            displMsg = "Invalid Year";
            return result;
        }
        // The zero padding does not change the parsed value: "7" and "07" both give 7.
        if (dtStr.length() == 1) {
            dtStr = "0" + dtStr;
        }
        if (mntStr.length() == 1) {
            mntStr = "0" + mntStr;
        }
        int year;
        int month;
        int date;
        try {
            year = Integer.parseInt(yrStr);
            month = Integer.parseInt(mntStr);
            date = Integer.parseInt(dtStr);
        } catch (NumberFormatException nfe) {
            displMsg = "Invalid Date";
            return result;
        }
        // Range checks run in this order, so an input with day 32 and month 13 reports Invalid
        // Day, not Invalid Month. Day 31 with month 4 fails the second check.
        result[0] = 0;
        result[1] = date;
        result[2] = month;
        result[3] = year;
        // Days run up to 31, up to 30 in April, June, September and November, and in February up
        // to 29 in every year divisible by 4, else 28.
        if ((date > 31) || (date < 1)) {
            displMsg = "Invalid Day";
            return result;
        } else if ((date > 30) && ((month == 4) || (month == 6) || (month == 9) || (month == 11))) {
            displMsg = "Invalid Day";
            return result;
        } else if ((month > 12) || (month < 1)) {
            displMsg = "Invalid Month";
            return result;
        } else {
            // With year % 4 == 0, day 29 of month 2 passes; in other years it fails the 28-day
            // check.
            if (((year % 4) == 0) && (month == 2)) {
                if (date > 29) {
                    displMsg = "Invalid Day";
                    return result;
                }
            } else {
                if ((month == 2) && (date > 28)) {
                    displMsg = "Invalid Day";
                    return result;
                }
            }
        }
        result[0] = 1;
        return result;

    }

    /**
     * Splits on every occurrence of sep; adjacent or trailing separators give empty parts, so
     * "a//b/" with "/" yields "a", "", "b", "".
     */
    private static String[] split(String original, String sep) {
        Vector nodes = new Vector();
        // Parse nodes into vector
        int index = original.indexOf(sep);
        while (index >= 0) {
            nodes.addElement(original.substring(0, index));
            original = original.substring(index + sep.length());
            index = original.indexOf(sep);
        }
        nodes.addElement(original);
        // Create split string array
        String[] result = new String[nodes.size()];
        if (nodes.size() > 0) {
            for (int loop = 0; loop < nodes.size(); loop++) {
                result[loop] = (String) nodes.elementAt(loop);
            }
        }
        return result;
    }

    /**
     * Shows the alert for 1000 ms on BanglaCal.display; MIDP's Display.setCurrent(Alert) then
     * returns to the screen that was current.
     */
    public static void showAlert(String title, String message) {
        Alert alert = new Alert(title);
        alert.setString(message);
        alert.setTimeout(1000);
        BanglaCal.display.setCurrent(alert);
    }

    /**
     * Each field method opens the shared keyboard the same way: it creates the keyboard on first
     * use, gets a new transaction id for the field, sets the field's length limit, loads the
     * current text and shows it. The limits are 50 for the subject, 150 for the note and 20 for
     * date and time.
     */
    public void getName(String name) {
        if (tkb == null) {
            createKeyboard();
        }
        // The id is stored before the keyboard is shown so okPressed can match the reply to this
        // field.
        subjectId = tkb.resetKeyBoard();
        tkb.setMaxSize(50);
        tkb.setText(name); // old text
        BanglaCal.display.setCurrent(tkb);
    }

    public void getDesc(String desc) {
        if (tkb == null) {
            createKeyboard();
        }
        descId = tkb.resetKeyBoard();
        tkb.setMaxSize(150);
        tkb.setText(desc);  // old text
        BanglaCal.display.setCurrent(tkb);
    }

    public void getDate(String date) {
        if (tkb == null) {
            createKeyboard();
        }
        dateId = tkb.resetKeyBoard();
        tkb.setMaxSize(20);
        tkb.setText(date);  // old text
        BanglaCal.display.setCurrent(tkb);
    }

    public void getTime(String time) {
        if (tkb == null) {
            createKeyboard();
        }
        timeId = tkb.resetKeyBoard();
        tkb.setMaxSize(20);
        tkb.setText(time);  // old text
        BanglaCal.display.setCurrent(tkb);
    }

    /**
     * Built once on first use by the field methods and then reused for every field. Registering
     * this canvas as the listener routes the entered text to okPressed.
     */
    public void createKeyboard() {
        int width = screenWidth;
        int Xpos = 0;
        int Ypos = 0;
        // Width 360 builds the large keyboard (first argument 1); 240 and 320 the small one (0).
        if (width == WIDTH360) {
            tkb = new TouchKeyboard(1, Xpos, Ypos, false);
        } else if (width == WIDTH240 || width == WIDTH320) {
            tkb = new TouchKeyboard(0, Xpos, Ypos, false);
        }
        tkb.setTextFieldBkgColor(0xE0DBCA);
        tkb.setTextFieldBorderColor(0x040477);
        tkb.setTextFieldFontColor(0x33cc);
        tkb.setBackgroundColor(0x000000);
        tkb.setPosition(Xpos, Ypos);
        tkb.togglePointer();
        tkb.setVirtualKeyboardListener(this);
    }

    /**
     * Returns the display to canvasScreen.tdCanvas, re-enables every paint layer so the whole form
     * is redrawn, and stores the text in whichever field's id matches. An id matching none of the
     * three changes no field.
     */
    public void okPressed(int transactionId, String text) {
        BanglaCal.display.setCurrent(canvasScreen.tdCanvas);
        setScreenDrawEnables();
        if (transactionId == subjectId) {
            tboxSubject.setText(text);
            tboxSubjectStr = text;
        } else if (transactionId == descId) {
            tboxDesc.setText(text);
            tboxNoteStr = text;
        } else if (transactionId == dateId) {
            tboxSDate.setText(text);
            tboxDateStr = text;
        }
    }

    /**
     * Outlines the rectangle last set by setCurrentCursorPosition, which is empty at 0,0,0,0 until
     * the first arrow key.
     */
    public void printCursor(Graphics g) {
        g.setColor(0xff0000);
        g.drawRect(currentCursorX, currentCursorY, currentCursorWidth, currentCursorHeight);
    }

    public void setCurrentCursorPosition(int getx, int gety, int getw, int geth) {
        currentCursorX = getx;
        currentCursorY = gety;
        currentCursorWidth = getw;
        currentCursorHeight = geth;
    }

    /**
     * Known keys are the digit keys, '#', '*' and any key the device maps to a game action; all
     * others count as soft keys in keyPressed.
     */
    public static boolean isKnownKey(Canvas canvas, int keyCode) {
        return (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9) || keyCode == KEY_POUND
                || keyCode == KEY_STAR || canvas.getGameAction(keyCode) != 0;
    }

    /**
     * Unknown keys act as soft keys: KEY_SOFT_LEFT saves, and any other goes back to the calendar.
     * Known keys either type into the focused box or navigate through keyPressedHandler.
     */
    public void keyPressed(int key) {
        if (!todoCanvas.isKnownKey(this, key)) {
            if (key == KEY_SOFT_LEFT) {
                fireLeftSoftCommand();
            } else {
                fireRightSoftCommand();
            }
        } else {
            String keyVal = this.getKeyName(key);
            int keyCode = this.getGameAction(key);
            boolean repaint = false;
            isTouchScreenEn = true;
            // Keys 2, 4, 5, 6 and 8 commonly map to the UP, LEFT, FIRE, RIGHT and DOWN game
            // actions, so checking the key name sends them to typing rather than navigation; only
            // keys that report a game action and are not one of those digits navigate.
            if ((keyCode != todoCanvas.UP && keyCode != todoCanvas.DOWN && keyCode != todoCanvas.LEFT && keyCode != todoCanvas.RIGHT && keyCode != todoCanvas.FIRE) || keyVal.equals("2") || keyVal.equals("4") || keyVal.equals("5") || keyVal.equals("6") || keyVal.equals("8")) {
                keyPressed = getKeyPressed(key);
                // A timer starts only when none is running and the key is not a soft or clear key,
                // so repeated presses within one sequence share one timer, and the timeout counts
                // from the sequence's first press.
                if ((isThreadAlive == 0) && (!getKeyName(key).equals("SOFT2")) && (!getKeyName(key).equals("Right selection key")) && (!getKeyName(key).equals("Clear")) && (!getKeyName(key).equals("Clear key")) && (!getKeyName(key).equals("SOFT1")) && (!getKeyName(key).equals("Left selection key"))) {
                    System.out.println("isThread Alive = " + isThreadAlive);
                    isThreadAlive = 1;
                    KeyTimerThread = new Thread() {
                        public void run() {
                            KeyTimerThreadRun();
                        }
                    };
                    KeyTimerThread.start();
                }
                // With the timer now running, this call only builds the preview in sbText. The box
                // text is set when the timer ends and calls textBoxKeysHandler again with
                // isThreadAlive 0. For example, box "x" with 2 pressed twice previews "xa", then
                // "xb", and commits "xb".
                if (tboxKeysHandlerEn == true) {
                    System.out.println("Key Pressed En");
                    repaint = textBoxKeysHandler(keyPressed, isThreadAlive);
                }
                // With no box focused, a left soft key name triggers a save.
                if ((!tbox1.getFocusEnable()) && (!tbox2.getFocusEnable()) && (!tbox3.getFocusEnable())) {
                    if ((keyPressed.equals("SOFT1")) || (keyPressed.equals("Left selection key"))) {
                        callSave();
                    }
                } else if ((!tbox1.getFocusEnable()) && (!tbox2.getFocusEnable()) && (!tbox3.getFocusEnable())) {
                    if ((keyPressed.equals("SOFT2")) || (keyPressed.equals("Right selection key"))) {
                        repaintEnable = true;
                        backImageHover = true;
                        drawHoverTheme = true;
                        canvasScreen.setCalendarDrawEnables();
                        BanglaCal.callCanvasScreen();
                    }
                }
            } else {
                // Arrow and fire keys go to keyPressedHandler, which moves focus and asks for a
                // repaint.
                int keyNum = getKeyCode(keyCode);
                System.out.println("Key Value = " + keyNum);
                repaint = keyPressedHandler(keyCode);
            }
            // The cursor layer is re-enabled so the focus outline is redrawn with the new state.
            if (repaint) {
                drawCursorKey = true;
                repaint();
            }
        }
    }

    /**
     * Same save path as the touch Save button: validate the date, add the item and return to the
     * calendar on success. It always repaints to show the pressed button.
     */
    public void fireLeftSoftCommand() {
        System.out.println("Soft Left Triggered");
        int repaintEnable = 1;
        pointerPressed = true;
        saveImageHover = true;
        drawHoverTheme = true;

        int[] result = new int[4];
        result = ValidateDateStr(tboxDateStr);
        int valid = result[0];
        int Day = result[1];
        int Month = result[2];
        int Year = result[3];
        if ((valid == 1) && (PIMSupport) && addToDo(Day, Month, Year)) {
            displMsg = "Saving ToDo Note";
            optStrEn[1] = 1;
            drawScreenTheme = true;
            drawOptionsTheme = true;
            canvasScreen.setCalendarDrawEnables();
            BanglaCal.callCanvasScreen();
        }
        if (repaintEnable == 1 || drawHoverTheme) {
            repaint();
        }
    }

    /**
     * Goes back to the calendar screen without saving, drawing Back as pressed.
     */
    public void fireRightSoftCommand() {
        int repaintEnable = 1;
        System.out.println("Soft Right Triggered");
        pointerPressed = true;
        backImageHover = true;
        drawHoverTheme = true;
        canvasScreen.setCalendarDrawEnables();
        BanglaCal.callCanvasScreen();
        if (repaintEnable == 1 || drawHoverTheme) {
            repaint();
        }
    }

    // Synchronized: the multi-tap timer thread and the key events both edit the focused box.
    public synchronized boolean textBoxKeysHandler(String str, int isThreadAlive) {
        // sbText starts from the focused box's stored text, so a preview always replaces, rather
        // than adds to, the previous uncommitted character.
        sbText = "";
        if (tbox1.getFocusEnable()) {
            sbText = tbox1.getText();
            // Right soft and clear keys remove the last character, the left soft key saves, and
            // any other value is appended.
            if ((str.equals("SOFT2")) || (str.equals("Right selection key")) || (str.equals("Clear")) || (str.equals("Clear key"))) {
                if (sbText.length() != 0) {
                    sbText = sbText.substring(0, sbText.length() - 1);
                }
            } else if ((str.equals("SOFT1")) || (str.equals("Left selection key"))) {
                callSave();
            } else {
                sbText = "" + sbText + str;
            }
            // The box's stored text is written only when the call comes with isThreadAlive 0, that
            // is, from the timer's commit or when no timer is running.
            if (isThreadAlive == 0) {
                tbox1.setText(sbText);
            }
            repaintEn = true;
        } else if (tbox2.getFocusEnable()) {
            sbText = tbox2.getText();
            if ((str.equals("SOFT2")) || (keyPressed.equals("Right selection key")) || (str.equals("Clear")) || (keyPressed.equals("Clear key"))) {
                if (sbText.length() != 0) {
                    if ((str.equals("SOFT1")) || (str.equals("Left selection key"))) {
                        callSave();
                    } else {
                        sbText = sbText.substring(0, sbText.length() - 1);
                    }
                }
            } else {
                sbText = "" + sbText + str;
            }
            if (isThreadAlive == 0) {
                tbox2.setText(sbText);
            }
            repaintEn = true;
        } else if (tbox3.getFocusEnable()) {
            sbText = tbox3.getText();
            if ((str.equals("SOFT2")) || (keyPressed.equals("Right selection key")) || (str.equals("Clear")) || (keyPressed.equals("Clear key"))) {
                if (sbText.length() != 0) {
                    sbText = sbText.substring(0, sbText.length() - 1);
                }
            } else if ((str.equals("SOFT1")) || (keyPressed.equals("Left selection key"))) {
                callSave();
            } else {
                sbText = "" + sbText + str;
            }
            if (isThreadAlive == 0) {
                tbox3.setText(sbText);
            }
            repaintEn = true;
        } else if (!tbox1.getFocusEnable() && !tbox2.getFocusEnable() && !tbox3.getFocusEnable()) {
            if ((keyPressed.equals("SOFT2")) || (keyPressed.equals("Right selection key"))) {
                repaintEnable = true;
                backImageHover = true;
                drawHoverTheme = true;
                canvasScreen.setCalendarDrawEnables();
                BanglaCal.callCanvasScreen();
            }

        } else if ((!tbox1.getFocusEnable()) && (!tbox2.getFocusEnable()) && (!tbox3.getFocusEnable())) {
            if ((keyPressed.equals("SOFT1")) || (keyPressed.equals("Left selection key"))) {
                callSave();
            }
        }
        return repaintEn;
    }

    /**
     * Clears every box's focus and the typing flag first, then grants focus again according to the
     * key and currentCntrlPostn, so only the box at the current position ever accepts typing.
     */
    public boolean keyPressedHandler(int keycode) {
        System.out.println("Key Code = " + keycode);
        int imgW = optionWidth;
        int imgH = optionHeight;
        int saveButX1 = optionXpos;
        int saveButX2 = optionXpos + imgW;
        int saveButY1 = optionYpos;
        int saveButY2 = optionYpos + imgH;
        int deleteButX1 = saveButX2;
        int deleteButX2 = deleteButX1 + imgW;
        int deleteButY1 = optionYpos;
        int deleteButY2 = optionYpos + imgH;
        int backButX1 = deleteButX2;
        int backButX2 = backButX1 + imgW;
        int backButY1 = optionYpos;
        int backButY2 = optionYpos + imgH;
        int t1X1 = tfName1X;
        int t1Y1 = tfName1Y;
        int t1X2 = t1X1 + tboxWidth;
        int t1Y2 = t1Y1 + tboxHeight;
        int t2X1 = tfSummary1X;
        int t2Y1 = tfSummary1Y;
        int t2X2 = t2X1 + tboxWidth;
        int t2Y2 = t2Y1 + tboxHeight;
        int t3X1 = tfdate1X;
        int t3Y1 = tfdate1Y;
        int t3X2 = t3X1 + tboxWidth;
        int t3Y2 = t3Y1 + tboxHeight;
        int t4X1 = tftime1X;
        int t4Y1 = tftime1Y;
        int t4X2 = t4X1 + tboxWidth;
        int t4Y2 = t4Y1 + tboxHeight;
        tboxKeysHandlerEn = false;
        tbox1.setFocusEnable(false);
        tbox2.setFocusEnable(false);
        tbox3.setFocusEnable(false);
        // LEFT and RIGHT from position 0 focus the subject box. On positions 1 to 3 they only
        // restore the same box's focus; on the buttons they move between Save, Delete and Back and
        // stop at either end.
        if (keycode == todoCanvas.LEFT) {
            setScreenDrawEnables();
            switch (currentCntrlPostn) {
                case 0:
                    tbox1.setFocusEnable(true);
                    tboxKeysHandlerEn = true;
                    setCurrentCursorPosition(t1X1, t1Y1, tboxWidth, tboxHeight);
                    repaintEnable = true;
                    currentCntrlPostn = 1;
                    break;
                case 1:
                    tbox1.setFocusEnable(true);
                    tboxKeysHandlerEn = true;
                    break;
                case 2:
                    tbox2.setFocusEnable(true);
                    tboxKeysHandlerEn = true;
                    break;
                case 3:
                    tbox3.setFocusEnable(true);
                    tboxKeysHandlerEn = true;
                    break;
                case 4:
                    System.out.println("Ignore Left Key");
                    break;
                case 5:
                    setCurrentCursorPosition(saveButX1, saveButY1, optionWidth, optionHeight);
                    repaintEnable = true;
                    currentCntrlPostn = 4;
                    break;
                case 6:
                    setCurrentCursorPosition(deleteButX1, deleteButY1, optionWidth, optionHeight);
                    repaintEnable = true;
                    currentCntrlPostn = 5;
                    break;
            }
        }
        // From Save (4), RIGHT goes to Delete (5) and then Back (6); a further RIGHT is ignored.
        if (keycode == todoCanvas.RIGHT) {
            setScreenDrawEnables();
            switch (currentCntrlPostn) {
                case 0:
                    tbox1.setFocusEnable(true);
                    tboxKeysHandlerEn = true;
                    setCurrentCursorPosition(t1X1, t1Y1, tboxWidth, tboxHeight);
                    repaintEnable = true;
                    currentCntrlPostn = 1;
                    break;
                case 1:
                    tbox1.setFocusEnable(true);
                    tboxKeysHandlerEn = true;
                    break;
                case 2:
                    tbox2.setFocusEnable(true);
                    tboxKeysHandlerEn = true;
                    break;
                case 3:
                    tbox3.setFocusEnable(true);
                    tboxKeysHandlerEn = true;
                    break;
                case 4:
                    setCurrentCursorPosition(deleteButX1, deleteButY1, optionWidth, optionHeight);
                    repaintEnable = true;
                    currentCntrlPostn = 5;
                    break;
                case 5:
                    setCurrentCursorPosition(backButX1, backButY1, optionWidth, optionHeight);
                    repaintEnable = true;
                    currentCntrlPostn = 6;
                    break;
                case 6:
                    System.out.println("Ignore RIGHT Key");
                    break;
            }
        }
        // UP climbs from the buttons to the date box, then the note, then the subject. Setting
        // isThreadAlive to 0 stops any running multi-tap timer before focus moves, and the 100 ms
        // sleep matches one step of the timer loop.
        if (keycode == todoCanvas.UP) {
            setScreenDrawEnables();
            switch (currentCntrlPostn) {
                case 0:
                    isThreadAlive = 0;
                    tbox1.setFocusEnable(true);
                    tboxKeysHandlerEn = true;
                    setCurrentCursorPosition(t1X1, t1Y1, tboxWidth, tboxHeight);
                    repaintEnable = true;
                    currentCntrlPostn = 1;
                    break;
                case 1:
                    tbox1.setFocusEnable(true);
                    System.out.println("CurrentPostn:" + currentCntrlPostn);
                    System.out.println("Ignore Up Key");
                    break;
                case 2:
                    isThreadAlive = 0;
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException ie) {
                    }
                    tbox1.setFocusEnable(true);
                    tboxKeysHandlerEn = true;
                    setCurrentCursorPosition(t1X1, t1Y1, tboxWidth, tboxHeight);
                    repaintEnable = true;
                    currentCntrlPostn = 1;
                    break;
                case 3:
                    isThreadAlive = 0;
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException ie) {
                    }
                    tbox2.setFocusEnable(true);
                    tboxKeysHandlerEn = true;
                    setCurrentCursorPosition(t2X1, t2Y1, tboxWidth, tboxHeight);
                    repaintEnable = true;
                    currentCntrlPostn = 2;
                    break;
                case 4:
                case 5:
                case 6:
                    isThreadAlive = 0;
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException ie) {
                    }
                    tbox3.setFocusEnable(true);
                    tboxKeysHandlerEn = true;
                    setCurrentCursorPosition(t3X1, t3Y1, tboxWidth, tboxHeight);
                    currentCntrlPostn = 3;
                    repaintEnable = true;
                    break;
            }
        }
        // DOWN walks subject, note, date and then Save at position 4. From the date box the cursor
        // moves to the Save rectangle at (optionXpos, optionYpos), sized optionWidth by
        // optionHeight.
        if (keycode == todoCanvas.DOWN) {
            setScreenDrawEnables();
            switch (currentCntrlPostn) {
                case 0:
                    isThreadAlive = 0;
                    setCurrentCursorPosition(t1X1, t1Y1, tboxWidth, tboxHeight);
                    tbox1.setFocusEnable(true);
                    tboxKeysHandlerEn = true;
                    repaintEnable = true;
                    currentCntrlPostn = 1;
                    break;
                case 1:
                    isThreadAlive = 0;
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException ie) {
                    }
                    tbox2.setFocusEnable(true);
                    tboxKeysHandlerEn = true;
                    setCurrentCursorPosition(t2X1, t2Y1, tboxWidth, tboxHeight);
                    repaintEnable = true;
                    currentCntrlPostn = 2;
                    break;
                case 2:
                    isThreadAlive = 0;
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException ie) {
                    }
                    tbox3.setFocusEnable(true);
                    tboxKeysHandlerEn = true;
                    setCurrentCursorPosition(t3X1, t3Y1, tboxWidth, tboxHeight);
                    currentCntrlPostn = 3;
                    repaintEnable = true;
                    break;
                case 3:
                    setCurrentCursorPosition(saveButX1, saveButY1, optionWidth, optionHeight);
                    currentCntrlPostn = 4;
                    repaintEnable = true;
                    break;
                case 4:
                case 5:
                case 6:
                    System.out.println("Ignore Down key");
                    break;
            }
        }
        // FIRE does not restore focus, so on a box position it leaves every box unfocused. On the
        // buttons it saves, deletes when Delete is enabled and a note is loaded, or goes back.
        if (keycode == todoCanvas.FIRE) {
            switch (currentCntrlPostn) {
                case 1:
                    System.out.println("textbox pressed");
                    break;
                case 2:
                    System.out.println("textbox pressed");
                    break;
                case 3:
                    System.out.println("textbox  pressed");
                    break;
                case 4:
                    callSave();
                    break;
                case 5:
                    deleteImageHover = true;
                    drawHoverTheme = true;
                    if ((optStrEn[1] == 1) && (currtodosIdx != -1)) {
                        deleteToDo(currtodosIdx);
                        displMsg = "Deleting ToDo Note";
                        optStrEn[1] = 0;
                        drawScreenTheme = true;
                        drawOptionsTheme = true;
                        canvasScreen.setCalendarDrawEnables();
                        BanglaCal.callCanvasScreen();
                    }
                    break;
                case 6:
                    repaintEnable = true;
                    backImageHover = true;
                    drawHoverTheme = true;

                    canvasScreen.setCalendarDrawEnables();
                    BanglaCal.callCanvasScreen();
                    break;

            }
        }
        return repaintEnable;
    }

    /**
     * Shared save path for the keypad. pointerPressed is not set, so drawHoverButtons draws Save's
     * normal image once and clears the hover flags.
     */
    public void callSave() {
        saveImageHover = true;
        drawHoverTheme = true;

        int[] result = new int[4];
        result = ValidateDateStr(tboxDateStr);
        int valid = result[0];
        int Day = result[1];
        int Month = result[2];
        int Year = result[3];
        if ((valid == 1) && (PIMSupport) && addToDo(Day, Month, Year)) {
            displMsg = "Saving ToDo Note";
            optStrEn[1] = 1;
            drawScreenTheme = true;
            drawOptionsTheme = true;
            canvasScreen.setCalendarDrawEnables();
            BanglaCal.callCanvasScreen();
        }

    }

    // Multi-tap timeout: once it expires, the pending character is committed to the focused box.
    public void KeyTimerThreadRun() {
        // Restarts the step count, then polls every 100 ms until MAX_COUNT is passed or another
        // key sets isThreadAlive to 0.
        this.resetCnt();
        System.out.println("keyTimerCnt " + keyTimerCnt);
        while ((keyTimerCnt <= MAX_COUNT) && (isThreadAlive == 1)) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException ie) {
            }
            keyTimerCnt++;
            // At step 18 the press counts reset, so the next press of the same key starts its
            // cycle again from the first character.
            if (keyTimerCnt == MAX_COUNT) {
                this.resetNumCnt();
            }
        }
        // The flag is cleared before the commit so textBoxKeysHandler writes keyPressed into the
        // focused box's stored text rather than only previewing it.
        isThreadAlive = 0;
        boolean repaint = textBoxKeysHandler(keyPressed, isThreadAlive);
        if (repaint) {
            repaint();
        }
    }

    // Multi-tap text entry: repeated presses of a key cycle through its characters.
    public String getKeyPressed(int key) {
        // getKeyName returns implementation-defined names, so soft and clear keys are matched
        // against several spellings and passed through as their names.
        String keyStr = this.getKeyName(key);
        if (keyStr.equals("1")) {
            count1++;
            // The first press of a key stops a timer left running by an earlier key and clears the
            // other keys' counts, so the new key starts its own cycle.
            if (count1 == 1) {
                if (isThreadAlive == 1) {
                    isThreadAlive = 0;
                    restCnt1();
                }
                // The 100 ms pause lets the stopped timer, which polls every 100 ms, commit the
                // previous key's character before keyPressed is overwritten with this one.
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ie) {
                }

                text = ".";
            } else if (count1 == 2) {
                text = ",";
            } else if (count1 == 3) {
                text = "/";
            } else if (count1 == 4) {
                text = "&";
            } else if (count1 == 5) {
                text = "?";
            } else if (count1 == 6) {
                text = "1";
            }
        } else if (keyStr.equals("2")) {
            count2++;
            System.out.println("Count2 = " + count2);
            if (count2 == 1) {
                if (isThreadAlive == 1) {
                    isThreadAlive = 0;
                    restCnt2();
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ie) {
                }

                if (isCapital) {
                    text = "A";
                } else {
                    text = "a";
                }
            } else if ((count2 == 2) && (isThreadAlive == 1)) {

                if (isCapital) {
                    text = "B";
                } else {
                    text = "b";
                }
            } else if ((count2 == 3) && (isThreadAlive == 1)) {

                if (isCapital) {
                    text = "C";
                } else {
                    text = "c";
                }
            } else if ((count2 == 4) && (isThreadAlive == 1)) {

                text = "2";
            }
        } else if (keyStr.equals("3")) {
            count3++;
            System.out.println("Count3 = " + count3);
            if (count3 == 1) {
                if (isThreadAlive == 1) {
                    isThreadAlive = 0;
                    restCnt3();
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ie) {
                }
                if (isCapital) {
                    text = "D";
                } else {
                    text = "d";
                }
            } else if ((count3 == 2) && (isThreadAlive == 1)) {
                if (isCapital) {
                    text = "E";
                } else {
                    text = "e";
                }
            } else if ((count3 == 3) && (isThreadAlive == 1)) {
                if (isCapital) {
                    text = "F";
                } else {
                    text = "f";
                }
            } else if ((count3 == 4) && (isThreadAlive == 1)) {

                text = "3";
            }


        } else if (keyStr.equals("4")) {
            count4++;
            System.out.println("Count4 = " + count4);
            if (count4 == 1) {
                if (isThreadAlive == 1) {
                    isThreadAlive = 0;
                    restCnt4();
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ie) {
                }

                if (isCapital) {
                    text = "G";
                } else {
                    text = "g";
                }
            } else if ((count4 == 2) && (isThreadAlive == 1)) {
                if (isCapital) {
                    text = "H";
                } else {
                    text = "h";
                }
            } else if ((count4 == 3) && (isThreadAlive == 1)) {
                if (isCapital) {
                    text = "I";
                } else {
                    text = "i";
                }
            } else if ((count4 == 4) && (isThreadAlive == 1)) {

                text = "4";
            }
        } else if (keyStr.equals("5")) {
            count5++;
            System.out.println("Count5 = " + count5);
            if (count5 == 1) {
                System.out.println("Status : " + isThreadAlive);
                if (isThreadAlive == 1) {
                    isThreadAlive = 0;
                    restCnt5();
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ie) {
                }

                if (isCapital) {
                    text = "J";
                } else {
                    text = "j";
                }
            } else if (count5 == 2) {
                if (isCapital) {
                    text = "K";
                } else {
                    text = "k";
                }
            } else if (count5 == 3) {
                if (isCapital) {
                    text = "L";
                } else {
                    text = "l";
                }
            } else if (count5 == 4) {
                text = "5";
            }
        } else if (this.getKeyName(key).equals("6")) {
            count6++;
            if (count6 == 1) {
                if (isThreadAlive == 1) {
                    isThreadAlive = 0;
                    restCnt6();
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ie) {
                }

                if (isCapital) {
                    text = "M";
                } else {
                    text = "m";
                }
            } else if (count6 == 2) {
                if (isCapital) {
                    text = "N";
                } else {
                    text = "n";
                }
            } else if (count6 == 3) {
                if (isCapital) {
                    text = "O";
                } else {
                    text = "o";
                }
            } else if (count6 == 4) {
                text = "6";
            }
        } else if (keyStr.equals("7")) {
            count7++;
            if (count7 == 1) {
                if (isThreadAlive == 1) {
                    isThreadAlive = 0;
                    restCnt7();
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ie) {
                }

                if (isCapital) {
                    text = "P";
                } else {
                    text = "p";
                }

            } else if (count7 == 2) {
                if (isCapital) {
                    text = "Q";
                } else {
                    text = "q";
                }
            } else if (count7 == 3) {
                if (isCapital) {
                    text = "R";
                } else {
                    text = "r";
                }
            } else if (count7 == 4) {
                if (isCapital) {
                    text = "S";
                } else {
                    text = "s";
                }

            } else if (count7 == 5) {
                text = "7";
            }
        } else if (keyStr.equals("8")) {
            count8++;
            if (count8 == 1) {
                if (isThreadAlive == 1) {
                    isThreadAlive = 0;
                    restCnt8();
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ie) {
                }

                if (isCapital) {
                    text = "T";
                } else {
                    text = "t";
                }
            } else if (count8 == 2) {
                if (isCapital) {
                    text = "U";
                } else {
                    text = "u";
                }
            } else if (count8 == 3) {
                if (isCapital) {
                    text = "V";
                } else {
                    text = "v";
                }
            } else if (count8 == 4) {
                text = "8";
            }
        } else if (keyStr.equals("9")) {
            count9++;
            if (count9 == 1) {
                if (isThreadAlive == 1) {
                    isThreadAlive = 0;
                    restCnt9();
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ie) {
                }

                if (isCapital) {
                    text = "W";
                } else {
                    text = "w";
                }
            } else if (count9 == 2) {
                if (isCapital) {
                    text = "X";
                } else {
                    text = "x";
                }
            } else if (count9 == 3) {
                if (isCapital) {
                    text = "Y";
                } else {
                    text = "y";
                }
            } else if (count9 == 4) {
                if (isCapital) {
                    text = "Z";
                } else {
                    text = "z";
                }

            } else if (count9 == 5) {
                text = "9";
            }
        } else if (keyStr.equals("0")) {
            count0++;
            if (count0 == 1) {
                if (isThreadAlive == 1) {
                    isThreadAlive = 0;
                    restCnt0();
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ie) {
                }

                text = " ";
            } else if (count0 == 2) {
                text = "0";
            }
        } else if (keyStr.equals("*")) {
            // '*' only toggles case: an odd press count turns capitals on and an even count turns
            // them off. text is not changed.
            countStar++;
            if (countStar % 2 == 0) {
                isCapital = false;
            } else {
                isCapital = true;
            }
        } else if (keyStr.equals("#")) {
            // '#' yields an empty string, so appending it leaves the box text unchanged.
            text = "";
        } else if (keyStr.equals("SOFT2")) {
            text = "SOFT2";
        } else if (keyStr.equals("SOFT1")) {
            text = "SOFT1";
        } else if (keyStr.equals("Clear")) {
            text = "Clear";
        } else if (keyStr.equals("Right selection key")) {
            text = "Right selection key";
        } else if (keyStr.equals("Left selection key")) {
            text = "Left selection key";
        } else if (keyStr.equals("Clear key")) {
            text = "Clear key";
        }
        return text;
    }

    /**
     * Clears every digit count; countStar is kept so the capitals setting survives.
     */
    public void resetNumCnt() {
        count1 = 0;
        count2 = 0;
        count3 = 0;
        count4 = 0;
        count5 = 0;
        count6 = 0;
        count7 = 0;
        count8 = 0;
        count9 = 0;
        count0 = 0;
    }

    /**
     * Each restCnt method clears every digit count except its own key's, keeping the count of 1
     * the current press just set.
     */
    public void restCnt1() {
        count2 = 0;
        count3 = 0;
        count4 = 0;
        count5 = 0;
        count6 = 0;
        count7 = 0;
        count8 = 0;
        count9 = 0;
        count0 = 0;
    }

    public void restCnt2() {
        count1 = 0;
        count3 = 0;
        count4 = 0;
        count5 = 0;
        count6 = 0;
        count7 = 0;
        count8 = 0;
        count9 = 0;
        count0 = 0;
    }

    public void restCnt3() {
        count1 = 0;
        count2 = 0;
        count4 = 0;
        count5 = 0;
        count6 = 0;
        count7 = 0;
        count8 = 0;
        count9 = 0;
        count0 = 0;
    }

    public void restCnt4() {
        count1 = 0;
        count2 = 0;
        count3 = 0;
        count5 = 0;
        count6 = 0;
        count7 = 0;
        count8 = 0;
        count9 = 0;
        count0 = 0;
    }

    public void restCnt5() {
        count1 = 0;
        count2 = 0;
        count3 = 0;
        count4 = 0;
        count6 = 0;
        count7 = 0;
        count8 = 0;
        count9 = 0;
        count0 = 0;
    }

    public void restCnt6() {
        count1 = 0;
        count2 = 0;
        count3 = 0;
        count4 = 0;
        count5 = 0;
        count7 = 0;
        count8 = 0;
        count9 = 0;
        count0 = 0;
    }

    public void restCnt7() {
        count1 = 0;
        count2 = 0;
        count3 = 0;
        count4 = 0;
        count5 = 0;
        count6 = 0;
        count8 = 0;
        count9 = 0;
        count0 = 0;
    }

    public void restCnt8() {
        count1 = 0;
        count2 = 0;
        count3 = 0;
        count4 = 0;
        count5 = 0;
        count6 = 0;
        count7 = 0;
        count9 = 0;
        count0 = 0;
    }

    public void restCnt9() {
        count1 = 0;
        count2 = 0;
        count3 = 0;
        count4 = 0;
        count5 = 0;
        count6 = 0;
        count7 = 0;
        count8 = 0;
        count0 = 0;
    }

    public void restCnt0() {
        count1 = 0;
        count2 = 0;
        count3 = 0;
        count4 = 0;
        count5 = 0;
        count6 = 0;
        count7 = 0;
        count8 = 0;
        count9 = 0;
    }

    /**
     * Restarts the timeout; called only when a new timer thread begins.
     */
    public void resetCnt() {
        keyTimerCnt = 1;

    }
}
