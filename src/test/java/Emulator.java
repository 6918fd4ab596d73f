import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import keyboard.TouchKeyboard;

import org.microemu.app.Headless;

/**
 * Test helper: starts BanglaCal in MicroEmulator without a display, on the 240x320 device
 * profile, as the README's start command does in the window. Each test class runs in a JVM of
 * its own (see pom.xml), so each starts the MIDlet afresh.
 */
final class Emulator {

    private Emulator() {
    }

    static canvasScreen start() throws Exception {
        return start("240x320");
    }

    /** Starts on the device profile of the given screen size instead (one size a JVM). */
    static synchronized canvasScreen start(String screen) throws Exception {
        if (BanglaCal.display == null) {
            Headless.main(new String[] {"--appclassloader", "system", "--rms", "memory",
                "--device", "device/" + screen + ".xml", "--impl", "org.microemu.cldc.file.FileSystem",
                "BanglaCal"});
        }
        return (canvasScreen) showing(canvasScreen.class);
    }

    /**
     * Waits until the display shows a screen of the given class, paints it once as the host
     * does when a screen is shown (the screens take positions from their first paint), and
     * returns it.
     */
    static Displayable showing(Class screen) throws Exception {
        for (int i = 0; i < 400; i++) {
            Displayable current = BanglaCal.display == null ? null : BanglaCal.display.getCurrent();
            if (screen.isInstance(current)) {
                paint(current);
                return current;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("the display never showed " + screen.getName() + ", it shows "
                + (BanglaCal.display == null ? null : BanglaCal.display.getCurrent()));
    }

    /**
     * Paints the whole screen into a Recorder, which it returns: the host's pending paints run
     * first, then the screen's draw flags are all set (the calendar's popup only while it is open).
     */
    static Recorder paint(Displayable screen) throws Exception {
        ((Canvas) screen).serviceRepaints();
        if (screen instanceof canvasScreen) {
            canvasScreen.drawHeader12Theme = canvasScreen.drawWeeksTheme = true;
            canvasScreen.drawCellsTheme = canvasScreen.drawLogoTheme = true;
            canvasScreen.drawOptionsTheme = true;
            canvasScreen.drawpopUpWindowTheme = canvasScreen.popupWindowActive;
        } else if (!(screen instanceof TouchKeyboard)) {
            screen.getClass().getMethod("setScreenDrawEnables", new Class[0]).invoke(null, new Object[0]);
        }
        Method paint = screen.getClass().getDeclaredMethod("paint", new Class[] {Graphics.class});
        paint.setAccessible(true);
        Recorder g = new Recorder();
        paint.invoke(screen, new Object[] {g});
        return g;
    }

    /** A Graphics that records the strings (and the y of each) and images a paint draws. */
    static class Recorder extends Graphics {
        final StringBuffer text = new StringBuffer();
        final Vector ys = new Vector();
        final Vector images = new Vector();
        private Font font = Font.getDefaultFont();
        private int color;

        public void drawString(String str, int x, int y, int anchor) {
            text.append(str).append('\n');
            ys.addElement(new Integer(y));
        }

        public void drawImage(Image img, int x, int y, int anchor) {
            images.addElement(img);
        }

        public void setFont(Font font) {
            if (font == null) {
                throw new NullPointerException("the host's Graphics takes no null font");
            }
            this.font = font;
        }

        public Font getFont() {
            return font;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public int getColor() {
            return color;
        }

        public void fillRect(int x, int y, int width, int height) {
        }

        public void drawRect(int x, int y, int width, int height) {
        }

        public void drawLine(int x1, int y1, int x2, int y2) {
        }

        public void setClip(int x, int y, int width, int height) {
        }

        public void clipRect(int x, int y, int width, int height) {
        }

        public int getClipX() {
            return 0;
        }

        public int getClipY() {
            return 0;
        }

        public int getClipWidth() {
            return 360;
        }

        public int getClipHeight() {
            return 640;
        }
    }
}
