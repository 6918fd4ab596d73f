/*
 * Taps Exit and waits up to 5 s (200 × 25 ms) for the emulator's current MIDlet to stop being
 * BanglaCal.instance.
 */
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

    @Test
    public void exitEndsTheMidletThroughTheAdService() throws Exception {
        canvasScreen calendar = Emulator.start();
        assertTrue(todoCanvas.PIMSupport);
        calendar.pointerPressed(200, 305); // Exit
        // The loop ends early as soon as the MIDlet changes, so a fast exit does not wait the full
        // time.
        for (int i = 0; i < 200 && MIDletBridge.getCurrentMIDlet() == BanglaCal.instance; i++) {
            Thread.sleep(25);
        }
        assertNotSame(BanglaCal.instance, MIDletBridge.getCurrentMIDlet());
    }
}
