/*
 * Appends an index then a character, returning the builder's entire accumulated text.
 */
package app.canvas;

public final class StringBuilderUtil {
    public static String appendIndexAndChar(StringBuilder sb, int index, char c) {
        sb.append(index);
        sb.append(c);
        return sb.toString();
    }
}
