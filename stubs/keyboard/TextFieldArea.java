/*
 * Stand-in for the touch keyboard library's text field (keyboard.TextFieldArea), which is not on
 * Maven Central: a box of fixed size that draws its text in its colours.
 */
package keyboard;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class TextFieldArea {

    private final int width;
    private final int height;
    private String text = "";
    private boolean cursorVisible = true;
    private int borderColor;
    private int bkgColor = 0xFFFFFF;
    private int fontColor;

    public TextFieldArea(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setCursorVisible(boolean visible) {
        cursorVisible = visible;
    }

    public void setTextFieldBorderColor(int color) {
        borderColor = color;
    }

    public void setTextFieldBkgColor(int color) {
        bkgColor = color;
    }

    public void setTextFieldFontColor(int color) {
        fontColor = color;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }

    public String getText() {
        return text;
    }

    public void paint(Graphics g, int x, int y) {
        g.setColor(bkgColor);
        g.fillRect(x, y, width, height);
        g.setColor(borderColor);
        g.drawRect(x, y, width - 1, height - 1);
        int clipX = g.getClipX(), clipY = g.getClipY();
        int clipWidth = g.getClipWidth(), clipHeight = g.getClipHeight();
        g.clipRect(x + 1, y + 1, width - 2, height - 2);
        Font font = g.getFont();
        int textY = y + (height - font.getHeight()) / 2;
        g.setColor(fontColor);
        g.drawString(text, x + 3, textY, Graphics.TOP | Graphics.LEFT);
        if (cursorVisible) {
            int cursorX = x + 3 + font.stringWidth(text);
            g.drawLine(cursorX, textY, cursorX, textY + font.getHeight());
        }
        g.setClip(clipX, clipY, clipWidth, clipHeight);
    }
}
