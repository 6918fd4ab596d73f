/*
 * Device stand-in for the phone's PIM (JSR 75), which MicroEmulator lacks: a to-do list kept in
 * memory for the run. Only what todoCanvas calls. Every openPIMList sees the same stored to-dos.
 */
package javax.microedition.pim;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public abstract class PIM {

    public static final int TODO_LIST = 3;
    public static final int READ_WRITE = 3;

    private static final PIM instance = new PIM() {
        // The mode is ignored, unlike JSR 75, which opens the list for reading, writing or both as
        // asked.
        public PIMList openPIMList(int pimListType, int mode) throws PIMException {
            if (pimListType != TODO_LIST) {
                throw new PIMException("Only the to-do list is kept");
            }
            return new MemoryToDoList();
        }
    };

    /** The to-dos committed so far, shared by every list opened. */
    static final Vector stored = new Vector();

    public static PIM getInstance() {
        return instance;
    }

    public abstract PIMList openPIMList(int pimListType, int mode) throws PIMException;

    static class MemoryToDoList implements ToDoList {

        private boolean closed;

        private void checkOpen() throws PIMException {
            if (closed) {
                throw new PIMException("List is closed");
            }
        }

        public ToDo createToDo() {
            return new MemoryToDo();
        }

        public boolean isSupportedField(int field) {
            return field == ToDo.SUMMARY || field == ToDo.NOTE || field == ToDo.DUE;
        }

        public Enumeration items() throws PIMException {
            checkOpen();
            synchronized (stored) {
                return ((Vector) stored.clone()).elements();
            }
        }

        public void removeToDo(ToDo item) throws PIMException {
            checkOpen();
            if (!stored.removeElement(item)) {
                throw new PIMException("Item is not in the list");
            }
        }

        public void close() throws PIMException {
            checkOpen();
            closed = true;
        }
    }

    static class MemoryToDo implements ToDo {

        private final Hashtable values = new Hashtable();

        private Object value(int field) {
            Object value = values.get(new Integer(field));
            if (value == null) {
                throw new IndexOutOfBoundsException("No value in field " + field);
            }
            return value;
        }

        public int countValues(int field) {
            return values.containsKey(new Integer(field)) ? 1 : 0;
        }

        /**
         * A second value replaces the first and the attributes are dropped, unlike JSR 75, where
         * adding to a full field throws FieldFullException.
         */
        public void addString(int field, int attributes, String value) {
            values.put(new Integer(field), value);
        }

        public String getString(int field, int index) {
            return (String) value(field);
        }

        public void addDate(int field, int attributes, long value) {
            values.put(new Integer(field), new Long(value));
        }

        public long getDate(int field, int index) {
            return ((Long) value(field)).longValue();
        }

        public void commit() {
            synchronized (stored) {
                if (!stored.contains(this)) {
                    stored.addElement(this);
                }
            }
        }
    }
}
