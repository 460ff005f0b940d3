/*
 * Supplier that delays building a formatted string until get, keeping the format and its
 * arguments.
 */
package app.util;

import java.util.function.Supplier;

public final class LazyFormatterCopy implements Supplier<String> {

    public final int kind;
    public final String format;
    public final Object[] args;

    public final String get() {
        // Kinds 0, 1 and any other value all call String.format on the stored fields.
        switch (kind) {
            case 0:
                return String.format(this.format, this.args);
            case 1:
                return String.format(this.format, this.args);
            default:
                return String.format(this.format, this.args);
        }
    }

    public LazyFormatterCopy(String format, Object[] args, int kind) {
        this.kind = kind;
        // Either branch assigns format and args unchanged; kind is kept only for the switch in
        // get.
        if (kind != 1) {
            this.format = format;
            this.args = args;
        } else {
            this.format = format;
            this.args = args;
        }
    }
}
