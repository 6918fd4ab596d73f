/*
 * Turns the 240x320 screen sideways and checks that the paint shows only the landscape message.
 * Turning it back clears the flag and restores the normal calendar paint.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LandscapeTest {

    @Test
    public void widthSwapRaisesTheLandscapeMessageAndOtherSizesClearIt() throws Exception {
        canvasScreen calendar = Emulator.start();
        // A size of 320x240 swaps the width and height of the 240x320 profile.
        calendar.sizeChanged(320, 240);
        Emulator.Recorder g = Emulator.paint(calendar);
        assertTrue(g.text.toString().startsWith("LandScape Mode is not Supported."));

        calendar.sizeChanged(240, 320);
        assertFalse(canvasScreen.drawSizeChanged);
        g = Emulator.paint(calendar);
        assertTrue(g.text.indexOf("LandScape") < 0);
        assertTrue(g.text.toString().endsWith("Options\nEvents\nExit\n"));
    }
}
