package com.cyrarix.sdk.monitors.commands;

import androidx.annotation.NonNull;

import com.cyrarix.sdk.monitors.commands.annotations.Command;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The commands the host app and the monitors offer, by name. A later registration under the same
 * name replaces the earlier one.
 */
public final class CommandsRegistry {
    /**
     * Insertion order sets the listing order; replacing a name keeps its first position.
     */
    public final Map<String, Class<? extends BaseCommand>> commands = new LinkedHashMap<>();
    public final Map<String, CommandCallback> callbacks = new LinkedHashMap<>();

    /**
     * Both maps change together under this object's lock, so readers synchronize on the registry
     * too. An unannotated class throws before either map changes.
     */
    public synchronized void register(@NonNull Class<? extends BaseCommand> commandClass, @NonNull CommandCallback callback) {
        Command command = commandClass.getAnnotation(Command.class);
        if (command == null) {
            throw new IllegalArgumentException(commandClass + " should be annotated by " + Command.class);
        }
        commands.put(command.value(), commandClass);
        callbacks.put(command.value(), callback);
    }
}
