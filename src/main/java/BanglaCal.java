/*
 * Starts the calendar app and puts a full-screen canvasScreen on the display. The first startApp
 * call only sets a static flag and passes a config table holding an appId to
 * VservManager.showAtStart. Each later call runs startMainApp. The static display and cs let other
 * screens, such as aboutUs, switch back to the calendar through callCanvasScreen.
 */
import java.util.Hashtable;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class BanglaCal extends MIDlet
{
	 static Display display;
     public static BanglaCal instance;
     MIDlet midlet;
     Command cmd;
     static canvasScreen canvas;
     static canvasScreen cs;
     static Hashtable configHashTable;
     static  boolean isStartInstanceRunning;
    
  

	public BanglaCal() 
	{
		
	}

	 public void startMainApp(){
   	    
		 		midlet=this;
		 		instance = this;
		         display = Display.getDisplay(this);
		         // Each startMainApp call builds a new canvasScreen, so a second call replaces the
		         // instance that callCanvasScreen shows.
		         cs=new canvasScreen(this);
		        
		         cs.setFullScreenMode(true);
		         display.setCurrent(cs);
		    
		 	
		 }
	 
	 
	 public static void callCanvasScreen(){
		 
		  // Needs startMainApp to have run first, because display and cs are only assigned there.
		  display.setCurrent(cs); 
		 
	 }
	 
	public void pauseApp() {
	
		
	}

	public void destroyApp(boolean arg0) {
		
		configHashTable = new Hashtable();
        configHashTable.put("appId", "YOUR_APP_ID");
        new VservManager(this, configHashTable).showAtEnd();
		
	}
	
	 
	  public void constructorMainApp(){
	}

	

	protected void startApp() {	

		// the first call shows the start ad; later calls start the calendar
	    if(isStartInstanceRunning) {
	      startMainApp();
	      return;
	    }

	    isStartInstanceRunning = true;
        configHashTable = new Hashtable();
        configHashTable.put("appId", "YOUR_APP_ID");
        new VservManager(this, configHashTable).showAtStart();
	
	
		
	}
	 
}
