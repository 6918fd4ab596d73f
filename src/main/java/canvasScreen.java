/*
 * Sets up and drives the main month screen of a Bangla calendar on a MIDP device. Construction
 * seeds the event record store if it is empty. It then picks image names and pixel geometry for a
 * 360, 240 or 320 pixel wide screen and builds the controller and the secondary canvases. Painting
 * and input are split: touch, key and soft-key handlers only set static draw flags and hover state
 * and call repaint. paint then draws the parts whose flags are set, through the
 * calendarUiController, and clears them. Most state is static, so other canvases can switch the
 * flags back on through setCalendarDrawEnables before returning here.
 */
import java.util.Date;
import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.pim.PIMException;

/**
 * Nearly all layout, image-name and flag fields are static and assigned in the constructor, so
 * only one instance is expected to set them. A second construction overwrites them for every user
 * of the class.
 */
public  class canvasScreen extends Canvas {

    //*************************** PNG Files and Properties ******************************//
    public static Font  header2Font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD,Font.SIZE_SMALL );    
    /**
     * Monospaced small font, set on the Graphics at the start of every paint before any part is
     * drawn.
     */
    public static Font cellFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    
    
    //Platform Specific
    Image img;
    Image img1;    
    /**
     * Width and height of one day cell in pixels, including nothing for the border, which is
     * passed separately as borderWidth to the week and day drawing calls.
     */
    static int cellWidth;
    static int cellHeight;
    static String HeaderTheme;
    static String weekDayTheme;
    static String cellTheme;
    static String logoTheme;
    static int borderWidth=0;
     
    //Platform Specific 
    int xWeekHeader=0;
    /**
     * Width captured once in the constructor; sizeChanged compares new widths against this value,
     * and the layout branch is chosen from it.
     */
    static int screenWidth=0;
    static int screenHeight=0;
    
    static int header1Xpos;
    static int header2Xpos;
    static int header1Ypos;
    static int header2Ypos;
    
    
    static int CellsXpos;
    static int CellsYpos;
    static int optionXpos;
    static int optionYpos;
    static int optionWidth;
    static int optionHeight;
    static int eventX1pos;
    static int eventY1pos;
    static int eventX2pos;
    static int eventY2pos;
    static int exitX1pos;
    static int exitY1pos;
    static int exitX2pos;
    static int exitY2pos;
    static int logoXpos;
    static int logoYpos;
    static int prevImageW;
    static int prevImageH;
    static int header1Width;
    static int header2Width;
    static int header1Height;
    static int header2Height;
    
    
    /**
     * Start as empty strings, so on a screen width matching none of the three layouts these keep
     * that value while the other image names stay null.
     */
    static  String prevImageId="";
    static  String nextImageId="";    
    static String prevImageHoverId="";
    static String nextImageHoverId="";    
    /**
     * Seven weekday image names, index 0 being Sunday, handed whole to initWeekLabels.
     */
    static String []weekImageLabel=new String[7]; 
    /**
     * Digit images indexed by the digit value 0 to 9, passed to printScreenDays to draw day
     * numbers.
     */
    static String []banglaNumberLabel=new String[10]; 
    
    static String monthImageLabel;
    String eventImageLabel;
    String exitImageLabel;
    static String logoLabel;  
    static String optionButtonLabel;
    static String optionButtonHoverLabel;
    static String vivahaLabel;
    static String pournimaLabel;
    static String amabasyaLabel;
    static String toDoListLabel;
       
    /**
     * Labels of the three bottom buttons, left to right; optStrEn holds a matching 1 or 0 enable
     * flag for each.
     */
    static String [] optStr=new String[3];
    static int [] optStrEn = new int[3];
    
    //*******************************************************************************//
    static String [] banglaMonthLabel=new String [12];
    /**
     * Digit images for the year, indexed by digit value as the trailing comment shows.
     */
    static String [] banglaYearLabel=new String [10];//banglaYearLabel[0] //0123456789
    static int weekXpos=0;
    static int weekYpos=0;
    
    /**
     * The only screen widths that get a layout; any other width leaves the geometry fields at
     * zero.
     */
    static int WIDTH240=240;
    static int WIDTH320=320;
    static int WIDTH360=360;
    
    calendarUiController cuc;
    static eventCanvas eCanvas;
    static eventUiController ec;
    public static todoCanvas tdCanvas;    
    
    static MIDlet midlet;
    static syncCanvas synCanvas;
    static aboutUs au;
    /**
     * Draw flags read by paint; each true flag makes the next paint draw that part, and paint
     * clears most of them afterwards.
     */
    static boolean drawHeader12Theme=true;  
    static boolean drawWeeksTheme=true;
    static boolean drawCellsTheme=true;
    static boolean drawLogoTheme=true;
    static boolean drawOptionsTheme=true;
    /**
     * Starts false and is not cleared by resetCalendarDrawEnables, so once a button press sets it,
     * hover drawing repeats on every paint until setCalendarDrawEnables runs.
     */
    static boolean drawHoverTheme=false;
    
    /**
     * Hover state for the touch buttons, set by the press handlers and reset together in
     * setCalendarDrawEnables.
     */
    static boolean pointerPressed = false;
    static boolean prevImageHover = false;
    static boolean nextImageHover = false;
    static boolean optImageHover  = false;
    static boolean eventImageHover= false;
    static boolean exitImageHover = false;
    
    static int cellPosPressedCount = 0;
    static int cellPosPressedIdx = 0;
    static int cellPosPressedIdxPrev = -1;
    
    //popup Window 
    static boolean drawpopUpWindowTheme=false;    
    /**
     * Two popup entries in top-to-bottom order; pointerPressed maps the first row to the sync
     * screen and the second row to the about screen.
     */
    static String  [] popupTxt = { "Sync Events","About Us"};
    static String   popupWinHeader;
    static int      popupLabelHeight;
    
    //Cursor button Handling
    static boolean optButtonActive=false;
    static boolean eventButtonActive=false;
    static boolean backButtonActive=false;
    static boolean popupWindowActive=false;
    
    /**
     * Starts true so the first paint draws the cursor; handlers set it again whenever a key move
     * needs the cursor redrawn.
     */
    static boolean drawCursorKey = true;
    static  int currentEngDay;
    static  int currentEngMonth;
    static  int currentEngYear;
    
    /**
     * True while the width has flipped between 240 and 320, making paint draw the controller's
     * landscape message first.
     */
    static boolean drawSizeChanged = false; 
    /**
     * Key code treated as the left soft key in keyPressed; every other key that isn't a known key
     * counts as the right soft key.
     */
    public static int KEY_SOFT_LEFT = -6;
     static Hashtable configHashTable;
    //*******************************************************************************//
    // Constructor
    public canvasScreen(){
        
    }
    //*******************************************************************************//
    public canvasScreen(BanglaCal m){
        
        // Kept statically for the exit path, which passes it to the VservManager.
        midlet =m;

        // Fill the event store from the bundled XML when it is empty
        ec = new eventUiController();
            // A result of zero or less from openDB is taken as an empty store, so the bundled
            // /event.xml is parsed and written to it once. Later launches skip the parse. The
            // store is closed again either way.
            if (ec.openDB() <=0){
                ec.parseXML("/event.xml","NORMAL",0);
                ec.writetoRecord();
            }
            ec.closeDB();
    
       // Fixed starting values for the current English date fields before any controller runs.
       currentEngDay   = 0;
       currentEngMonth = 15;
       currentEngYear  = 1111;
       screenWidth = getWidth();
       screenHeight = getHeight();
        popupWinHeader = "Select Options";
         
        // Each width branch sets every image name and position. Vertical positions stack each band
        // one pixel below the last. For 360 wide: header2Ypos = 60 + 1 = 61, weekYpos = 60 + 60 +
        // 1 = 121, CellsYpos = 60 + 60 + 60 + 1 = 181.
        if(screenWidth==WIDTH360){
            HeaderTheme     = "header1_2BlueTheme360.png";
            weekDayTheme    = "weekdaysBlueTheme360.png";    
            cellTheme       = "daysofMonthBlueTheme360.png";
            logoTheme       = "LogoSpaceBlueTheme360.png";    
            prevImageId     = "prevIcon60.png"; 
            nextImageId     = "nextIcon60.png"; 
            prevImageHoverId= "prevHovIcon60.png"; 
            nextImageHoverId= "nextHovIcon60.png";
            optionButtonLabel       = "optionButton360.png"; 
            optionButtonHoverLabel  = "optionHovButton360.png";
            logoLabel       = "eoxysLogo.png";
            vivahaLabel     = "vivah15.png";
            pournimaLabel   = "pournima15.png";
            amabasyaLabel   = "Amabasya15.png";
            toDoListLabel   = "todo15.png";
            weekImageLabel[0] = "sunday36.png"; 
            weekImageLabel[1] = "monday36.png";
            weekImageLabel[2] = "tuesday36.png"; 
            weekImageLabel[3] = "wednesday36.png";
            weekImageLabel[4] = "thursday36.png"; 
            weekImageLabel[5] = "friday36.png"; 
            weekImageLabel[6] = "saturday36.png";
            
            
            banglaNumberLabel[0] = "zero_black24.png"; 
            banglaNumberLabel[1] = "one_black24.png";
            banglaNumberLabel[2] = "two_black24.png"; 
            banglaNumberLabel[3] = "three_black24.png";
            banglaNumberLabel[4] = "four_black24.png";
            banglaNumberLabel[5] = "five_black24.png";
            banglaNumberLabel[6] = "six_black24.png"; 
            banglaNumberLabel[7] = "seven_black24.png";
            banglaNumberLabel[8] = "eight_black24.png"; 
            banglaNumberLabel[9] = "nine_black24.png";
            
            
            monthImageLabel="button360.png";            
            //********************************************************************
            banglaMonthLabel[0] = "baisakh45.png";
            banglaMonthLabel[1] = "joystha45.png";
            banglaMonthLabel[2] = "ashar45.png"; 
            banglaMonthLabel[3] = "sharaban45.png";
            banglaMonthLabel[4] = "vadra45.png"; 
            banglaMonthLabel[5] = "ashwin45.png";
            banglaMonthLabel[6] = "kartik45.png";
            banglaMonthLabel[7] = "agragan45.png"; 
            banglaMonthLabel[8] = "poush45.png";
            banglaMonthLabel[9] = "magh45.png"; 
            banglaMonthLabel[10] = "falgun45.png";
            banglaMonthLabel[11] = "chaitra45.png";
            
            //0123456789
            banglaYearLabel[0]="zero_black36.png";
            banglaYearLabel[1]="one_black36.png";
            banglaYearLabel[2]="two_black36.png";
            banglaYearLabel[3]="three_black36.png";
            banglaYearLabel[4]="four_black36.png";
            banglaYearLabel[5]="five_black36.png";
            banglaYearLabel[6]="six_black36.png";
            banglaYearLabel[7]="seven_black36.png";
            banglaYearLabel[8]="eight_black36.png";
            banglaYearLabel[9]="nine_black36.png";
            

          
            // Cell grid of 49 by 58 pixels with a 2 pixel border for the 360 layout.
            borderWidth = 2;
            cellWidth = 49;
            cellHeight = 58;

            header1Xpos     = 0;
            header1Ypos     = 0;
            header1Height   = 60;
            header1Width    = 360;
            header2Xpos     = 0;
            header2Ypos     = header1Height + 1;
            header2Height   = 60;
            header2Width    = 360;
            
            prevImageW      = 60;
            prevImageH      = 60; 
            weekXpos    = 0;
            weekYpos    = header1Height+header2Height + 1;
            CellsXpos   = 0;
            CellsYpos   = header1Height+header2Height+60 + 1;
            optionWidth = 120;
            optionHeight= 60;
            optionXpos  = 0;
            // The bottom bar sits at a fixed 640 minus 60 = 580 rather than at screenHeight minus
            // the bar height.
            optionYpos  = 640-optionHeight;
            
            // The three bottom buttons sit side by side, each optionWidth wide: Option spans 0 to
            // 120, Event 120 to 240 and Exit 240 to 360 in this layout.
            eventX1pos  = optionXpos + optionWidth;
            eventY1pos  = optionYpos;
            eventX2pos  = optionWidth*2;
            eventY2pos  = optionYpos+optionHeight;            
            
            exitX1pos   = eventX2pos;
            exitY1pos   = eventY1pos;
            exitX2pos   = optionWidth*3;
            exitY2pos   = eventY2pos;
            
            // Centres a 100 pixel wide logo: (360 - 100) / 2 = 130, placed 80 pixels above the bar
            // at 500.
            logoXpos    = (screenWidth-100)/2;
            logoYpos    = optionYpos - 80;            
            popupLabelHeight = 60;
            

            
        }else if (screenWidth==WIDTH240){
            HeaderTheme="header1_2BlueTheme240.png";
            weekDayTheme="weekdaysBlueTheme240.png";    
            cellTheme = "daysofMonthBlueTheme240.png";
            logoTheme="LogoSpaceBlueTheme240.png";    
            prevImageId="prevIcon30.png"; 
            nextImageId="nextIcon30.png"; 
            prevImageHoverId="prevHovIcon30.png"; 
            nextImageHoverId="nextHovIcon30.png";
            optionButtonLabel="optionButton240.png"; 
            optionButtonHoverLabel="optionHovButton240.png";
            logoLabel="eoxysLogo.png";
            vivahaLabel="vivah8.png";
            pournimaLabel="pournima8.png";
            amabasyaLabel="Amabasya8.png";
            toDoListLabel="todo8.png";
            
            
            weekImageLabel[0] = "sunday18.png"; 
            weekImageLabel[1] = "monday18.png";
            weekImageLabel[2] = "tuesday18.png"; 
            weekImageLabel[3] = "wednesday18.png";
            weekImageLabel[4] = "thursday18.png"; 
            weekImageLabel[5] = "friday18.png"; 
            weekImageLabel[6] = "saturday18.png";
            
        
            banglaYearLabel[0]="zero_black15.png";//0123456789
            banglaYearLabel[1]="one_black15.png";
            banglaYearLabel[2]="two_black15.png";
            banglaYearLabel[3]="three_black15.png";
            banglaYearLabel[4]="four_black15.png";
            banglaYearLabel[5]="five_black15.png";
            banglaYearLabel[6]="six_black15.png";
            banglaYearLabel[7]="seven_black15.png";
            banglaYearLabel[8]="eight_black15.png";
            banglaYearLabel[9]="nine_black15.png";
            
            monthImageLabel="button240.png";

            banglaNumberLabel[0] = "zero_black12.png"; 
            banglaNumberLabel[1] = "one_black12.png";
            banglaNumberLabel[2] = "two_black12.png"; 
            banglaNumberLabel[3] = "three_black12.png";
            banglaNumberLabel[4] = "four_black12.png";
            banglaNumberLabel[5] = "five_black12.png";
            banglaNumberLabel[6] = "six_black12.png"; 
            banglaNumberLabel[7] = "seven_black12.png";
            banglaNumberLabel[8] = "eight_black12.png"; 
            banglaNumberLabel[9] = "nine_black12.png";
 
            banglaMonthLabel[0] = "baisakh22.png";
            banglaMonthLabel[1] = "joystha22.png";
            banglaMonthLabel[2] = "ashar22.png"; 
            banglaMonthLabel[3] = "sharaban22.png";
            banglaMonthLabel[4] = "vadra22.png"; 
            banglaMonthLabel[5] = "ashwin22.png";
            banglaMonthLabel[6] = "kartik22.png";
            banglaMonthLabel[7] = "agragan22.png"; 
            banglaMonthLabel[8] = "poush22.png";
            banglaMonthLabel[9] = "magh22.png"; 
            banglaMonthLabel[10] = "falgun22.png";
            banglaMonthLabel[11] = "chaitra22.png";
            
            // 240 wide layout: header2Ypos = 31, weekYpos = 61, CellsYpos = 91, and the bar sits
            // at 320 - 30 = 290.
            borderWidth = 1;
            cellWidth = 33;
            cellHeight = 29;
            
            header1Xpos     = 0;
            header1Ypos     = 0;
            header1Height   = 30;
            header1Width    = 240;
            
            header2Xpos     = 0;
            header2Ypos     = header1Height + 1;
            header2Height   = 30;   
            header2Width    = 240;

            prevImageW  = 30;
            prevImageH  = 30;
            
            weekXpos    = 0;
            weekYpos    = header1Height+header2Height + 1;
            CellsXpos   = 0;
            CellsYpos   = header1Height+header2Height+30 + 1;
            optionWidth = 80;
            optionHeight= 30;
            optionXpos  = 0;
            optionYpos  = 320-optionHeight;
            
             // Buttons at 0 to 80, 80 to 160 and 160 to 240.
             eventX1pos  = optionXpos + optionWidth;
            eventY1pos  = optionYpos;
            eventX2pos  = optionWidth*2;
            eventY2pos  = optionYpos+optionHeight;            
            
            exitX1pos   = eventX2pos;
            exitY1pos   = eventY1pos;
            exitX2pos   = optionWidth*3;
            exitY2pos   = eventY2pos;
                      
            
            // Logo at x = (240 - 100) / 2 = 70, y = 290 - 40 = 250.
            logoXpos    = (screenWidth-100)/2;
            logoYpos    = optionYpos - 40;
            popupLabelHeight = 30;
            
        }else if (screenWidth==WIDTH320){
            HeaderTheme="header1_2BlueTheme320.png";
            weekDayTheme="weekdaysBlueTheme320.png";    
            cellTheme = "daysofMonthBlueTheme320.png";
            logoTheme="LogoSpaceBlueTheme320.png";    
            prevImageId="prevIcon26.png"; 
            nextImageId="nextIcon26.png"; 
            prevImageHoverId="prevHovIcon26.png"; 
            nextImageHoverId="nextHovIcon26.png";
            optionButtonLabel="optionButton320.png"; 
            optionButtonHoverLabel="optionHovButton320.png";
            logoLabel="eoxysLogo.png";
            vivahaLabel="vivah7.png";
            pournimaLabel="pournima7.png";
            amabasyaLabel="Amabasya7.png";
            toDoListLabel="todo7.png";
            
            weekImageLabel[0] = "sunday16.png"; 
            weekImageLabel[1] = "monday16.png";
            weekImageLabel[2] = "tuesday16.png"; 
            weekImageLabel[3] = "wednesday16.png";
            weekImageLabel[4] = "thursday16.png"; 
            weekImageLabel[5] = "friday16.png"; 
            weekImageLabel[6] = "saturday16.png";
            
        
            banglaYearLabel[0]="zero_black13.png";//0123456789
            banglaYearLabel[1]="one_black13.png";
            banglaYearLabel[2]="two_black13.png";
            banglaYearLabel[3]="three_black13.png";
            banglaYearLabel[4]="four_black13.png";
            banglaYearLabel[5]="five_black13.png";
            banglaYearLabel[6]="six_black13.png";
            banglaYearLabel[7]="seven_black13.png";
            banglaYearLabel[8]="eight_black13.png";
            banglaYearLabel[9]="nine_black13.png";
            
            monthImageLabel="button320.png";

            
            banglaNumberLabel[0] = "zero_black10.png"; 
            banglaNumberLabel[1] = "one_black10.png";
            banglaNumberLabel[2] = "two_black10.png"; 
            banglaNumberLabel[3] = "three_black10.png";
            banglaNumberLabel[4] = "four_black10.png";
            banglaNumberLabel[5] = "five_black10.png";
            banglaNumberLabel[6] = "six_black10.png"; 
            banglaNumberLabel[7] = "seven_black10.png";
            banglaNumberLabel[8] = "eight_black10.png"; 
            banglaNumberLabel[9] = "nine_black10.png";
            
            
            
            banglaMonthLabel[0] = "baisakh20.png";
            banglaMonthLabel[1] = "joystha20.png";
            banglaMonthLabel[2] = "ashar20.png"; 
            banglaMonthLabel[3] = "sharaban20.png";
            banglaMonthLabel[4] = "vadra20.png"; 
            banglaMonthLabel[5] = "ashwin20.png";
            banglaMonthLabel[6] = "kartik20.png";
            banglaMonthLabel[7] = "agragan20.png"; 
            banglaMonthLabel[8] = "poush20.png";
            banglaMonthLabel[9] = "magh20.png"; 
            banglaMonthLabel[10] = "falgun20.png";
            banglaMonthLabel[11] = "chaitra20.png";
            
            // 320 wide layout: header2Ypos = 27, weekYpos = 53, CellsYpos = 79, and the bar sits
            // at 240 - 26 = 214.
            borderWidth = 1;
            cellWidth = 44;
            cellHeight = 26;
            
            header1Xpos     = 0;
            header1Ypos     = 0;
            header1Height   = 26;
            header1Width    = 320;
            
            header2Xpos     = 0;
            header2Ypos     = header1Height + 1;
            header2Height   = 26;
            header2Width    = 320;

            prevImageW  = 26;
            prevImageH  = 26;    
            
            weekXpos    = 0;
            weekYpos    = header1Height+header2Height + 1;
            CellsXpos   = 0;
            CellsYpos   = header1Height+header2Height+26 + 1;
            optionWidth = 106;
            optionHeight= 26;
            optionXpos  = 0;
            optionYpos  = 240-optionHeight;
            
            eventX1pos  = optionXpos + optionWidth;
            eventY1pos  = optionYpos;
            eventX2pos  = optionWidth*2;
            eventY2pos  = optionYpos+optionHeight;            
            
            exitX1pos   = eventX2pos;
            exitY1pos   = eventY1pos;
            // With optionWidth 106 the three buttons end at 318, leaving the last two pixels of
            // the 320 width outside every button.
            exitX2pos   = optionWidth*3;
            exitY2pos   = eventY2pos;
            
            // Logo at x = (320 - 100) / 2 = 110, y = 214 - 10 = 204.
            logoXpos    = (screenWidth-100)/2;
            logoYpos    = optionYpos - 10;

            popupLabelHeight = 26;
        }    
        
        // The controller is created only after a width branch has filled the static layout and
        // image-name fields, and it is built from today's date.
        cuc = new calendarUiController(new Date());
        // The secondary screens are created once here and reused; the handlers switch the display
        // to them.
        eCanvas= new eventCanvas();        
        eCanvas.setFullScreenMode(true);
        
        tdCanvas=new todoCanvas();        
        tdCanvas.setFullScreenMode(true);       
        
        synCanvas = new syncCanvas();
        synCanvas.setFullScreenMode(true);
        
        au = new aboutUs();
        au.setFullScreenMode(true);

        // Day difference is calculated before the images are read. The main button labels are then
        // set, so the first paint shows Options, Events and Exit.
        cuc.calcCurrAndRefDayDiff();
        cuc.readAllImages();
        setMainWinOptions();
    }
    //*******************************************************************************//
    //paint routine to display Calendar header,Cells,Weeks and Logos
    protected void paint( Graphics g) {    
  
    // When the width has flipped, the landscape message is drawn first; other parts are drawn
    // after it only if their flags are still set.
    if(drawSizeChanged){    
    cuc.landScapeMsg(g); 
    }
        g.setFont(cellFont);
        // Parts are drawn in a fixed order, back to front. The popup is drawn before the bottom
        // buttons, and the cursor and hover buttons come last so they lie on top.
        if(drawHeader12Theme){
            cuc.initBackGroundHeader12Theme(g);
            cuc.displayHeader1(g,header1Xpos,header1Ypos,header1Width,header1Height);
            cuc.displayHeader2(g,header2Xpos,header2Ypos,header2Width,header2Height);    
            
        }        
        if(drawWeeksTheme){
            cuc.initBackGroundWeekDayTheme(g);
            cuc.initWeekLabels(g,cellWidth,borderWidth,cellHeight,weekYpos,weekImageLabel);
        }    
        if(drawCellsTheme){
            cuc.initBackGroundCellTheme(g);
            cuc.printScreenDays(g,cellWidth,borderWidth,cellHeight,CellsYpos,banglaNumberLabel);   
        }    
        if(drawLogoTheme){
            cuc.initBackGroundLogoTheme(g);
            cuc.printLogo(g);
        }    
        if(drawpopUpWindowTheme){
            cuc.printPopupScreen(g);
        }                
       if(drawOptionsTheme){
            cuc.printOptionButtons(g);
        }
        
        if (drawCursorKey){
            cuc.printCursor(g);
        }
        
        if (drawHoverTheme){
            cuc.drawHoverButtons(g); 
        }
        // Clearing the flags after each paint means a later repaint draws nothing new unless a
        // handler set a flag again, except that hover drawing stays on.
        resetCalendarDrawEnables();
    }//end of paint             
    
    //*******************************************************************************//
    public static void resetCalendarDrawEnables(){
        drawHeader12Theme   = false;  
        drawWeeksTheme      = false;
        drawCellsTheme      = false;
        drawLogoTheme       = false;
        drawOptionsTheme    = false;
        drawpopUpWindowTheme= false;
        drawCursorKey       = false;      
    }
    
    /**
     * Restores a full redraw of the month screen. Flags and hover state are reset, the popup is
     * closed from the drawing side and the main button labels come back. Other screens call this
     * before returning to this canvas.
     */
    public static void setCalendarDrawEnables(){
        drawHeader12Theme       = true;  
        drawWeeksTheme          = true;
        drawCellsTheme          = true;
        drawLogoTheme           = true;
        drawOptionsTheme        = true;
        drawHoverTheme          = false;
        
        drawpopUpWindowTheme    = false;
        drawCursorKey           = true;
        
        pointerPressed = false;
        prevImageHover = false;
        nextImageHover=false;
        optImageHover=false;
        eventImageHover=false;
        exitImageHover=false;
        setMainWinOptions();
    }
    
    public static void setMainWinOptions(){
            optStr[0] = "Options";
            optStr[1] = "Events";
            optStr[2] = "Exit"; 
            
            optStrEn[0] = 1; 
            optStrEn[1] = 1;
            optStrEn[2] = 1;
    }
    
    /**
     * Relabels the bar for the open popup. The middle button is disabled with a 0 flag, matching
     * pointerPressed, which only opens Events while the popup is closed.
     */
    public static void setPopUpWinOptions(){
            optStr[0] = "Select";
            optStr[1] = "Events";
            optStr[2] = "Cancel"; 
            
            optStrEn[0] = 1; 
            optStrEn[1] = 0;
            optStrEn[2] = 1;
            
    }
    
    /**
     * Compares the new width with the one captured at construction. A swap between 240 and 320 in
     * either direction shows the landscape message and hides the cursor. Any other size, including
     * a return to the original width, restores the full screen.
     */
    public void sizeChanged(int width,int Height){
if(width == WIDTH320 && screenWidth == WIDTH240)  {
    drawCursorKey =false;
    drawSizeChanged = true;
    repaint();    
}
else if (width == WIDTH240 && screenWidth == WIDTH320){
    drawCursorKey =false;
    drawSizeChanged = true;
    repaint();    
}else{
    drawSizeChanged = false;
    setCalendarDrawEnables();
    repaint();
}

        
        
    }
    
    /**
     * Hit-tests in a fixed order: popup rows first, but only while the popup is open, then the
     * three bottom buttons, then the calendar body through the controller. All bounds are strict,
     * so a touch exactly on an edge falls through to the next test.
     */
    public void pointerPressed(int x, int y) {
        int repaintEnable = 0;
        
        int imgW = optionWidth;
        int imgH = optionHeight;
        int optButX1 = optionXpos;
        int optButX2 = optionXpos+imgW; 
        int optButY1 = optionYpos;
        int optButY2 = optionYpos + imgH;
        
        int eventButX1 = optButX2;
        int eventButX2 = eventButX1+imgW; 
        int eventButY1 = optionYpos;
        int eventButY2 = optionYpos + imgH;

        int exitButX1 = eventButX2;
        int exitButX2 = exitButX1+imgW; 
        int exitButY1 = optionYpos;
        int exitButY2 = optionYpos + imgH;
        
        // The popup is stacked directly above the bar, one label height per option plus one for
        // its header. For example, on 360 with two options: 60 * 3 = 180, so popupY = 580 - 180 =
        // 400. The header spans 400 to 460, the first row 460 to 520 and the second row 520 to
        // 580.
        int popWindowHeight = popupLabelHeight*(cuc.noOfOptions+1); //one extra row for the popup header
        int popupY=optionYpos - popWindowHeight;
        
        int popOptx1=0;
        int popOpty1=popupY;        
        int popOptx2=screenWidth;
        int popOpty2=popOpty1+popupLabelHeight;

        int fstOptx1=0;
        int fstOpty1=popupY+popupLabelHeight;        
        int fstOptx2=screenWidth;
        int fstOpty2=fstOpty1+popupLabelHeight;

        int sndOptx1=0;
        int sndOpty1=fstOpty2;
        int sndOptx2=screenWidth;
        int sndOpty2=sndOpty1+popupLabelHeight;
        
        if (x>popOptx1 && x<popOptx2 && y>popOpty1 && y<popOpty2 && popupWindowActive){ //popup header: nothing to do
            
        }else if(x>fstOptx1 && x<fstOptx2 && y>fstOpty1 && y<fstOpty2 && popupWindowActive){            
                // First popup row: closes the popup and opens the sync screen after preparing it.
                popupWindowActive = false;
                pointerPressed =true;
                optImageHover = true;
                drawHoverTheme = true;
                syncCanvas.initSync();
                syncCanvas.setScreenDrawEnables();
                BanglaCal.display.setCurrent(synCanvas);
            
        }else if(x>sndOptx1 && x<sndOptx2 && y>sndOpty1 && y<sndOpty2 && popupWindowActive){            
                // Second popup row: closes the popup and shows the about screen.
                popupWindowActive = false;
                pointerPressed =true;
                optImageHover = true;
                drawHoverTheme = true;                
               aboutUs.setScreenDrawEnables();
               BanglaCal.display.setCurrent(au);
            
        }else if(x>optButX1 && x<optButX2 && y>optButY1 && y<optButY2){
            System.out.println("Option Button Triggered");
                       
                pointerPressed =true;
                optImageHover = true;
                drawHoverTheme = true;            
                // While the popup is open, the Option button acts as Select and opens the sync
                // screen from its first step. Otherwise it opens the popup and swaps the bar to
                // the popup labels.
                if(popupWindowActive){
                    drawpopUpWindowTheme=false;
                    popupWindowActive=false;
              synCanvas.screenCount = 1;
              syncCanvas.initSync();
              syncCanvas.setScreenDrawEnables();
              BanglaCal.display.setCurrent(synCanvas);
          }else{
                    drawpopUpWindowTheme=true;
                    popupWindowActive=true;
                    
                    setPopUpWinOptions();
                
                }

        }else if (x > eventButX1 && x < eventButX2 && y > eventButY1 && y < eventButY2) {
            System.out.println("start bangla year = " + calendarUiController.startMonthBanglaYear);
              // The events screen opens only when the popup is closed and the controller's
              // starting Bangla year equals 1418. The hover flags are set either way, so the
              // button still shows as pressed.
              if (!popupWindowActive && calendarUiController.startMonthBanglaYear == 1418) {
                eventCanvas.screenCount = 1;
                eventCanvas.setScreenDrawEnables();
                BanglaCal.display.setCurrent(eCanvas);
              }
                
                pointerPressed = true;
                eventImageHover = true;
                drawHoverTheme = true;

        }else if (x > exitButX1 && x < exitButX2 && y > exitButY1 && y < exitButY2) {
            
                pointerPressed = true;
                exitImageHover = true;
                drawHoverTheme = true;
                
                // With the popup closed, Exit closes the to-do list when PIM is supported,
                // ignoring a PIMException. It then hands off to a VservManager's showAtEnd and
                // returns without a repaint. With the popup open it acts as Cancel and restores
                // the month screen.
                if(!popupWindowActive){
                    
                            try {
                                if (todoCanvas.PIMSupport) {
                                    tdCanvas.closeToDoList();
                                }
                            } catch (PIMException pimex) {

                            }
                            configHashTable = new Hashtable();
                            configHashTable.put("appId", "YOUR_VSERV_APP_ID");
                            new VservManager(midlet, configHashTable).showAtEnd();
                            return;
                }else{
                  popupWindowActive = false;
                  setCalendarDrawEnables();
                  repaintEnable = 1;
                  
                  
                }
                
        }else{            
            // Touches outside the buttons go to the controller, whose return value of 1 requests a
            // repaint.
            repaintEnable = cuc.pointerPressed(x,y);
        }
            // Every button branch sets drawHoverTheme, so any button press repaints even when
            // repaintEnable stays 0.
            if(repaintEnable == 1|| drawHoverTheme){
                repaint();
            }
    }   
    
    /**
     * Clears the pressed state and repaints while hover drawing is on, so the hover buttons are
     * drawn again with pointerPressed now false.
     */
    public void pointerReleased(int x, int y){
        pointerPressed = false;
        if(drawHoverTheme){
            repaint();
        }            
    }

    /**
     * A key counts as known if it is a digit, the pound or star key, or maps to any game action on
     * the given canvas. Everything else is treated as a soft key by keyPressed.
     */
    public static boolean isKnownKey(Canvas c, int keyCode) {
            return keyCode >= Canvas.KEY_NUM0 && keyCode <= Canvas.KEY_NUM9 ||
                    keyCode == Canvas.KEY_POUND || keyCode == Canvas.KEY_STAR ||
                            c.getGameAction(keyCode) != 0;
    }

    /**
     * Unknown keys are routed to the soft-key handlers: code -6 goes to the left one and any other
     * code to the right one. Known keys are converted to a game action and passed to the
     * controller, and a true result redraws the cursor.
     */
    protected void keyPressed(int key){
        if (!canvasScreen.isKnownKey(this, key)){
            if (key == KEY_SOFT_LEFT)
                fireLeftSoftCommand();
            else
                fireRightSoftCommand();
            return;
        }
        System.out.println("Left Key:"+key);
        int keyCode =getGameAction(key);
            boolean repaintEnable = cuc.keyPressedHandler(keyCode);        
            if(repaintEnable){
                drawCursorKey = true;
                repaint();
        }
    }    
    /**
     * Left soft key defers to the controller's option handling and redraws with the cursor when it
     * reports a change.
     */
    public void fireLeftSoftCommand(){
        boolean repaintEnable = cuc.OptionButtonTrigger();        
            if(repaintEnable){
                drawCursorKey = true;
                repaint();
        }
    }    
    /**
     * Mirrors the touch Exit button. With the popup closed it closes the to-do list and hands off
     * to the VservManager without a repaint. With it open it cancels the popup and restores the
     * month screen without the cursor. It also sets the controller's cursor position to 38 before
     * repainting.
     */
    public void fireRightSoftCommand(){
        int repaintEnable =0;
        pointerPressed = true;
        exitImageHover = true;
        drawHoverTheme = true;
         System.out.println("Popup Window Status ="+popupWindowActive);
                if(!popupWindowActive){
                            try {
                                if (todoCanvas.PIMSupport) {
                                    tdCanvas.closeToDoList();
                                }
                            } catch (PIMException pimex) {

                            }
                            configHashTable = new Hashtable();
                            configHashTable.put("appId", "YOUR_VSERV_APP_ID");
                            new VservManager(midlet, configHashTable).showAtEnd();
 
                  
                }else{
                  popupWindowActive = false;
                  setCalendarDrawEnables();
                  drawCursorKey = false;   
                  calendarUiController.currentCntrlPostn = 38;
                  repaintEnable=1;
                  repaint();
                }
    }        
    
}//End of Class
