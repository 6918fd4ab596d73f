/*
 * Shows a paged event list on a MIDP Canvas with Previous, Next and Back option buttons, choosing
 * image names and layout sizes from the screen width when it is built. Painting is driven by
 * static flags: paint draws only the layers whose flags are set and then clears most of them, so
 * each touch or key handler sets the flags it needs before calling repaint. The handlers move
 * screenCount within 1..noOfScreens and pass drawing and cursor movement to an eventUiController.
 * Back and the right soft key return to the calendar through canvasScreen and BanglaCal.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class eventCanvas extends Canvas 
{

	static Font fontName = Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_PLAIN,Font.SIZE_SMALL);
	
	static Font fontBold = Font. getFont(Font.FACE_MONOSPACE,Font.STYLE_BOLD,Font.SIZE_SMALL);
	static String themeImageId;
	
	static int screenWidth,screenHeight;
	static String optionButtonId,optionButtonHovId;
	
	private eventUiController ec;
	public String fileName = "/event.xml";
	
	/**
	 * Layout values filled in by the constructor for widths 360, 240 and 320 only; for any other
	 * width they keep their defaults and the image names stay null. For example, eventHeaderX1 is
	 * 360 - 120 = 240 at width 360, and 320 - 80 = 240 at width 320.
	 */
	static int eventHeaderX,eventHeaderY,eventHeaderX1,eventHeaderY1,eventWidth,eventHeight;
	
	static String festivalImageLabel,holidayImageLabel,pournimaImageLabel,amabasyaImageLabel,vivahImageLabel;
	
	
	/**
	 * Current page number, 1-based; every handler that changes it clamps it back into
	 * 1..noOfScreens.
	 */
	static int screenCount=1;
	static int noOfScreens = 3;
	
	Image optionImage = null;
	Image optionHoverImage = null;
	
	
	/**
	 * The draw flags are static, so they are shared by every instance and survive between paints;
	 * handlers set them and paint clears them.
	 */
	static boolean drawScreenTheme = true;
	static boolean drawOptionsTheme = true;
	static boolean drawHoverTheme = false;
	static boolean pointerPressed = false;
	
	static boolean prevImageHover = false;	
	static boolean nextImageHover = false;
	static boolean backImageHover = false;
	
    static boolean drawSizeChanged = false;
    static boolean drawCursorKey = true;
    
    /**
     * Only this code counts as the left soft key in keyPressed; any other key that isKnownKey
     * rejects is handled as the right soft key.
     */
    static int KEY_SOFT_LEFT            = -6;
    
	MIDlet midlet;
	canvasScreen canvas;
	
	
		
		public eventCanvas()
		{
			screenWidth = this.getWidth();
			screenHeight = this.getHeight();
			
			if(screenWidth == 360)
			{
				themeImageId = "bgEventList360.png";
				optionButtonId = "optionButton360.png";
				optionButtonHovId = "optionHovButton360.png";
				
				festivalImageLabel = "star60.png";
				holidayImageLabel = "star60.png";
				pournimaImageLabel = "pournima60.png";
				amabasyaImageLabel = "amabasya60.png";
				vivahImageLabel = "vivah60.png";
				
				eventHeaderX = 0; eventHeaderY = 60;
				eventHeaderX1 = screenWidth - screenWidth / 3; eventHeaderY1 = eventHeaderY;
				
				eventWidth = 360;
				eventHeight =60;
			}
			else if(screenWidth == 240)
			{
				themeImageId = "bgEventList240.png";
				optionButtonId = "optionButton240.png";
				optionButtonHovId = "optionHovButton240.png";
				
				festivalImageLabel = "star30.png";
				holidayImageLabel = "star30.png";
				pournimaImageLabel = "pournima30.png";
				amabasyaImageLabel = "amabasya30.png";
				vivahImageLabel = "vivah30.png";
				
				eventHeaderX = 0; eventHeaderY = 30;
				eventHeaderX1 = screenWidth - screenWidth / 3; eventHeaderY1 = eventHeaderY;
				
				eventWidth = 240;
				eventHeight =30;
			}
			else if(screenWidth == 320)
			{
				themeImageId = "bgEventList320.png";
				optionButtonId = "optionButton320.png";
				optionButtonHovId = "optionHovButton320.png";
				
				festivalImageLabel = "star19.png";
				holidayImageLabel = "star19.png";
				pournimaImageLabel = "pournima19.png";
				amabasyaImageLabel = "amabasya19.png";
				vivahImageLabel = "vivah19.png";
				
				eventHeaderX = 0; eventHeaderY = 26;
				eventHeaderX1 = screenWidth - screenWidth / 4; eventHeaderY1 = eventHeaderY;
				
				eventWidth = 320;
				eventHeight =19;
			}

			// The option images are loaded after the width branch because their resource paths are
			// built from the ids chosen there; a load failure is caught and leaves the image
			// fields null.
			ec = new eventUiController();
			readOptionImages();
		}
		
		public void readOptionImages()
		{		
				try
				{
					optionImage = Image.createImage("/"+optionButtonId);
					optionHoverImage = Image.createImage("/"+optionButtonHovId);
				}
				catch(Exception e){}
				
		}
		protected void paint(Graphics g)
		{
			if(drawSizeChanged)
				ec.landScapeMsg(g);
			
			g.setColor(0);
			if(drawScreenTheme)
			{
				ec.bgThemeImage(g,themeImageId);
				ec.paintScreen(g,screenCount);
			}
			
			if(drawOptionsTheme)
				printOptionButtons(g);
			
			if(drawHoverTheme)
				drawHoverButtons(g);
			
			if(drawCursorKey)
			{
            	ec.printCursor(g);  
			}		  
			// Clearing the flags here means a later repaint, such as the one from pointerReleased,
			// redraws only the hover layer unless a handler sets the flags again; drawHoverTheme
			// is not cleared here but by drawHoverButtons.
			resetScreenDrawEnables();
		}
	
		public static void resetScreenDrawEnables()
		{
			drawScreenTheme = false;
			drawOptionsTheme = false;
			drawCursorKey = false;
		}
		
		public static void setScreenDrawEnables()
		{
			drawScreenTheme = true;
			drawOptionsTheme = true;
			drawHoverTheme = false;
			pointerPressed = false;
			prevImageHover = false;	
			nextImageHover = false;
			backImageHover = false;
			drawCursorKey = true;
		}
				
		/**
		 * A switch between widths 240 and 320, measured against the width read at construction,
		 * shows the landscape message and hides the cursor. Any other width clears the message and
		 * turns on a full redraw.
		 */
		public void sizeChanged(int width,int Height)
		{
			if(width == 320 && this.screenWidth == 240) {
				drawCursorKey = false;
				drawSizeChanged  = true;
				repaint();
			}
			else if(width == 240 && this.screenWidth == 320) {
				drawCursorKey = false;
				drawSizeChanged  = true;
				repaint();
			}
			else {
				drawSizeChanged  = false;
				setScreenDrawEnables();
				repaint();
			}
		}
		
	public void pointerPressed(int x, int y)
	{		
		    boolean repaintEnable = false;
		    
			// The three buttons sit side by side, each optionWidth wide, starting at optionXpos,
			// and the bounds are exclusive. With optionXpos 0 and width 80, Previous spans 1..79,
			// Next 81..159 and Back 161..239, so a tap at x = 80 hits nothing.
			int imgW = canvasScreen.optionWidth;
			int imgH = canvasScreen.optionHeight;
			int prvButX1 = canvasScreen.optionXpos, prvButX2 = canvasScreen.optionXpos + imgW;
			int prvButY1 = canvasScreen.optionYpos, prvButY2 = canvasScreen.optionYpos + imgH;
			
			int nextButX1 = prvButX2, nextButX2 = nextButX1 + imgW;
			int nextButY1 = canvasScreen.optionYpos , nextButY2 = canvasScreen.optionYpos + imgH;
			
			int backButX1 = nextButX2, backButX2 = backButX1 + imgW;
			int backButY1 = canvasScreen.optionYpos , backButY2 = canvasScreen.optionYpos + imgH;
					
			if(x > prvButX1 && x < prvButX2 && y > prvButY1 && y < prvButY2) {
				repaintEnable = true;
				screenCount--;
			    // On page 1, Previous keeps the count at 1 and skips the full redraw, but the
			    // hover flag set below still makes the button repaint.
			    if(screenCount < 1) { 
			    	screenCount = 1;
			    	repaintEnable = false;
			    }
				pointerPressed = true;
				prevImageHover = true;
				drawHoverTheme = true;
				if(repaintEnable)
				{
					drawScreenTheme = true;
					drawOptionsTheme = true;
				}
			}	
			else if(x > nextButX1 && x < nextButX2 && y > nextButY1 && y < nextButY2) {		
				repaintEnable = true;
				screenCount++;
				if(screenCount > noOfScreens) {
					screenCount = noOfScreens;
					repaintEnable = false;
				}
				pointerPressed = true;
				nextImageHover = true; 
				drawHoverTheme = true;
				if(repaintEnable)
				{
					drawScreenTheme = true;
					drawOptionsTheme = true;
				}
			}			
			else if(x > backButX1 && x < backButX2 && y > backButY1 && y < backButY2) {	
				pointerPressed = true;
				backImageHover = true; 
				drawHoverTheme = true;				
				// Back switches the display to the calendar screen instead of changing the page.
				canvasScreen.setCalendarDrawEnables();
				BanglaCal.callCanvasScreen();					
			}
			
			// Every hit sets drawHoverTheme, so any hit repaints; a tap outside the buttons
			// repaints only if a hover from before is still pending.
			if((repaintEnable == true)||(drawHoverTheme)) {
				repaint();
			}
		}
		
		public void pointerReleased(int x, int y)
		{		
			// After release, the repaint lets drawHoverButtons draw the normal button image and
			// clear the hover flags.
			pointerPressed = false;
			if(drawHoverTheme)
				repaint();
		}
		
		/**
		 * Draws the three button images at optionWidth steps, shifted 1 px right, then centers
		 * each label at half-image-width steps. The label offset from the top is 14, 4 or 3 px by
		 * screen width. Previous is grey (0x999999) on page 1 and Next is grey on the last page,
		 * to mark the direction that cannot move.
		 */
		public void printOptionButtons(Graphics g)
		{
			int Xoffset = canvasScreen.optionWidth,Yoffset = 0;
			int Xpos = canvasScreen.optionXpos,Ypos=canvasScreen.optionYpos;
			
			g.drawImage(optionImage,Xpos+1,Ypos,Graphics.TOP|Graphics.LEFT);
			g.drawImage(optionImage,(Xpos+Xoffset)+1,Ypos,Graphics.TOP|Graphics.LEFT);
			g.drawImage(optionImage,(Xpos+2*Xoffset)+1,Ypos,Graphics.TOP|Graphics.LEFT);
			
			String prevStr = "Previous";
			String nextStr = "Next";
		    String backStr = "Back";
			
			Xoffset = optionImage.getWidth()/2;
			Yoffset = (screenWidth == 360)?14:((screenWidth == 240)?4:3);		
			g.setFont(canvasScreen.header2Font);
			int oldCol = g.getColor();
			if(screenCount == 1)
			  g.setColor(0x00999999);
			else		
			  g.setColor(0x00000000);
			g.drawString(prevStr,Xpos+Xoffset,Ypos+Yoffset,Graphics.HCENTER|Graphics.TOP);
			
			Xoffset += optionImage.getWidth();
			if(screenCount == noOfScreens)  
			  g.setColor(0x00999999);
			else
			  g.setColor(0x00000000);
			
			g.drawString(nextStr,Xpos+Xoffset,Ypos+Yoffset,Graphics.HCENTER|Graphics.TOP);
			
			Xoffset += optionImage.getWidth();
			g.setColor(0x00000000);
			g.drawString(backStr,Xpos+Xoffset,Ypos+Yoffset,Graphics.HCENTER|Graphics.TOP);
			
			g.setFont(canvasScreen.cellFont);
			// Restores the font and color so later drawing by the controller is not affected.
			g.setColor(oldCol);
		}
			
		/**
		 * Redraws only the one button marked as hovered, in the order Previous, Next, Back, using
		 * the pressed image while the pointer is down and the normal image after release. The
		 * label is placed with the same offsets as in printOptionButtons.
		 */
		public void drawHoverButtons(Graphics g)
		{
			int imgW = optionImage.getWidth();
				
			if(prevImageHover) {
		    	int Xoffset = canvasScreen.optionWidth,Yoffset = 0;
				int Xpos = canvasScreen.optionXpos,Ypos=canvasScreen.optionYpos;
				int oldCol = g.getColor();
				if(pointerPressed)
					g.drawImage(optionHoverImage,Xpos+1,Ypos,Graphics.TOP|Graphics.LEFT);
				else
					g.drawImage(optionImage,Xpos+1,Ypos,Graphics.TOP|Graphics.LEFT);
				String optStr = "Previous";
				
				Xoffset = imgW/2;
				Yoffset = (screenWidth == 360)?14:((screenWidth == 240)?4:3);	
				g.setFont(canvasScreen.header2Font);	
				if(screenCount == 1)
					g.setColor(0x00999999);
				else		
					g.setColor(0x00000000);				
				g.drawString(optStr,Xpos+Xoffset,Ypos+Yoffset,Graphics.HCENTER|Graphics.TOP);				
		      	g.setColor(oldCol);
			}
			else if(nextImageHover) {
				int Xoffset = canvasScreen.optionWidth,Yoffset = 0;
				int Xpos = canvasScreen.optionXpos,Ypos=canvasScreen.optionYpos;
					
				if(pointerPressed)	
					g.drawImage(optionHoverImage,(Xpos+Xoffset)+1,Ypos,Graphics.TOP|Graphics.LEFT);
				else
					g.drawImage(optionImage,(Xpos+Xoffset)+1,Ypos,Graphics.TOP|Graphics.LEFT);
				String optStr = "Next";
				
				Xoffset = imgW + imgW/2;
				Yoffset = (screenWidth == 360)?14:((screenWidth == 240)?4:3);
				g.setFont(canvasScreen.header2Font);
				int oldCol = g.getColor();
				if(screenCount == noOfScreens)  
					g.setColor(0x00999999);
				else
					g.setColor(0x00000000);
				
				g.drawString(optStr,Xpos+Xoffset,Ypos+Yoffset,Graphics.HCENTER|Graphics.TOP);
				g.setColor(oldCol);
			}
			else if(backImageHover) {
				int Xoffset = canvasScreen.optionWidth,Yoffset = 0;
				int Xpos = canvasScreen.optionXpos,Ypos=canvasScreen.optionYpos;
				
				if(pointerPressed)
					g.drawImage(optionHoverImage,(Xpos+2*Xoffset)+1,Ypos,Graphics.TOP|Graphics.LEFT);
				else
					g.drawImage(optionImage,(Xpos+2*Xoffset)+1,Ypos,Graphics.TOP|Graphics.LEFT);
				String optStr = "Back";
						    
				Xoffset = imgW*2 + imgW/2;
				Yoffset = (screenWidth == 360)?14:((screenWidth == 240)?4:3);
				g.setFont(canvasScreen.header2Font);
				int oldCol = g.getColor();
			    g.setColor(0x00000000);
				g.drawString(optStr,Xpos+Xoffset,Ypos+Yoffset,Graphics.HCENTER|Graphics.TOP);
				g.setColor(oldCol);
			}
			// The hover flags are cleared only once the pointer is up, so the normal-image draw
			// done on release is the last hover draw.
			if(!pointerPressed) {
				
				drawHoverTheme = false;
				prevImageHover = false;
				backImageHover = false;
				nextImageHover = false;
			}	
	}
		
	/**
	 * Digits, '#', '*' and any key that maps to a game action count as known; keyPressed handles
	 * every other code as a soft key.
	 */
	public static boolean isKnownKey(Canvas canvas, int keyCode)
	{
		return ( keyCode >= Canvas.KEY_NUM0 && keyCode <= Canvas.KEY_NUM9 )
		|| keyCode == Canvas.KEY_POUND || keyCode == Canvas.KEY_STAR
		|| canvas.getGameAction(keyCode) != 0;
	}

	protected void keyPressed(int key)
	{

		if (!isKnownKey(this,key))
		{				
			if ( key == KEY_SOFT_LEFT ) {    	
				fireLeftSoftCommand();
		    }
		    else {  	
		    	fireRightSoftCommand();
		    }
		}
		else
		{		    
			// Only the game action reaches the controller, which returns whether the cursor change
			// needs a repaint.
			int keyCode = getGameAction(key);
						
			boolean repaintEnable = ec.keyPressedHandler(keyCode);
			if(repaintEnable)
			{
				drawCursorKey = true;
				repaint();
			}
		}
	 }

	 /**
	  * Works like a tap on Previous, but repaintEnable stays true even when the page is already 1,
	  * so the screen, buttons and cursor are always redrawn. The hover flag is set while
	  * pointerPressed may be false, so the next paint draws the normal image and clears the hover.
	  */
	 public void fireLeftSoftCommand()
	 {
		boolean repaintEnable = true;	
		    screenCount--;
		    if(screenCount < 1) { 
		    	screenCount = 1;
		    	repaintEnable = true;
		    }
		
		   prevImageHover = true;
		   drawHoverTheme = true;
			
		   if(repaintEnable)
		   {
				drawScreenTheme = true;
				drawOptionsTheme = true;
				drawCursorKey = true;
				repaint();
		   }
	 }
		 
	/**
	 * Leaves the event list for the calendar, as the Back button does, after setting the
	 * calendar's draw flags.
	 */
	public void fireRightSoftCommand()
	{		
		canvasScreen.setCalendarDrawEnables();
		BanglaCal.callCanvasScreen();
	}
}
