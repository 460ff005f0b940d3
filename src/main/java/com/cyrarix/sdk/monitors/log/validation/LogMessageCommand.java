package com.cyrarix.sdk.monitors.log.validation;

import com.cyrarix.sdk.monitors.commands.BaseCommand;
import com.cyrarix.sdk.monitors.commands.annotations.Command;

/**
 * Writes the given message to the SDK's own log.
 */
@Command(value = "Log message", category = "CyraRix")
public class LogMessageCommand extends BaseCommand<Void> {
    /**
     * Stays null until the command is filled in; Void means there is no result.
     */
    public String message;
}
