import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;

public class MonthBrowsingTest {

    /**
     * clear() zeroes the time fields, so two starts built this way compare equal by getTime().
     */
    private static Calendar englishStart() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(calendarUiController.startMonthEngYear, calendarUiController.startMonthEngMonth - 1,
                calendarUiController.startMonthEngDay);
        return c;
    }

    /**
     * A tap here is a press followed by a release at the same point.
     */
    private static void tap(canvasScreen calendar, int x, int y) {
        calendar.pointerPressed(x, y);
        calendar.pointerReleased(x, y);
    }

    @Test
    public void prevAndNextMoveOneBanglaMonthAcrossTheYear() throws Exception {
        canvasScreen calendar = Emulator.start();
        // At most 12 next taps always reach Chaitra (12) from any starting month.
        for (int i = 0; i < 12 && calendarUiController.startMonthBanglaMonth != 12; i++) {
            tap(calendar, 220, 45); // next
        }
        assertEquals(12, calendarUiController.startMonthBanglaMonth);
        int year = calendarUiController.startMonthBanglaYear;
        Calendar chaitra = englishStart();
        int chaitraDays = calendarUiController.numBanglaDays;

        tap(calendar, 220, 45); // next
        assertEquals(1, calendarUiController.startMonthBanglaMonth);
        assertEquals(year + 1, calendarUiController.startMonthBanglaYear);
        // Baisakh should start exactly numBanglaDays after Chaitra's first day, as read before the
        // move.
        Calendar baisakh = (Calendar) chaitra.clone();
        baisakh.add(Calendar.DATE, chaitraDays);
        assertEquals(baisakh.getTime(), englishStart().getTime());

        // Going back must restore the same Chaitra start, not one worked out afresh differently.
        tap(calendar, 20, 45); // prev
        assertEquals(12, calendarUiController.startMonthBanglaMonth);
        assertEquals(year, calendarUiController.startMonthBanglaYear);
        assertEquals(chaitra.getTime(), englishStart().getTime());
    }
}
