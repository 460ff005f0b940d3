package app.util;

import java.io.Serializable;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An inclusive range of chars, optionally negated to mean every char outside it.
 */
public final class CharRange implements Iterable<Character>, Serializable {
    /**
     * UID for serialization.
     */
    private static final long serialVersionUID = 8270183163158333422L;

    // ----------------------------------------------------------------------------------------------------------------
    // Member variables
    // ----------------------------------------------------------------------------------------------------------------
    /**
     * The first character, inclusive, in the range.
     */
    public final char start;
    /**
     * The last character, inclusive, in the range.
     */
    public final char end;
    /**
     * Is the range negated.
     */
    public final boolean negated;
    /**
     * Cached toString.
     */
    public transient String cachedString;

    // ----------------------------------------------------------------------------------------------------------------
    // Construction and initialization
    // ----------------------------------------------------------------------------------------------------------------
    /** Constructs a {@code CharRange} over a set of characters,
     * optionally negating the range.
     * <p>
     * A negated range includes any characters that do not lie within
     * the range.
     * <p>
     * If {@code rangeStart} is greater than {@code rangeEnd}, they are swapped around.
     *
     * @param rangeStart  first character, inclusive, in this range
     * @param rangeEnd    last character, inclusive, in this range
     * @param negated  true to get every character that does not belong to this range
     */
    public CharRange(char rangeStart, char rangeEnd, boolean negated) {
        super();
        // Keeps start at or below end, so ('z', 'a') is stored as 'a'-'z'.
        if (rangeStart > rangeEnd) {
            // swap around start and end
            char temp = rangeStart;
            rangeStart = rangeEnd;
            rangeEnd = temp;
        }
        this.start = rangeStart;
        this.end = rangeEnd;
        this.negated = negated;
    }

    // ----------------------------------------------------------------------------------------------------------------
    // Basics
    // ----------------------------------------------------------------------------------------------------------------
    /**
     * Compares two CharRange objects, returning true if they represent
     * exactly the same range of characters defined in the same way.
     *
     * @param other  the object to compare to
     * @return true if equal
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof CharRange) ) {
            return false;
        }
        CharRange range = (CharRange) other;
        // The negated flag counts, so 'a'-'z' and ^'a'-'z' are never equal.
        return  (start == range.start) &&  (end == range.end) && (negated == range.negated);
    }

    /**
     * Gets a hash code compatible with the equals method.
     *
     * @return a suitable hash code
     */
    @Override
    public int hashCode() {
        // Example: 'a'-'c' not negated gives 83 + 97 + 7 * 99 = 873.
        return 83 + start + 7 * end + (negated ? 1 : 0);
    }


    // ----------------------------------------------------------------------------------------------------------------
    // Accessors
    // ----------------------------------------------------------------------------------------------------------------
    /**
     * Gets an iterator over all the Characters in this range.
     *
     * @return an iterator over a set of individual Characters, never null
     */
    @Override
    public Iterator<Character> iterator() {
        return new CharRangeIterator(this);
    }

    /**
     * Gets a string representation of the character range.
     *
     * @return string representation of this range
     */
    @Override
    public String toString() {
        // The cache is transient, so it is rebuilt after deserialization. Output looks like "a",
        // "a-z" or "^a-z".
        if (cachedString == null) {
            final StringBuilder buf = new StringBuilder(4);
            if (negated) {
                buf.append('^');
            }
            buf.append(start);
            if (start != end) {
                buf.append('-');
                buf.append(end);
            }
            cachedString = buf.toString();
        }
        return cachedString;
    }

    // ----------------------------------------------------------------------------------------------------------------
    // Helpers
    // ----------------------------------------------------------------------------------------------------------------
    /**
     * A class for iteration over the characters in the range.
     */
    public static class CharRangeIterator implements Iterator<Character> {
        /** The underlying range. */
        public final CharRange range;
        /** Is there a next item? */
        public boolean hasMore;
        /** The next character. */
        public char next;

        /**
         * Default Constructor for Iterator over supplied range.
         *
         * @param range  the range underlying to iterate over
         */
        public CharRangeIterator(CharRange range) {
            super();
            this.range = range;
            hasMore = true;

            // A negated range starts at 0, unless 0 is inside the range; then it starts just past
            // the end.
            if (range.negated) {
                if (range.start == 0) {
                    // Negating 0 to Character.MAX_VALUE excludes every char, so nothing is
                    // returned.
                    if (range.end == Character.MAX_VALUE) {
                        // This range is an empty range.
                        hasMore = false;
                    } else {
                        // end is below MAX_VALUE here, so end + 1 cannot wrap around to 0.
                        next = (char) (range.end + 1);
                    }
                } else {
                    next = 0;
                }
            } else {
                next = range.start;
            }
        }

        /**
         * Does this iterator have any more items?
         *
         * @return true if more items present
         */
        @Override
        public boolean hasNext() {
            return hasMore;
        }

        /**
         * Returns the next character.
         *
         * @return the next character
         * @throws NoSuchElementException if there are no more characters
         */
        @Override
        public Character next() {
            if (hasMore == false) {
                throw new NoSuchElementException();
            }
            final char cur = next;

            // Example: negated 'b'-'d' returns 0 through 'a', jumps to 'e', then runs to
            // MAX_VALUE.
            if (range.negated) {
                // MAX_VALUE is always the last char of a negated range.
                if (next == Character.MAX_VALUE) {
                    hasMore = false;
                } else if (next + 1 == range.start) {
                    if (range.end == Character.MAX_VALUE) {
                        // If the excluded range runs to MAX_VALUE, nothing follows it.
                        hasMore = false;
                    } else {
                        next = (char) (range.end + 1);
                    }
                } else {
                    next = (char) (next + 1);
                }
            } else {
                // Checks before adding, so an end of MAX_VALUE stops instead of wrapping to 0.
                if (next < range.end) {
                    next = (char) (next + 1);
                } else {
                    hasMore = false;
                }
            }

            return cur;
        }

        /**
         * Removing a character from a range is not supported.
         *
         * @throws UnsupportedOperationException always
         */
        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }
}
