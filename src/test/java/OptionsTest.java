/*
 * Runs the options popup against the one running app. Every test reopens the popup itself, because
 * a row choice or Cancel closes it.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class OptionsTest {

    private canvasScreen calendar;

    /**
     * Emulator.start launches the MIDlet only once per JVM, so each test gets the same calendar in
     * whatever state the last test left it.
     */
    @Before
    public void startApp() throws Exception {
        calendar = Emulator.start();
    }

    @Test
    public void optionsPopupOpensSyncAndAboutAndCancelCloses() throws Exception {
        calendar.pointerPressed(40, 305); // Options
        assertTrue(canvasScreen.popupWindowActive);
        String shown = Emulator.paint(calendar).text.toString();
        // The check uses indexOf > 0, not startsWith, because the calendar is painted before the
        // popup's text.
        assertTrue(shown, shown.indexOf("Select Options\nSync Events\nAbout Us\nSelect\nEvents\nCancel\n") > 0);

        // The rows sit 30 pixels apart, with Sync Events at y 245 and About Us at y 275.
        calendar.pointerPressed(120, 245); // Sync Events row
        syncCanvas sync = (syncCanvas) Emulator.showing(syncCanvas.class);
        sync.pointerPressed(200, 305); // Back
        Emulator.showing(canvasScreen.class);

        calendar.pointerPressed(40, 305);
        calendar.pointerPressed(120, 275); // About Us row
        ((aboutUs) Emulator.showing(aboutUs.class)).pointerPressed(200, 305); // Back
        Emulator.showing(canvasScreen.class);

        calendar.pointerPressed(40, 305);
        // Cancel takes the spot where Exit stands when the popup is closed.
        calendar.pointerPressed(200, 305); // Cancel
        assertFalse(canvasScreen.popupWindowActive);
        // Closing the popup restores the normal soft key labels at the end of the paint.
        assertTrue(Emulator.paint(calendar).text.toString().endsWith("Options\nEvents\nExit\n"));
        assertSame(calendar, BanglaCal.display.getCurrent());
    }

    @Test
    public void aboutUsOpensAndBackReturns() throws Exception {
        calendar.pointerPressed(40, 305);
        calendar.pointerPressed(120, 275);
        aboutUs about = (aboutUs) Emulator.showing(aboutUs.class);
        String shown = Emulator.paint(about).text.toString();
        assertTrue(shown, shown.indexOf("About US\nThe Bangla Calendar Application") >= 0);
        about.pointerPressed(200, 305); // Back
        assertSame(calendar, Emulator.showing(canvasScreen.class));
    }
}
