/*
 * Appends the parser's printable form of ch to buffer and returns the whole buffer as a string.
 */
package app.xmlparse;

import org.xmlpull.mxp1.MXParser;

public final class PrintableCharAppender {

    public static String appendPrintable(MXParser parser, char ch, StringBuffer buffer) {
        buffer.append(parser.printable(ch));
        return buffer.toString();
    }
}
