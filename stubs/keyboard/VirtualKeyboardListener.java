/*
 * Stand-in for the touch keyboard library's listener (keyboard.VirtualKeyboardListener), which is
 * not on Maven Central. It hears the text when OK is tapped.
 */
package keyboard;

public interface VirtualKeyboardListener {

    void okPressed(int transactionId, String text);
}
