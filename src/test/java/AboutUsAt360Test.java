import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class AboutUsAt360Test {

    @Test
    public void boxLinesAdvanceByTheirOwnFont() throws Exception {
        canvasScreen calendar = Emulator.start("360x640");
        calendar.pointerPressed(60, 610); // Options
        calendar.pointerPressed(120, 550); // About Us row
        aboutUs about = (aboutUs) Emulator.showing(aboutUs.class);
        Emulator.Recorder g = Emulator.paint(about);

        int first = Arrays.asList(g.text.toString().split("\n")).indexOf("Developer Name - Eoxys");
        int gap = ((Integer) g.ys.elementAt(first + 1)).intValue() - ((Integer) g.ys.elementAt(first)).intValue();
        // At 360 the box is drawn in MediumFont; its lines must not overlap.
        assertTrue("gap " + gap, gap > about.auc.MediumFont.getHeight());
    }
}
