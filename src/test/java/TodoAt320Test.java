/*
 * At 320x240, taps the first day's cell twice to open the to-do form. A tap on Subject opens the
 * touch keyboard, and the keyboard's OK answer is fed back to the form.
 */
import static org.junit.Assert.assertEquals;

import keyboard.TouchKeyboard;

import org.junit.Test;

public class TodoAt320Test {

    @Test
    public void tappingAFieldOpensTheTouchKeyboard() throws Exception {
        canvasScreen calendar = Emulator.start("320x240");
        // The cell index is startMonthDayOfWeek - 1, and the grid at this size uses 45 by 27 pixel
        // cells below y 79. The tap lands near the middle of the cell.
        int cell = calendarUiController.startMonthDayOfWeek - 1;
        int x = 1 + (cell % 7) * 45 + 22;
        int y = 79 + (cell / 7) * 27 + 13;
        calendar.pointerPressed(x, y);
        calendar.pointerPressed(x, y);
        todoCanvas form = (todoCanvas) Emulator.showing(todoCanvas.class);

        form.pointerPressed(50, 70); // Subject
        Emulator.showing(TouchKeyboard.class);
        // okPressed is called directly with the field's id, as the keyboard's OK would call it.
        form.okPressed(form.subjectId, "Dentist");
        Emulator.showing(todoCanvas.class);
        assertEquals("Dentist", todoCanvas.tboxSubjectStr);
    }
}
