/*
 * Handles the log-message debug command by writing the command's message through `CyrarixLogger`
 * at info level and replying with success. The cast assumes this callback is registered only for
 * `LogMessageCommand`, as `LogMonitor.installDebugCommands` does.
 */
package com.cyrarix.sdk.monitors.log;

import androidx.annotation.NonNull;

import com.cyrarix.sdk.core.util.CyrarixLogger;
import com.cyrarix.sdk.monitors.commands.BaseCommand;
import com.cyrarix.sdk.monitors.commands.CommandCallback;
import com.cyrarix.sdk.monitors.commands.Responder;
import com.cyrarix.sdk.monitors.log.validation.LogMessageCommand;

public class LogMessageCallback implements CommandCallback {
    @Override
    public void exec(@NonNull BaseCommand command, @NonNull Responder responder) {
        final LogMessageCommand logMessageCommand = (LogMessageCommand) command;
        CyrarixLogger.i(logMessageCommand.message);
        responder.ok();
    }
}
