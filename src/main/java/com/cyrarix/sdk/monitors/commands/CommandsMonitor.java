package com.cyrarix.sdk.monitors.commands;

import androidx.annotation.NonNull;

import com.cyrarix.sdk.Monitor;
import com.cyrarix.sdk.background.SdkException;
import com.cyrarix.sdk.core.message.AnsRequest;
import com.cyrarix.sdk.core.message.Request;
import com.cyrarix.sdk.core.message.RequestResponse;
import com.cyrarix.sdk.core.requestrouter.AnsRequestHandler;
import com.cyrarix.sdk.core.requestrouter.AnsRequestResponder;
import com.cyrarix.sdk.monitors.commands.annotations.Command;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Lists the registered commands to the server and runs the one it asks for, with the arguments it
 * gives, answering with the command's result.
 */
public final class CommandsMonitor extends Monitor {
    public final CommandsRegistry registry;
    public final ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    public CommandsMonitor(CommandsRegistry registry) {
        this.registry = registry;
    }

    @Override
    public String getId() {
        return "commands";
    }

    @Override
    public void setup() {
        // Lists each command with its category and the names of its public non-static fields,
        // which are its arguments.
        on(ListCommandsRequest.class, new AnsRequestHandler<ListCommandsRequest, ListCommandsRequest.CommandsResponse>() {
            @Override
            public void handle(int requestId, ListCommandsRequest payload, AnsRequestResponder<ListCommandsRequest.CommandsResponse> responder) {
                List<CommandInfo> infos = new ArrayList<>();
                // Held while iterating so that register(), which locks the same object, cannot
                // change the maps during the loop.
                synchronized (registry) {
                    for (Map.Entry<String, Class<? extends BaseCommand>> entry : registry.commands.entrySet()) {
                        List<String> args = new ArrayList<>();
                        // getFields() includes inherited public fields, so arguments declared in a
                        // superclass are listed too.
                        for (Field field : entry.getValue().getFields()) {
                            if (!Modifier.isStatic(field.getModifiers())) {
                                args.add(field.getName());
                            }
                        }
                        // The annotation is never null here, since register() rejects classes
                        // without it.
                        infos.add(new CommandInfo(entry.getKey(), entry.getValue().getAnnotation(Command.class).category(), args));
                    }
                }
                responder.respond(new ListCommandsRequest.CommandsResponse(infos));
            }
        });
        on(ExecuteCommandRequest.class, new AnsRequestHandler<ExecuteCommandRequest, String>() {
            @Override
            public void handle(int requestId, ExecuteCommandRequest payload, final AnsRequestResponder<String> responder) throws SdkException {
                Class<? extends BaseCommand> commandClass;
                CommandCallback callback;
                // Class and callback are read under one lock, so they always come from the same
                // registration.
                synchronized (registry) {
                    commandClass = registry.commands.get(payload.name);
                    callback = registry.callbacks.get(payload.name);
                }
                // An unknown name fails the request with an SdkException.
                if (commandClass == null) {
                    throw new SdkException("Unknown command: " + payload.name);
                }
                // Null args decode as an empty map, leaving the command's fields at their
                // defaults; unknown args are ignored, and a value of the wrong type throws
                // IllegalArgumentException.
                BaseCommand command = mapper.convertValue(payload.args != null ? payload.args : new java.util.HashMap<String, Object>(), commandClass);
                // ok() maps to the responder's ok(), and ok(result) sends the string as the
                // answer.
                callback.exec(command, new Responder() {
                    @Override
                    public void ok() {
                        responder.ok();
                    }

                    @Override
                    public void ok(String result) {
                        responder.respond(result);
                    }

                    @Override
                    public void error(String message) {
                        responder.error(message);
                    }

                    @Override
                    public void error(Throwable throwable) {
                        responder.error(throwable);
                    }
                });
            }
        });
    }

    public static final class CommandInfo {
        @JsonProperty("name") public final String name;
        @JsonProperty("category") public final String category;
        @JsonProperty("args") public final List<String> args;

        public CommandInfo(String name, String category, List<String> args) {
            this.name = name;
            this.category = category;
            this.args = args;
        }
    }

    @Request("commands.list")
    public static final class ListCommandsRequest implements AnsRequest<ListCommandsRequest.CommandsResponse> {
        @RequestResponse
        public static final class CommandsResponse {
            @JsonProperty("commands") public final List<CommandInfo> commands;

            public CommandsResponse(List<CommandInfo> commands) {
                this.commands = commands;
            }
        }
    }

    @Request("commands.execute")
    public static final class ExecuteCommandRequest implements AnsRequest<String> {
        @JsonProperty("name") public String name;
        @JsonProperty("args") public Map<String, Object> args;
    }
}
