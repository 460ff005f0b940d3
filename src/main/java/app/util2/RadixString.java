/*
 * Splits a number string into its digit text and radix by its prefix. "0x", "0X" and "#" mean base
 * 16, a leading 0 on a longer string means base 8, and anything else is base 10. Digits are
 * returned without checking.
 */
package app.util2;

import com.google.common.annotations.GwtCompatible;

@GwtCompatible
public final class RadixString {
    public final String digits;
    public final int radix;

    public RadixString(String digits, int radix) {
        this.digits = digits;
        this.radix = radix;
    }

    public static RadixString parse(String s) {
        int radix;
        String digits;
        // Empty input throws rather than producing a radix for nothing.
        if (s.length() == 0) {
            throw new NumberFormatException("empty string");
        }
        char firstChar = s.charAt(0);
        if (s.startsWith("0x") || s.startsWith("0X")) {
            digits = s.substring(2);
            radix = 16;
        } else if (firstChar == '#') {
            digits = s.substring(1);
            radix = 16;
        } else if (firstChar == '0' && s.length() > 1) {
            digits = s.substring(1);
            radix = 8;
        } else {
            digits = s;
            radix = 10;
        }
        return new RadixString(digits, radix);
    }
}
