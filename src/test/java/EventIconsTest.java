/*
 * Sets the calendar to Joystha 1418, a month whose event icons come from the bundled event.xml. It
 * checks the icon code the controller returns for single days and the icon images a paint draws.
 * It then steps back two months into 1417 and checks that icons are turned off and none are drawn.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;

public class EventIconsTest {

    @Test
    public void a1418MonthShowsItsStoredIconsAndAnEarlierYearNone() throws Exception {
        canvasScreen calendar = Emulator.start();
        Calendar may20 = Calendar.getInstance();
        may20.set(2011, Calendar.MAY, 20);
        // The date must be set before calcCurrAndRefDayDiff runs, because that call works out the
        // shown Bangla month from it.
        calendar.cuc.setDate(may20.getTime());
        calendar.cuc.calcCurrAndRefDayDiff();
        assertEquals(2, calendarUiController.startMonthBanglaMonth); // Joystha 1418

        // event.xml: marriage days 3,10,24, new moon 17, full moon 2,31
        assertEquals(1, eventUiController.getEventsIconEn(2));
        // The argument is the day minus one, and the result is 1 for marriage, 2 for new moon, 3
        // for full moon and 0 for none. For example, 16 gives day 17, a new moon, so the result is
        // 2; 3 gives day 4, which has no event, so the result is 0.
        assertEquals(2, eventUiController.getEventsIconEn(16));
        assertEquals(3, eventUiController.getEventsIconEn(1));
        assertEquals(3, eventUiController.getEventsIconEn(30));
        assertEquals(0, eventUiController.getEventsIconEn(3));
        Emulator.Recorder g = Emulator.paint(calendar);
        assertTrue(g.images.contains(calendar.cuc.vivahaImage));
        assertTrue(g.images.contains(calendar.cuc.amabasyaImage));
        assertTrue(g.images.contains(calendar.cuc.pournimaImage));

        // Both taps go to the same prev spot, and each moves one Bangla month back.
        calendar.pointerPressed(20, 45); // prev: Baisakh 1418
        calendar.pointerPressed(20, 45); // prev: Chaitra 1417
        assertEquals(1417, calendarUiController.startMonthBanglaYear);
        assertFalse(calendar.cuc.drawEventLabelIcons);
        g = Emulator.paint(calendar);
        assertFalse(g.images.contains(calendar.cuc.pournimaImage));
        assertFalse(g.images.contains(calendar.cuc.vivahaImage));
    }
}
