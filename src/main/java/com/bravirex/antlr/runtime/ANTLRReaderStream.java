package com.bravirex.antlr.runtime;

import java.io.IOException;
import java.io.Reader;

/**
 * Reads the whole reader into data when constructed, so later access needs no I/O.
 */
public class ANTLRReaderStream extends ANTLRStringStream {

    public static final int READ_BUFFER_SIZE = 1024;
    public static final int INITIAL_BUFFER_SIZE = 1024;

    public ANTLRReaderStream() {
    }

    public ANTLRReaderStream(Reader r) throws IOException {
        this(r, 1024, 1024);
    }

    public ANTLRReaderStream(Reader r, int size) throws IOException {
        this(r, size, 1024);
    }

    public ANTLRReaderStream(Reader r, int size, int readChunkSize) throws IOException {
        load(r, size, readChunkSize);
    }

    /**
     * A null reader leaves the stream unloaded. A size or chunk of zero or less falls back to
     * 1024. The reader is closed even if a read fails.
     */
    public void load(Reader r, int size, int readChunkSize) throws IOException {
        if (r == null) {
            return;
        }
        if (size <= 0) {
            size = INITIAL_BUFFER_SIZE;
        }
        if (readChunkSize <= 0) {
            readChunkSize = READ_BUFFER_SIZE;
        }
        try {
            int numRead = 0;
            data = new char[size];
            int p = 0;
            do {
                // Doubles the buffer until the next chunk is sure to fit. With size 1024 and chunk
                // 1024, a full first read gives p = 1024, so the buffer grows to 2048.
                while (p + readChunkSize > data.length) { // overflow?
                    char[] newdata = new char[data.length * 2]; // resize
                    System.arraycopy(data, 0, newdata, 0, data.length);
                    data = newdata;
                }
                numRead = r.read(data, p, readChunkSize);
                p += numRead;
            } while (numRead != -1); // while not EOF
            // set the actual size of the data available;
            // EOF subtracted one above in p+=numRead; add one back
            n = p + 1;
        } finally {
            r.close();
        }
    }

}
