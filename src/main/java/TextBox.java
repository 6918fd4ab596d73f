/*
 * Plain holder for a text field's value, position, colour, focus flag and maximum length. It draws
 * nothing and checks nothing, so setText accepts any string, whatever MAX_LENGTH is.
 */
import javax.microedition.lcdui.Font;

public class TextBox {

	private String value; // Stored Data
	/**
	 * Starts at 0 from the constructor, and setMAX_LENGTH stores any value unchecked.
	 */
	private int MAX_LENGTH; //in character
	private int fontColor;
	private Font font;
	private int x = 0;
	private int y = 0;

	private boolean focusControlEn; 

	public TextBox() {
		value = "";
		MAX_LENGTH = 0;
		focusControlEn = false;
	}

	public void setText(String data) {
		this.value = data;

	}

	public String getText() { return value; }
	public void setPosition(int x, int y){
		this.x=x;
		this.y=y;

	}

	public int getX(){
		return x;
	}
	public int getY(){
		return y;
	}

	public void setFocusEnable(boolean enable) { focusControlEn=enable; }
	public boolean getFocusEnable() { return focusControlEn; }

	public void setFontColor(int color){ fontColor=color;}
	public int getFontColor() { return fontColor; }

	public void setMAX_LENGTH(int len){ MAX_LENGTH=len;}
	public int getMAX_LENGTH() { return MAX_LENGTH; }

}
