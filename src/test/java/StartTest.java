/*
 * Checks that the calendar opens on the Bangla month that holds today and paints its English range
 * and today's date. It also checks that the bundled events for 1418 are stored with 12 records.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;

public class StartTest {

    @Test
    public void startShowsTodaysBanglaMonthAndStoresTheBundledYear() throws Exception {
        canvasScreen calendar = Emulator.start();

        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        // The Bangla year begins on 15 April. For example, 14 April 2011 gives 2011 - 594 = 1417,
        // and 15 April 2011 gives 2011 - 593 = 1418.
        boolean beforeNewYear = today.get(Calendar.MONTH) < Calendar.APRIL
                || today.get(Calendar.MONTH) == Calendar.APRIL && today.get(Calendar.DATE) < 15;
        assertEquals(beforeNewYear ? year - 594 : year - 593, calendarUiController.startMonthBanglaYear);

        // The shown Bangla month's English range holds today.
        Calendar start = Calendar.getInstance();
        // The range is half-open: it runs from the month's first English day up to, but not
        // including, the day numBanglaDays later.
        start.set(calendarUiController.startMonthEngYear, calendarUiController.startMonthEngMonth - 1,
                calendarUiController.startMonthEngDay, 0, 0, 0);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.DATE, calendarUiController.numBanglaDays);
        assertTrue(!today.before(start) && today.before(end));

        // The header names that range, and today's date is in the grid.
        Emulator.Recorder g = Emulator.paint(calendar);
        String[] months = calendarUiController.englishMonthLabel;
        assertTrue(g.text.toString(), g.text.indexOf(calendarUiController.startMonthEngDay + "-"
                + months[calendarUiController.startMonthEngMonth - 1] + "-") == 0);
        // Each drawn string ends in a newline, so a separate line holding only today's day number
        // proves that it is in the grid.
        assertTrue(g.text.indexOf("\n" + today.get(Calendar.DATE) + "\n") > 0);
        assertTrue(g.text.toString().endsWith("Options\nEvents\nExit\n"));

        eventUiController events = new eventUiController();
        // openDB returns the store's record count, here 12, and the store must be closed again
        // before moveRecord reads from it.
        assertEquals(12, events.openDB());
        events.closeDB();
        // After moveRecord, eventName[1] holds the month's name and eventName[2] holds its
        // festivals.
        events.moveRecord(1418, 1);
        assertEquals("Baiksakh", events.eventName[1]);
        assertTrue(events.eventName[2].startsWith("Poila Baisakh"));
    }
}
