/*
 * Stand-in for the kXML 1 document (org.kxml.kdom.Document), which is not on Maven Central.
 * Only what eventUiController and todoUiController call; the tree is built by kXML 2.
 */
package org.kxml.kdom;

import java.io.IOException;

import org.kxml.parser.XmlParser;
import org.xmlpull.v1.XmlPullParserException;

public class Document {

    private final org.kxml2.kdom.Document doc = new org.kxml2.kdom.Document();

    public void parse(XmlParser parser) throws IOException {
        try {
            doc.parse(parser.pull);
        } catch (XmlPullParserException e) {
            throw new IOException(e.getMessage());
        }
    }

    public Element getRootElement() {
        return new Element(doc.getRootElement());
    }
}
