/*
 * Stand-in for the ad service's manager (VservManager). The real service shows an ad at start
 * and at exit; this one shows none. It only hands control on the way the service does: after the
 * start ad to the MIDlet's startMainApp, after the end ad to notifyDestroyed.
 */
import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class VservManager {

    private final MIDlet midlet;

    public VservManager(MIDlet midlet, Hashtable config) {
        this.midlet = midlet;
    }

    public void showAtStart() {
        ((BanglaCal) midlet).startMainApp();
    }

    public void showAtEnd() {
        midlet.notifyDestroyed();
    }
}
