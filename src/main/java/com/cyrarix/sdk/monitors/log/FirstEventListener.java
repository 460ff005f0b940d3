/*
 * Answers a command with a success reply as soon as logcat produces any output, then stops the
 * reader. It shares the `handled` flag and the reader holder with a `FirstErrorListener`, so later
 * lines and errors are ignored after the first response.
 */
package com.cyrarix.sdk.monitors.log;

import androidx.annotation.NonNull;

import com.cyrarix.sdk.monitors.commands.Responder;

/**
 * Answers the command on the first logcat line and stops the reader afterwards.
 */
public class FirstEventListener implements LogcatReader.LineListener {
    public final boolean[] handled;
    public final Responder responder;
    public final LogMonitor.LogcatHolder holder;

    public FirstEventListener(boolean[] handled, Responder responder, LogMonitor.LogcatHolder holder) {
        this.handled = handled;
        this.responder = responder;
        this.holder = holder;
    }

    @Override
    public void onLine(@NonNull String s) {
        // The content of the line is not examined; any line counts as proof that logcat can be
        // read.
        if (!handled[0]) {
            responder.ok("Log event received");
            if (holder.reader != null) {
                holder.reader.stop();
            }
            handled[0] = true;
        }
    }
}
