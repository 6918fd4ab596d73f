/*
 * Drawing and key logic for the aboutUs page. aboutUs calls readImage once, then on each paint
 * calls the draw methods whose flags are set. Layout reads aboutUs's static screenWidth, headerY
 * and headerH and canvasScreen's option and exit coordinates. The cursor rectangle and control
 * index are static, so they are shared by all instances and can be set through
 * setCurrentCursorPosition or cursorStartPos before any instance exists. Pressing FIRE while
 * control 1 is current leaves for the calendar.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class aboutUsUIController 
{


	Font headerFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);
	Font smallFont=Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
	Font smallFontPlain=Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	Font MediumFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
	Font MediumFontPlain = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
	
	 Image bgImage;
	 /**
	  * Rectangle that printCursor outlines; all four are 0 until one of the setters runs.
	  */
	 static int currentCursorX, currentCursorY, currentCursorWidth, currentCursorHeight;
		
		/**
		 * Only value 1 is acted on by keyPressedHandler, and it is the starting value.
		 */
		static int currentCntrlPostn = 1;
		
		boolean repaintEnable = false;
		
		/**
		 * Places the cursor at canvasScreen's exit position, sized like an option button.
		 */
		public static void cursorStartPos()
		{
			
			currentCursorX = canvasScreen.exitX1pos;
			currentCursorY = canvasScreen.exitY1pos;
			currentCursorWidth = canvasScreen.optionWidth;
			currentCursorHeight = canvasScreen.optionHeight;
		}
	
	public aboutUsUIController() 
	{
		
	}	

	
	public void readImage()
	{
			try{
				// A failed load is swallowed and leaves bgImage null.
				bgImage = Image.createImage("/" + aboutUs.BGThemeId);
			
			}
			catch (Exception e) {
			}
		
	}
	 /**
	  * Uses fixed coordinates for a 640 by 360 area whatever the screen width: a black fill, then
	  * a grey box with a red border holding two blue lines at y 160 and 185.
	  */
	 public void landScapeMsg(Graphics g) 
	 {
		
		 g.setColor(0x000000);
		 g.fillRect(0, 0, 640, 360);
		 
		 g.setFont(calendarUiController.headerFont);
		 g.setColor(0xD6D6D6);
		 g.fillRect(15, 150, 610, 70);
		 g.setColor(0xFF0000);
		 g.drawRect(15, 150, 610, 70);
		 
		 
		 g.setColor(0x3920F3);
		 g.drawString("LandScape Mode is not Supported.",25,160, Graphics.LEFT| Graphics.TOP);
		 g.drawString("Please Switch to Portrait.",25,185, Graphics.LEFT| Graphics.TOP);
		 
		 
	 }
	
	
	public void bgDisplay(Graphics g) 
	{
		g.drawImage(bgImage, aboutUs.headerX, aboutUs.headerY, Graphics.TOP | Graphics.LEFT);
	}
	
	public void headerText(Graphics g) 
	{
		
		int Xpos = aboutUs.screenWidth / 2; int Ypos = aboutUs.headerY; 
		// The 360 test reads syncCanvas.screenWidth and the 240 test reads
		// eventCanvas.screenWidth; the offset is 15, 7 or otherwise 5 pixels below headerY.
		int Yoffset = (syncCanvas.screenWidth == 360) ? 15 : (eventCanvas.screenWidth == 240) ? 7 : 5 ;  
		
		g.drawString("About US", Xpos, (Ypos + Yoffset), Graphics.TOP | Graphics.HCENTER);
	
	}
	
	public void printScreen(Graphics g) 
	{
		// Body text starts just under the header. Each of the four lines advances fontHeight plus
		// 1; for example, with headerH 41 and a font 14 high the lines are drawn at y 46, 61, 76
		// and 91, leaving Ypos at 101. For widths other than 240, 320 and 360, fontHeight stays 0
		// and the lines land on one another.
		int Xpos = 5; int Ypos = aboutUs.headerH;
		int fontHeight = 0;
		if(aboutUs.screenWidth == 240 || aboutUs.screenWidth == 320)
		{
			
		
		g.setFont(smallFontPlain);
		 fontHeight = smallFontPlain.getHeight();
		
		} else if (aboutUs.screenWidth == 360)
		{
			
			g.setFont(MediumFontPlain);
			 fontHeight = MediumFontPlain.getHeight();
		}
		
		g.drawString("The Bangla Calendar Application ", Xpos, (Ypos + 5), Graphics.LEFT | Graphics.TOP);
		Ypos = Ypos + fontHeight + 1;
		g.drawString("shows the traditional solar", Xpos, (Ypos + 5), Graphics.LEFT | Graphics.TOP);
		Ypos = Ypos + fontHeight + 1;
		g.drawString("calendar followed in ", Xpos, (Ypos + 5), Graphics.LEFT | Graphics.TOP);
		Ypos = Ypos + fontHeight + 1;
		g.drawString("West Bengal, India. ", Xpos, (Ypos + 5), Graphics.LEFT | Graphics.TOP);
		Ypos = Ypos + fontHeight + 1;
		
		
		int yOffset =  (aboutUs.screenWidth == 360) ? 10 : (aboutUs.screenWidth == 240) ? 8 : 7 ; 
		



		// Leaves one more font line plus yOffset as the gap above the red box; with the figures
		// above and width 240, Ypos becomes 101 + 14 + 8 = 123.
		Ypos = Ypos + fontHeight + yOffset;
		
		
		g.setColor(0xFF0000);
		
		  if(aboutUs.screenWidth == 240 || aboutUs.screenWidth == 320)
			{
			  g.setFont(smallFont);
			// The box starts at x 3 and is screenWidth minus 9 wide, so its right edge sits 6
			// pixels from the screen edge; its height is three lines of the box font plus yOffset
			// plus 5.
			g.drawRect((Xpos - 2), (Ypos), aboutUs.screenWidth - 9, ((smallFont.getHeight() * 3) + (yOffset + 5)));
			
			}else if(aboutUs.screenWidth == 360)
			{
				g.setFont(MediumFont);
				g.drawRect((Xpos - 2), (Ypos - 1), aboutUs.screenWidth - 9, ((MediumFont.getHeight() * 3) + (yOffset + 5)));
			}
		
		g.setColor(0x000000);
		// Moves the first line inside the box, 2 pixels above the padded start. Each line advances
		// by the height of the font set for the box.
		Ypos = (Ypos + yOffset) - 2;
		Xpos++;
		g.drawString("Developer Name - Eoxys", Xpos, Ypos, Graphics.LEFT | Graphics.TOP);
		Ypos = Ypos + g.getFont().getHeight() + 1;
		g.drawString("Application Name - BanglaCal", Xpos, Ypos, Graphics.LEFT | Graphics.TOP);
		Ypos = Ypos + g.getFont().getHeight() + 1;
		g.drawString("Version No - V1.5", Xpos, Ypos, Graphics.LEFT | Graphics.TOP);
		
	}
	
	public void printCursor(Graphics g)
	{
		g.setColor(0xFF0000);
		g.drawRect(currentCursorX, currentCursorY, currentCursorWidth, currentCursorHeight); 
	}
	
	/**
	 * Sets this class's own static cursor; aboutUs's soft-key path sets calendarUiController's
	 * cursor instead.
	 */
	public static void setCurrentCursorPosition(int getx,int gety,int getw,int geth)
	{
		currentCursorX= getx;
		currentCursorY= gety;
		currentCursorWidth= getw;
		currentCursorHeight= geth;
	}

	/**
	 * Calls eventCanvas.setScreenDrawEnables on every key, then treats only FIRE at control 1,
	 * doing the same calendar switch as aboutUs.fireRightSoftCommand. The result is the
	 * repaintEnable field, which aboutUs uses to decide whether to repaint.
	 */
	public boolean keyPressedHandler(int keyCode)
	{		
		eventCanvas.setScreenDrawEnables(); 
		
		if(keyCode == Canvas.FIRE)
		{
			
			switch(currentCntrlPostn)
			{
				case 1:
				{
					calendarUiController.setCurrentCursorPosition(canvasScreen.optionXpos, canvasScreen.optionYpos, canvasScreen.optionWidth, canvasScreen.optionHeight);
					canvasScreen.setCalendarDrawEnables();
					calendarUiController.currentCntrlPostn = 38;
					BanglaCal.callCanvasScreen();
				}break;
			}
		}
		
		return repaintEnable;
	}
}
