import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;

/** The date rules the calendar rests on, in calendarUiController. */
public class CalendarRulesTest {

    @BeforeClass
    public static void startApp() throws Exception {
        Emulator.start();
    }

    private static Date date(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, 12, 0, 0);
        return c.getTime();
    }

    /** The controller for a date, its Bangla month worked out as at start. */
    private static calendarUiController shownOn(int year, int month, int day) {
        calendarUiController cuc = new calendarUiController(date(year, month, day));
        cuc.calcCurrAndRefDayDiff();
        return cuc;
    }

    private static void assertBangla(int day, int month, int year) {
        assertEquals("Bangla day", day, calendarUiController.startMonthBanglaDay);
        assertEquals("Bangla month", month, calendarUiController.startMonthBanglaMonth);
        assertEquals("Bangla year", year, calendarUiController.startMonthBanglaYear);
    }

    private static void assertEnglishStart(int day, int month, int year) {
        assertEquals(day, calendarUiController.startMonthEngDay);
        assertEquals(month, calendarUiController.startMonthEngMonth);
        assertEquals(year, calendarUiController.startMonthEngYear);
    }

    @Test
    public void dayCountFromTheReferenceDate() {
        assertEquals(0, new calendarUiController(date(2011, 4, 15)).calcCurrAndRefDayDiffMethod2());
        assertEquals(56, new calendarUiController(date(2011, 6, 10)).calcCurrAndRefDayDiffMethod2());
        assertEquals(325, new calendarUiController(date(2012, 3, 5)).calcCurrAndRefDayDiffMethod2());
        // The reference month in a later and in an earlier year.
        assertEquals(5474, new calendarUiController(date(2026, 4, 10)).calcCurrAndRefDayDiffMethod2());
        assertEquals(-360, new calendarUiController(date(2010, 4, 20)).calcCurrAndRefDayDiffMethod2());
    }

    @Test
    public void banglaDayAndMonthOfADate() {
        shownOn(2011, 4, 15);
        assertBangla(1, 1, 1418);
        shownOn(2011, 5, 15);
        assertBangla(31, 1, 1418);
        // The first day of a month, not day 32 of the one before.
        shownOn(2011, 5, 16);
        assertBangla(1, 2, 1418);
        shownOn(2011, 4, 14);
        assertBangla(30, 12, 1417);
    }

    @Test
    public void englishRangeStartsOnTheMonthsFirstDay() {
        shownOn(2011, 6, 10);
        assertEnglishStart(16, 5, 2011);
        // back across the year's end, and into a leap February
        shownOn(2012, 1, 10);
        assertEnglishStart(17, 12, 2011);
        shownOn(2012, 3, 5);
        assertEnglishStart(14, 2, 2012);
    }
}
