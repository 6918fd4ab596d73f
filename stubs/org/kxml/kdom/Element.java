/*
 * Stand-in for the kXML 1 element (org.kxml.kdom.Element), which is not on Maven Central.
 * Only what eventUiController and todoUiController call, over a kXML 2 element.
 */
package org.kxml.kdom;

import org.kxml.Attribute;
import org.kxml2.kdom.Node;

public class Element {

    /** The type number the callers test for an element child. */
    public static final int ELEMENT = 4;
    /** Any other child: text, white space, comments. */
    public static final int OTHER = 0;

    private final org.kxml2.kdom.Element element;

    Element(org.kxml2.kdom.Element element) {
        this.element = element;
    }

    public String getName() {
        return element.getName();
    }

    public int getChildCount() {
        return element.getChildCount();
    }

    public int getType(int index) {
        return element.getType(index) == Node.ELEMENT ? ELEMENT : OTHER;
    }

    public Element getElement(int index) {
        return new Element(element.getElement(index));
    }

    public Element getElement(String name) {
        return new Element(element.getElement(null, name));
    }

    /** The text of child index; "" when there is none. */
    public String getText(int index) {
        String text = index < element.getChildCount() ? element.getText(index) : null;
        return text == null ? "" : text;
    }

    public Attribute getAttribute(String name) {
        String value = element.getAttributeValue(null, name);
        return value == null ? null : new Attribute(value);
    }
}
