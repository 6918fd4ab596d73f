/*
 * Drives the to-do form through the calendar. It saves, reads back, replaces and deletes a note,
 * and rejects bad dates. Notes are counted in the device's PIM to-do list, and the calendar's
 * to-do icon follows what is stored.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Enumeration;

import javax.microedition.pim.PIM;
import javax.microedition.pim.PIMItem;
import javax.microedition.pim.ToDo;
import javax.microedition.pim.ToDoList;

import keyboard.TouchKeyboard;

import org.junit.Before;
import org.junit.Test;

public class TodoTest {

    private canvasScreen calendar;
    private todoCanvas form;

    @Before
    public void startApp() throws Exception {
        calendar = Emulator.start();
        // The form is the shared static tdCanvas, so every test uses the same instance.
        form = canvasScreen.tdCanvas;
    }

    /** Taps the cell of the shown month's first day twice, which opens its to-do form. */
    private void openFirstDay() throws Exception {
        int cell = calendarUiController.startMonthDayOfWeek - 1;
        int x = 1 + (cell % 7) * 34 + 17;
        int y = 91 + (cell / 7) * 30 + 15;
        calendar.pointerPressed(x, y);
        calendar.pointerPressed(x, y);
        Emulator.showing(todoCanvas.class);
    }

    /** Taps a field, then answers as the touch keyboard does when OK is tapped. */
    private void type(int fieldY, String text) throws Exception {
        form.pointerPressed(50, fieldY);
        Emulator.showing(TouchKeyboard.class);
        int id = fieldY == 75 ? form.subjectId : fieldY == 135 ? form.descId : form.dateId;
        form.okPressed(id, text);
        Emulator.showing(todoCanvas.class);
    }

    /**
     * Items are counted by stepping through the list's enumeration.
     */
    private static int storedToDos() throws Exception {
        int n = 0;
        Enumeration items = PIM.getInstance().openPIMList(PIM.TODO_LIST, PIM.READ_WRITE).items();
        for (; items.hasMoreElements(); items.nextElement()) {
            n++;
        }
        return n;
    }

    @Test
    public void noteIsSavedReadBackMarkedReplacedAndDeleted() throws Exception {
        // Another program's to-do, with no note and no due date, stands first in the list.
        ToDoList list = (ToDoList) PIM.getInstance().openPIMList(PIM.TODO_LIST, PIM.READ_WRITE);
        ToDo other = list.createToDo();
        other.addString(ToDo.SUMMARY, PIMItem.ATTR_NONE, "Call home");
        other.commit();

        int day = calendarUiController.startMonthEngDay;
        int month = calendarUiController.startMonthEngMonth;
        int year = calendarUiController.startMonthEngYear;
        openFirstDay();
        // The form prefills the date as day/month/year, with no zero padding.
        assertEquals(day + "/" + month + "/" + year, todoCanvas.tboxDateStr);
        type(75, "Dentist");
        type(135, "half past ten");
        form.pointerPressed(40, 305); // Save
        Emulator.showing(canvasScreen.class);
        // updToDoIconEn reports whether a note is stored for that English date.
        assertTrue(todoCanvas.updToDoIconEn(day, month, year));
        assertTrue(Emulator.paint(calendar).images.contains(calendar.cuc.toDoImage));

        openFirstDay();
        String shown = Emulator.paint(form).text.toString();
        assertTrue(shown, shown.indexOf("Subject\nDentist\nToDo Note\nhalf past ten\n") >= 0);
        int stored = storedToDos();
        type(75, "Doctor");
        form.pointerPressed(40, 305); // Save replaces the note
        Emulator.showing(canvasScreen.class);
        // An equal count shows that the save replaced the stored note rather than adding a second
        // one.
        assertEquals(stored, storedToDos());

        openFirstDay();
        shown = Emulator.paint(form).text.toString();
        assertTrue(shown, shown.indexOf("Subject\nDoctor\nToDo Note\nhalf past ten\n") >= 0);
        // optStrEn[1] being 1 means Delete is enabled, which here follows the stored note read
        // back.
        assertEquals(1, todoCanvas.optStrEn[1]); // Delete enabled
        form.pointerPressed(120, 305); // Delete
        Emulator.showing(canvasScreen.class);
        assertFalse(todoCanvas.updToDoIconEn(day, month, year));
        assertFalse(Emulator.paint(calendar).images.contains(calendar.cuc.toDoImage));

        openFirstDay();
        // After the delete, the form opens empty for that day.
        assertEquals("", todoCanvas.tboxSubjectStr);
        form.pointerPressed(200, 305); // Back
        assertSame(calendar, Emulator.showing(canvasScreen.class));
    }

    @Test
    public void saveKeepsTheFormOpenOnABadDate() throws Exception {
        // Each case pairs an entered date with the message it should raise. 30/2/2012 fails even
        // though 2012 is a leap year, and 29/2/2011 fails because 2011 is not.
        String[][] cases = {
            {"5/3", "Invalid Date"}, {"/3/2012", "Invalid Date"}, {"5//2012", "Invalid Month"},
            {"5/3/24", "Invalid Year"}, {"x/3/2012", "Invalid Date"}, {"32/3/2012", "Invalid Day"},
            {"5/13/2012", "Invalid Month"}, {"30/2/2012", "Invalid Day"}, {"29/2/2011", "Invalid Day"}};
        int stored = storedToDos();
        openFirstDay();
        for (int i = 0; i < cases.length; i++) {
            type(195, cases[i][0]);
            form.pointerPressed(40, 305); // Save
            assertEquals(cases[i][0], cases[i][1], todoCanvas.displMsg);
            // A rejected date must leave the form showing, with nothing saved.
            assertSame(form, BanglaCal.display.getCurrent());
        }
        assertEquals(stored, storedToDos());

        // The leap day passes, the save returns to the calendar, and the icon is set for that
        // date.
        type(195, "29/2/2012");
        form.pointerPressed(40, 305);
        Emulator.showing(canvasScreen.class);
        assertTrue(todoCanvas.updToDoIconEn(29, 2, 2012));
    }
}
