/*
 * Drives the calendar with key codes only. Arrow keys move the static cursor position, FIRE on
 * next advances the month, and the left soft key opens the options popup that the right soft key
 * closes.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class KeypadTest {

    @Test
    public void arrowsMoveTheCursorFireActsAndSoftKeysOpenAndCancelThePopup() throws Exception {
        canvasScreen calendar = Emulator.start();
        int right = calendar.getKeyCode(Canvas.RIGHT);
        int month = calendarUiController.startMonthBanglaMonth;

        calendar.keyPressed(right);
        assertEquals(1, calendarUiController.currentCntrlPostn); // prev
        calendar.keyPressed(right);
        assertEquals(2, calendarUiController.currentCntrlPostn); // next
        assertEquals(240 - 30 - 5, calendarUiController.currentCursorX);
        calendar.keyPressed(calendar.getKeyCode(Canvas.FIRE));
        // The month wraps from 12 to 1. For example, month 12 gives 12 % 12 + 1 = 1, and month 3
        // gives 4.
        assertEquals(month % 12 + 1, calendarUiController.startMonthBanglaMonth);

        calendar.keyPressed(calendar.getKeyCode(Canvas.DOWN));
        assertEquals(9, calendarUiController.currentCntrlPostn); // top right cell
        calendar.keyPressed(calendar.getKeyCode(Canvas.LEFT));
        assertEquals(8, calendarUiController.currentCntrlPostn);
        assertEquals(5 * 34, calendarUiController.currentCursorX);

        // Opening the popup moves the cursor to Options (38) and relabels the third option as
        // Cancel.
        calendar.keyPressed(canvasScreen.KEY_SOFT_LEFT);
        assertTrue(canvasScreen.popupWindowActive);
        assertEquals(38, calendarUiController.currentCntrlPostn); // Options
        assertEquals("Cancel", canvasScreen.optStr[2]);
        calendar.keyPressed(-7); // right soft key
        assertFalse(canvasScreen.popupWindowActive);
        assertEquals("Exit", canvasScreen.optStr[2]);
        assertTrue(Emulator.showing(canvasScreen.class) == calendar);
    }
}
