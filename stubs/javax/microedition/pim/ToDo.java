/*
 * Device stand-in for JSR 75's ToDo (see PIM.java).
 */
package javax.microedition.pim;

public interface ToDo extends PIMItem {

    int DUE = 103;
    int NOTE = 104;
    int SUMMARY = 107;
}
