package com.cyrarix.sdk.monitors.commands;

/**
 * A command the server's user can run. Its public fields are its arguments; T is its result.
 */
public abstract class BaseCommand<T> {
}
