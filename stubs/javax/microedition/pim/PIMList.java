/*
 * Device stand-in for JSR 75's PIMList, what PIM.openPIMList returns (see PIM.java).
 */
package javax.microedition.pim;

import java.util.Enumeration;

public interface PIMList {

    Enumeration items() throws PIMException;

    void close() throws PIMException;
}
