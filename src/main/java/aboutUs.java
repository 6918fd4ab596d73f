/*
 * Full-screen About page. The constructor picks image names and header height for screen widths
 * 240, 320 or 360 and loads them, and paint draws the page through an aboutUsUIController. Drawing
 * is gated by static flags that paint clears at its end, so a later repaint draws only what
 * sizeChanged or keyPressed switched back on. A tap on the third option button and the right soft
 * key both return to the calendar canvasScreen through BanglaCal.callCanvasScreen.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class aboutUs extends Canvas
{

	/**
	 * Set only for the three listed widths; for any other width they stay empty strings and
	 * headerH stays 0.
	 */
	static String BGThemeId = "", optionButtonId = "", optionButtonHovId = "";
	static int screenWidth, screenHeight; 
	static int WIDTH240 = 240, WIDTH320 = 320, WIDTH360 = 360;
	
	static boolean BGTheme = true, optionTheme = true;
	static boolean HeaderText = true, bodyText = true;
	
	static int headerX, headerY, headerH;
	
	static Image optionImage = null, optionHoverImage = null;
	static boolean drawSizeChanged = false;
	
	
	static boolean drawCursorKey = true;
	/**
	 * The one raw code keyPressed treats as the left soft key; every other code that isKnownKey
	 * rejects is handled as the right soft key.
	 */
	static int KEY_SOFT_LEFT = -6;

	
	
	

	aboutUsUIController auc;
	
	public aboutUs() 
	{
		 // Kept in statics because aboutUsUIController reads screenWidth for its layout.
		 screenWidth=getWidth();
		 screenHeight=getHeight();
		 
			 if (screenWidth == WIDTH360)
			 {
				 BGThemeId = "bannerBlue360.png";
				 optionButtonId = "optionButton360.png"; 
				 optionButtonHovId = "optionHovButton360.png";
				 headerX = 0; headerY = 0; headerH = 61;
				 
			 } else if(screenWidth == WIDTH240)
			 {
				 BGThemeId = "bannerBlue240.png";
				 optionButtonId = "optionButton240.png";
				 optionButtonHovId = "optionHovButton240.png";
				 headerX = 0; headerY = 0; headerH = 41;
				 
			 } else if (screenWidth == WIDTH320 )
			 {
				 BGThemeId = "bannerBlue320.png";
				 optionButtonId = "optionButton320.png";
				 optionButtonHovId = "optionHovButton320.png";
				 headerX = 0; headerY = 0; headerH = 31;
				
			 }
		

		auc = new aboutUsUIController();
		
		auc.readImage();
		readOptionImages();
	}
	
	public void readOptionImages()
	{
		try
		{
			optionImage = Image.createImage("/"+optionButtonId);
			optionHoverImage = Image.createImage("/"+optionButtonHovId);
		}
		catch(Exception e){};
	}
	
	protected void paint(Graphics g) 
	{
		if(drawSizeChanged)
		{
			auc.landScapeMsg(g);
		}
		if(BGTheme)
		{
			auc.bgDisplay(g);
		}

		if (HeaderText) 
		{
			auc.headerText(g);
		}
		
		if(bodyText)
		{
			auc.printScreen(g);
		}
		if(optionTheme)
		{
			printOptionButtons(g);
		}
		
		if(drawCursorKey)
		{
			auc.printCursor(g);
		}
		
		// After this, a repaint draws nothing new unless a flag was set again; drawSizeChanged is
		// not cleared here, so the landscape message returns on every paint until
		// setScreenDrawEnables runs.
		resetCalendarDrawEnables();
	}
	public static void resetCalendarDrawEnables()
	{
		BGTheme = false;
		HeaderText = false;
		bodyText = false;
		optionTheme = false;
		drawCursorKey = false;
	}
	
	public static void setScreenDrawEnables()
	{
		BGTheme = true;
		HeaderText = true;
		bodyText = true;
		optionTheme = true;
		drawSizeChanged = false;
		drawCursorKey = true;
	}
	
	/**
	 * Only a swap between 240 and 320 relative to the width read in the constructor counts as
	 * rotation: it hides the cursor and shows the landscape message. For example, started at 240,
	 * a new width of 320 shows the message, and going back to 240 re-enables the full page.
	 */
	public void sizeChanged(int width, int Height)
	{
		if((width == WIDTH320) && ( screenWidth == WIDTH240))
		{
			drawCursorKey = false;
			drawSizeChanged = true;
			
			repaint();
		} else if ((width == WIDTH240) && ( screenWidth == WIDTH320))
		{
			drawCursorKey = false;
			drawSizeChanged = true;
			
			repaint();
		} else
		{
			setScreenDrawEnables();
			repaint();
		}
	}
	
	public void pointerPressed(int x,int y)
	{
		
		
		int imgW = canvasScreen.optionWidth;
		int imgH = canvasScreen.optionHeight;
		
		// the third option button ("Back")
		int backButX1 = imgW * 2;
		int backButX2 = backButX1 + imgW;
		int backButY1 = canvasScreen.optionYpos;
		int backButY2 = canvasScreen.optionYpos + imgH;
		
		
		if((x > backButX1 && x< backButX2))
		{
			if((y > backButY1 && y < backButY2))
			{
				canvasScreen.setCalendarDrawEnables();
				BanglaCal.callCanvasScreen();
				
			}
		}
		
	}
	
	/**
	 * Draws three copies of the button image side by side from optionXpos, each shifted 1 pixel
	 * right. Only Back is drawn in black; Previous and Next are grey, matching pointerPressed,
	 * which reacts only to the third button.
	 */
	public void printOptionButtons(Graphics g)
	{

		int Xoffset = canvasScreen.optionWidth;
		int Yoffset = 0; 
		
		
		int Xpos = canvasScreen.optionXpos; int Ypos = canvasScreen.optionYpos; 
		


		g.drawImage(optionImage, ( Xpos + 1 ), Ypos, Graphics.TOP | Graphics.LEFT);
		g.drawImage(optionImage, ( Xpos + Xoffset + 1), Ypos, Graphics.TOP | Graphics.LEFT);
		g.drawImage(optionImage, (Xpos + (2 * Xoffset) + 1), Ypos, Graphics.TOP | Graphics.LEFT);

		

		String prevStr = "Previous";
		String backStr = "Back";
		String nextStr = "Next";

		// Xoffset is now half an image width, so an 80-pixel image puts the label centres at 40,
		// 120 and 200 past Xpos.
		Xoffset = optionImage.getWidth()/2;

		if(screenWidth == WIDTH360)
			Yoffset = 14;
		else if(screenWidth == WIDTH240)
			Yoffset = 4;
		else
			Yoffset = 3;


		g.setFont(canvasScreen.header2Font);
		g.setColor(0x999999);
		
		g.drawString(prevStr, (Xpos + Xoffset), (Ypos + Yoffset), Graphics.TOP | Graphics.HCENTER);

		Xoffset = Xoffset +  optionImage.getWidth();
		g.setColor(0x999999);
		g.drawString(nextStr, (Xpos + Xoffset), (Ypos + Yoffset), Graphics.TOP | Graphics.HCENTER);

		Xoffset = Xoffset + optionImage.getWidth();
		g.setColor(0x000000);
		g.drawString(backStr, (Xpos + Xoffset), (Ypos + Yoffset), Graphics.TOP | Graphics.HCENTER);
		
		// Restores the calendar's cell font for whatever draws after the buttons.
		g.setFont(canvasScreen.cellFont);
	}
	
	
	
	/**
	 * Accepts digit keys, pound, star, or any code the canvas maps to a game action; anything else
	 * goes to the soft-key branch of keyPressed.
	 */
	public static boolean isKnownKey(Canvas canvas, int keyCode ) {
		return ((keyCode >= Canvas.KEY_NUM0 && keyCode <= Canvas.KEY_NUM9 )
		|| keyCode == Canvas.KEY_POUND || keyCode == Canvas.KEY_STAR
		|| canvas.getGameAction(keyCode) != 0  );
		}
	
	protected void keyPressed(int key)
	{
		if(!isKnownKey(this, key))
		{
			if(key == KEY_SOFT_LEFT)
			{
				System.out.println("Left");
			}else
			{
				fireRightSoftCommand();
			}
		}else
		{
		// Converted to a game action because keyPressedHandler compares against Canvas.FIRE.
		key = getGameAction(key);
		
		boolean repaintEnable;
		repaintEnable = auc.keyPressedHandler(key);
		 if(repaintEnable)
		 {
			 drawCursorKey = true;
				 repaint();
		 }
		}
		
		
	}
	
	/**
	 * Sets the calendar cursor to the option button area, the calendar draw flags and control
	 * position 38 before switching displays, so the calendar's first paint uses them.
	 */
	public void fireRightSoftCommand()
	{
		calendarUiController.setCurrentCursorPosition(canvasScreen.optionXpos, canvasScreen.optionYpos, canvasScreen.optionWidth, canvasScreen.optionHeight);
		canvasScreen.setCalendarDrawEnables();
		calendarUiController.currentCntrlPostn = 38;
		BanglaCal.callCanvasScreen();
	}

}
