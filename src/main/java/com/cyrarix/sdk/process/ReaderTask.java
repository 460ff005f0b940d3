/*
 * Reads a process's standard output line by line on the calling thread and hands each line to the
 * callback, while a helper thread collects standard error into one string. Once output ends, the
 * task waits for the helper and reports the collected error text through onError with no
 * throwable. Other exceptions go to onError with their message and the exception, and both readers
 * are closed at the end.
 */
package com.cyrarix.sdk.process;

import com.cyrarix.sdk.core.util.CyrarixLogger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

public class ReaderTask implements Runnable {

    public final Process process;
    public final ProcessReader.Callback callback;

    public ReaderTask(Process process, ProcessReader.Callback callback) {
        this.process = process;
        this.callback = callback;
    }

    @Override
    public void run() {
        BufferedReader readerIs = null;
        BufferedReader readerEs = null;
        // Standard error is drained on a separate thread while standard output is read, so a
        // process that fills its error pipe does not block either side.
        try {
            InputStream inputStream = process.getInputStream();
            InputStream errorStream = process.getErrorStream();

            if (inputStream != null) {
                // Both readers use the platform default charset. The error reader is created here
                // as well, so the finally block closes it together with the output reader.
                readerIs = new BufferedReader(
                        new InputStreamReader(inputStream, Charset.defaultCharset()));
                readerEs = new BufferedReader(
                        new InputStreamReader(errorStream, Charset.defaultCharset()));

                final BufferedReader errReader = readerEs;
                // Only the helper thread writes errorLog. The join below makes its contents
                // visible to this thread before they are read.
                final StringBuilder errorLog = new StringBuilder();
                Thread errorThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String errLine;
                            while ((errLine = errReader.readLine()) != null) {
                                errorLog.append(errLine).append("\n");
                            }
                        } catch (IOException e) {
                            CyrarixLogger.e(e);
                        }
                    }
                });
                errorThread.start();

                String oneLine;
                // Blocks until the process closes its output, and each line arrives without its
                // terminator.
                while ((oneLine = readerIs.readLine()) != null) {
                    callback.onMessage(oneLine);
                }

                try {
                    errorThread.join();
                } catch (InterruptedException e) {
                    // A stopped reader is interrupted before its process is destroyed; not an error.
                    Thread.currentThread().interrupt();
                    return;
                }

                // Error text is reported once, only if there is any, and only after every output
                // line has been delivered.
                if (errorLog.length() > 0) {
                    callback.onError(errorLog.toString(), null);
                }
            } else {
                // A null output stream is sent to the catch below as an IOException whose message
                // is null.
                throw new IOException();
            }

        } catch (Exception e) {
            // This also catches runtime exceptions thrown by callback.onMessage, and reading stops
            // at that point.
            callback.onError(e.getMessage(), e);
        } finally {
            try {
                if (readerIs != null) {
                    readerIs.close();
                }
                if (readerEs != null) {
                    readerEs.close();
                }
            } catch (IOException e) {
                CyrarixLogger.e(e);
            }
        }
    }
}
