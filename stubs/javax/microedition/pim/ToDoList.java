/*
 * Device stand-in for JSR 75's ToDoList (see PIM.java).
 */
package javax.microedition.pim;

public interface ToDoList extends PIMList {

    ToDo createToDo();

    boolean isSupportedField(int field);

    void removeToDo(ToDo item) throws PIMException;
}
