package com.cyrarix.sdk.monitors.commands;

import androidx.annotation.NonNull;

/**
 * Runs one decoded command and answers through the given responder.
 */
public interface CommandCallback {
    void exec(@NonNull BaseCommand command, @NonNull Responder responder);
}
