/*
 * Checks that the Events button does nothing outside 1418. In Joystha 1418 it opens the events
 * screen, whose three pages are compared as drawn text. Next and Previous clamp the static page
 * counter between 1 and 3, and Back returns to the calendar.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;

public class EventsScreenTest {

    private static String page(eventCanvas events) throws Exception {
        return Emulator.paint(events).text.toString();
    }

    @Test
    public void eventsOpenOnlyIn1418AndPageThroughTheMonth() throws Exception {
        canvasScreen calendar = Emulator.start();
        calendar.pointerPressed(120, 305); // Events, in today's year
        // The wait gives a screen change time to happen, so the assertSame that follows shows that
        // none did.
        Thread.sleep(200);
        assertSame(calendar, BanglaCal.display.getCurrent());

        Calendar may20 = Calendar.getInstance();
        may20.set(2011, Calendar.MAY, 20);
        calendar.cuc.setDate(may20.getTime());
        // Moving the shown month into 1418 is what lets the second Events tap open the screen.
        calendar.cuc.calcCurrAndRefDayDiff(); // Joystha 1418
        calendar.pointerPressed(120, 305);
        eventCanvas events = (eventCanvas) Emulator.showing(eventCanvas.class);

        String festivals = page(events);
        assertTrue(festivals, festivals.startsWith("Festivals\nJoystha\nBuddha Purnima\n17-May-11\n"
                + "Nazrul Jayanti\n26-May-11\n"));
        // Next sits where the calendar's Events button was, and each tap moves
        // eventCanvas.screenCount by one.
        events.pointerPressed(120, 305); // Next
        String holidays = page(events);
        assertTrue(holidays, holidays.startsWith("Holidays\nJoystha\nBuddha Purnima\n17-May-11\nPrevious"));
        events.pointerPressed(120, 305);
        String days = page(events);
        assertTrue(days, days.startsWith("Marriage Days\n3,10,24\nNew Moon Day\n17\nFull Moon Day\n2,31\n"));
        events.pointerPressed(120, 305); // Next stops at the last page
        assertEquals(3, eventCanvas.screenCount);
        // Three Previous taps from page 3 would pass page 1, so the counter ending at 1 shows that
        // it stops there.
        for (int i = 0; i < 3; i++) {
            events.pointerPressed(40, 305); // Previous stops at the first page
        }
        assertEquals(1, eventCanvas.screenCount);

        events.pointerPressed(200, 305); // Back
        assertSame(calendar, Emulator.showing(canvasScreen.class));
    }
}
