/*
 * Runs the `logcat` command with options from `LogParameters` and streams its output to a line
 * listener through `ProcessReader`. `start` first calls `stop`, so restarting replaces the running
 * process rather than adding a second one. Read failures are sent to the crash reporter when one
 * exists, and always to the error listener.
 */
package com.cyrarix.sdk.monitors.log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyrarix.sdk.crash.ErrorReporter;
import com.cyrarix.sdk.crash.SentryReporter;
import com.cyrarix.sdk.monitors.log.model.LogParameters;
import com.cyrarix.sdk.process.ProcessReader;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Starts `logcat` shell process w/ given options and reads its output via consumer.
 */
public final class LogcatReader {
    public final LogParameters config;
    public final LineListener listener;
    public final ErrorListener errorListener;
    public final ProcessReader reader;

    public Process process;

    public LogcatReader(
        @NonNull LogParameters config,
        @NonNull LineListener listener,
        @NonNull ErrorListener errorListener
    ) {
        this.config = config;
        this.listener = listener;
        this.errorListener = errorListener;
        this.reader = new ProcessReader();
    }

    public void start() throws IOException {
        // Without this, a repeated `start` would leave the earlier logcat process and reader
        // running.
        stop();
        LogParameters config = this.config;
        ArrayList<String> params = new ArrayList<>();
        params.add("logcat");
        // Format options are added only when the flag is false. Epoch output is possible only on
        // that path.
        if (!config.isAdditionalFlag) {
            params.add("-v");
            params.add("time");
            if (config.isUsingEpoch) {
                params.add("-v");
                params.add("epoch");
            }
        }
        // `--pid` limits output to one process, and `-e` keeps only the lines whose message
        // matches the given expression.
        if (config.pid != null) {
            params.add("--pid=" + config.pid);
        }
        if (config.message != null) {
            params.add("-e");
            params.add(config.message);
        }
        // Silences the SDK's own CyraRix tag, so its messages do not feed back into the
        // monitor.
        params.add("CyraRix:S");
        String tag;
        if (config.tag != null) {
            // Silences every tag, so only `config.tag` at `config.level` passes. For example, tag
            // "App" gives "… CyraRix:S *:S App:<level>"; with no tag the filter is "*:<level>".
            params.add("*:S");
            tag = config.tag;
        } else {
            tag = "*";
        }
        params.add(tag + ":" + config.level);
        // Kept in the field so that `stop` can destroy this process later.
        Process process = this.process = new ProcessBuilder().command(params).start();
        reader.start(process, new ProcessReader.Callback() {
            @Override
            public void onMessage(@NonNull String line) {
                listener.onLine(line);
            }

            @Override
            public void onError(@NonNull String description, @Nullable Throwable throwable) {
                // The reporter can be missing, in which case only the error listener hears of the
                // failure.
                ErrorReporter reporter = SentryReporter.getInstance();
                if (reporter != null) {
                    reporter.report(new Exception(description, throwable));
                }
                errorListener.onError("Could not take logs data: " + description);
            }
        });
    }

    /**
     * The process reader is stopped before the process is destroyed. Clearing the field makes a
     * second `stop` skip the destroy.
     */
    public void stop() {
        reader.stop();
        if (process != null) {
            process.destroy();
            process = null;
        }
    }

    public interface ErrorListener {
        void onError(@NonNull String error);
    }

    public interface LineListener {
        void onLine(@NonNull String line);
    }
}
