package metrics;

import java.io.IOException;

/**
 * One performance figure: the live reading, and a plain value where the live one is not readable.
 */
public interface DataSource<T> {
    T read() throws IOException;

    /**
     * The value to show when read fails; it declares no exception.
     */
    T readFallback();
}
