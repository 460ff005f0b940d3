/*
 * Collects device log output and the app's own `Logger` calls and sends them on as monitor events.
 * `setup` must run before `start` or `stop`, because it creates the reader and pipeline those
 * methods use. Data flows from a `LogcatReader` into `LogEventPipeline`, whose parser builds
 * SYSTEM events through `LogEventFactory` and passes them to `FilteredEventSink` and then to
 * `sendEvent`. Separately, `start` points `Logger.sink` at `LoggerSink`, which turns `Logger`
 * calls into USER events directly, skipping logcat and the filter. A debug command opens a
 * short-lived second reader only to test that logcat can be read.
 */
package com.cyrarix.sdk.monitors.log;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyrarix.sdk.Monitor;
import com.cyrarix.sdk.core.util.CyrarixLogger;
import com.cyrarix.sdk.monitors.commands.BaseCommand;
import com.cyrarix.sdk.monitors.commands.CommandCallback;
import com.cyrarix.sdk.monitors.commands.CommandsRegistry;
import com.cyrarix.sdk.monitors.commands.Responder;
import com.cyrarix.sdk.monitors.log.model.LogEvent;
import com.cyrarix.sdk.monitors.log.model.LogLevel;
import com.cyrarix.sdk.monitors.log.model.LogParameters;
import com.cyrarix.sdk.monitors.log.model.SourceType;
import com.cyrarix.sdk.monitors.log.validation.LogMessageCommand;
import com.cyrarix.sdk.monitors.log.validation.LogcatAccessCommand;
import com.cyrarix.sdk.log.parser.LogParser;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.TimeZone;

public class LogMonitor extends Monitor {
    /**
     * Returns every event unchanged, so no event is dropped.
     */
    public static final Filter PASS_THROUGH_FILTER = new Filter() {
        @Nullable
        @Override
        public LogEvent filter(@NonNull LogEvent event) {
            return event;
        }
    };

    /**
     * A null return drops the event. Otherwise the original event is sent, not the value the
     * filter returns.
     */
    public final Filter filter;
    /**
     * Read once when the monitor is created; its ID is stamped on every event, both USER and
     * SYSTEM.
     */
    public final TimeZone timeZone = TimeZone.getDefault();
    public final LoggerSink loggerSink = new LoggerSink();
    public final LogEventFactory eventFactory = new LogEventFactory();

    public LogcatReader logcatReader;
    public LogEventPipeline logPipeline;

    /**
     * True below API 26; the same flag is given to both the logcat parameters and the parser.
     */
    public boolean legacyLogcat = Build.VERSION.SDK_INT < Build.VERSION_CODES.O;

    public LogMonitor() {
        this(PASS_THROUGH_FILTER);
    }

    public LogMonitor(@NonNull Filter filter) {
        this.filter = filter;
    }

    @Override
    public String getId() {
        return "logs";
    }

    @Override
    public void installDebugCommands(@NonNull CommandsRegistry registry) {
        registry.register(LogMessageCommand.class, new LogMessageCallback());
        registry.register(LogcatAccessCommand.class, new CommandCallback() {
            @Override
            public void exec(@NonNull BaseCommand command, @NonNull Responder responder) {
                // `handled` and `holder` are shared by both listeners, so the first line or error
                // ends the check. The holder lets listeners built before the reader stop it later.
                LogParameters params = new LogParameters(legacyLogcat, true);
                final boolean[] handled = {false};
                final LogcatHolder holder = new LogcatHolder();
                try {
                    holder.reader = new LogcatReader(
                        params,
                        new FirstEventListener(handled, responder, holder),
                        new FirstErrorListener(handled, responder, holder)
                    );
                    // The holder is filled before `start`, so any callback that runs after this
                    // point finds a reader to stop.
                    holder.reader.start();
                    CyrarixLogger.i("DEBUG");
                } catch (Throwable t) {
                    responder.error(t);
                }
            }
        });
    }

    @Override
    public void setup() {
        logPipeline = new LogEventPipeline(
            new LogParser(
                eventFactory,
                legacyLogcat,
                true
            ),
            new FilteredEventSink()
        );
        // The pipeline is the line listener, so every logcat line is queued for the consumer
        // thread rather than parsed on the reading thread.
        logcatReader = new LogcatReader(
            new LogParameters(legacyLogcat, true),
            logPipeline,
            new LogErrorListener()
        );
    }

    @Override
    public void start() {
        // The sink is set before logcat starts, so `Logger` calls are still forwarded even if
        // launching the process fails below.
        Logger.sink = loggerSink;
        try {
            // The consumer thread starts before the reader, so lines are drained as soon as they
            // arrive in the queue.
            logPipeline.start();
            logcatReader.start();
        } catch (IOException e) {
            sendError(e);
            CyrarixLogger.e(e);
        }
    }

    @Override
    public void stop() {
        // Clearing the sink first turns later `Logger` calls into no-ops. The reader then stops
        // before the pipeline, so no new lines are queued after the consumer ends.
        Logger.sink = null;
        logcatReader.stop();
        logPipeline.stop();
    }

    public interface Filter {
        @Nullable
        LogEvent filter(@NonNull LogEvent event);
    }

    /**
     * A mutable box that lets listeners, which must exist before the reader, reach the reader once
     * it is built.
     */
    public static class LogcatHolder {
        @Nullable
        public LogcatReader reader;
    }

    /**
     * Builds a USER event stamped with the current time and this process's pid. For a throwable,
     * its stack trace follows the message after a newline, for example "boom\n" followed by the
     * trace text.
     */
    public final class LoggerSink implements Logger.LoggerTarget {
        @Override
        public void write(
            int priority,
            @Nullable String tag,
            @NonNull String msg,
            @Nullable Throwable tr
        ) {
            if (tr != null) {
                StringWriter stringWriter = new StringWriter();
                tr.printStackTrace(new PrintWriter(stringWriter));
                String msgWithThrowable = msg + "\n" + stringWriter.toString();
                sendEvent(
                    new LogEvent(
                        System.currentTimeMillis(),
                        Logger.priorityToLevel(priority),
                        SourceType.USER,
                        timeZone.getID(),
                        android.os.Process.myPid(),
                        tag,
                        msgWithThrowable
                    )
                );
            } else {
                sendEvent(
                    new LogEvent(
                        System.currentTimeMillis(),
                        Logger.priorityToLevel(priority),
                        SourceType.USER,
                        timeZone.getID(),
                        android.os.Process.myPid(),
                        tag,
                        msg
                    )
                );
            }
        }
    }

    /**
     * Called by `LogParser` for each parsed line. It keeps the parser's timestamp, level and tag
     * but always stamps SYSTEM and this process's pid.
     */
    public final class LogEventFactory implements LogParser.EventFactory {
        @NonNull
        @Override
        public LogEvent create(
            long timestamp,
            @NonNull LogLevel level,
            @Nullable String tag,
            @NonNull String message
        ) {
            return new LogEvent(
                timestamp,
                level,
                SourceType.SYSTEM,
                timeZone.getID(),
                android.os.Process.myPid(),
                tag,
                message
            );
        }
    }

    public final class FilteredEventSink implements LogLineSink {
        @Override
        public void onEvent(@NonNull LogEvent event) {
            if (filter.filter(event) != null) {
                sendEvent(event);
            }
        }
    }

    /**
     * Forwards logcat reader errors, already prefixed by the reader, to the monitor's error
     * channel.
     */
    public final class LogErrorListener implements LogcatReader.ErrorListener {
        @Override
        public void onError(@NonNull String error) {
            LogMonitor.this.sendError(error);
        }
    }
}
