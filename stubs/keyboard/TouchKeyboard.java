/*
 * Stand-in for the touch keyboard library's keyboard screen (keyboard.TouchKeyboard), which is not
 * on Maven Central: a small working keyboard. Tapping its keys edits the text (letters, digits,
 * space, '/', ':', delete) up to the maximum size; OK hands the text to the listener with the id
 * that resetKeyBoard returned.
 */
package keyboard;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class TouchKeyboard extends Canvas {

    private static final String[] KEYS = {
        "a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o", "p", "q", "r",
        "s", "t", "u", "v", "w", "x", "y", "z", "0", "1", "2", "3", "4", "5", "6", "7", "8", "9",
        " ", "/", ":", "DEL", "OK" };
    private static final int COLUMNS = 8;

    private final TextFieldArea field;
    private final int keyHeight;
    private int x;
    private int y;
    private int backgroundColor;
    private int maxSize = Integer.MAX_VALUE;
    private int transactionId;
    private boolean pointerEnabled;
    private String text = "";
    private VirtualKeyboardListener listener;

    /** size 1 lays the keys out for a 360-wide screen, 0 for a 240-wide one. */
    public TouchKeyboard(int size, int x, int y, boolean pointerEnabled) {
        setFullScreenMode(true);
        keyHeight = size == 1 ? 60 : 30;
        field = new TextFieldArea(getWidth(), keyHeight);
        this.x = x;
        this.y = y;
        this.pointerEnabled = pointerEnabled;
    }

    public void setTextFieldBkgColor(int color) {
        field.setTextFieldBkgColor(color);
    }

    public void setTextFieldBorderColor(int color) {
        field.setTextFieldBorderColor(color);
    }

    public void setTextFieldFontColor(int color) {
        field.setTextFieldFontColor(color);
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void togglePointer() {
        pointerEnabled = !pointerEnabled;
    }

    public void setVirtualKeyboardListener(VirtualKeyboardListener listener) {
        this.listener = listener;
    }

    /** Starts a new entry with empty text and returns its id. */
    public int resetKeyBoard() {
        text = "";
        return ++transactionId;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        if (this.text.length() > maxSize) {
            this.text = this.text.substring(0, maxSize);
        }
        repaint();
    }

    private int keyWidth() {
        return getWidth() / COLUMNS;
    }

    private int keysTop() {
        return y + keyHeight + 4;
    }

    protected void paint(Graphics g) {
        g.setColor(backgroundColor);
        g.fillRect(0, 0, getWidth(), getHeight());
        field.setText(text);
        field.paint(g, x, y);
        int keyWidth = keyWidth();
        for (int i = 0; i < KEYS.length; i++) {
            int keyX = x + (i % COLUMNS) * keyWidth;
            int keyY = keysTop() + (i / COLUMNS) * keyHeight;
            g.setColor(0xDDDDDD);
            g.fillRect(keyX + 1, keyY + 1, keyWidth - 2, keyHeight - 2);
            g.setColor(0x000000);
            String label = KEYS[i].equals(" ") ? "space" : KEYS[i];
            g.drawString(label, keyX + keyWidth / 2, keyY + keyHeight / 4,
                    Graphics.TOP | Graphics.HCENTER);
        }
    }

    protected void pointerPressed(int px, int py) {
        if (!pointerEnabled || px < x || py < keysTop()) {
            return;
        }
        int column = (px - x) / keyWidth();
        int index = ((py - keysTop()) / keyHeight) * COLUMNS + column;
        if (column >= COLUMNS || index >= KEYS.length) {
            return;
        }
        String key = KEYS[index];
        if (key.equals("OK")) {
            if (listener != null) {
                listener.okPressed(transactionId, text);
            }
            return;
        }
        if (key.equals("DEL")) {
            if (text.length() > 0) {
                text = text.substring(0, text.length() - 1);
            }
        } else if (text.length() < maxSize) {
            text = text + key;
        }
        repaint();
    }
}
