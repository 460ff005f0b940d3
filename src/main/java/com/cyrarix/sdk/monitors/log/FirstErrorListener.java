/*
 * Answers a command with the first logcat error and stops that logcat reader. It shares the
 * `handled` flag with a `FirstEventListener`, so the command gets one response, from whichever
 * listener fires first.
 */
package com.cyrarix.sdk.monitors.log;

import androidx.annotation.NonNull;

import com.cyrarix.sdk.monitors.commands.Responder;

public class FirstErrorListener implements LogcatReader.ErrorListener {
    /**
     * A one-element array so this listener and its paired line listener can read and set one
     * shared flag.
     */
    public final boolean[] handled;
    public final Responder responder;
    public final LogMonitor.LogcatHolder holder;

    public FirstErrorListener(
        boolean[] handled,
        Responder responder,
        LogMonitor.LogcatHolder holder
    ) {
        this.handled = handled;
        this.responder = responder;
        this.holder = holder;
    }

    @Override
    public void onError(@NonNull String error) {
        if (!handled[0]) {
            responder.error(error);
            // The holder is empty until the reader is assigned, so a missing reader is skipped and
            // not dereferenced.
            if (holder.reader != null) {
                holder.reader.stop();
            }
            handled[0] = true;
        }
    }
}
