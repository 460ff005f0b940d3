/*
 * A String-typed BaseCommand that adds no members, only its @Command value and category.
 */
package com.cyrarix.sdk.monitors.log.validation;

import com.cyrarix.sdk.monitors.commands.BaseCommand;
import com.cyrarix.sdk.monitors.commands.annotations.Command;

@Command(value = "Validate logcat access", category = "CyraRix")
public class LogcatAccessCommand extends BaseCommand<String> {
}
