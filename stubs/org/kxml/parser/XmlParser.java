/*
 * Stand-in for the kXML 1 parser (org.kxml.parser.XmlParser), which is not on Maven Central.
 * Only what eventUiController and todoUiController call; the parsing is handed on to kXML 2.
 */
package org.kxml.parser;

import java.io.IOException;
import java.io.Reader;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlParser {

    /** The kXML 2 pull parser that Document.parse reads from. */
    public final KXmlParser pull = new KXmlParser();

    public XmlParser(Reader reader) throws IOException {
        try {
            pull.setInput(reader);
        } catch (XmlPullParserException e) {
            throw new IOException(e.getMessage());
        }
    }
}
