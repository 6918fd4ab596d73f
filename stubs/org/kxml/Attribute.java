/*
 * Stand-in for the kXML 1 attribute (org.kxml.Attribute), the type Element.getAttribute returns.
 */
package org.kxml;

public class Attribute {

    private final String value;

    public Attribute(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
