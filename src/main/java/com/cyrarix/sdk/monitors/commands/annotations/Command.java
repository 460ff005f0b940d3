package com.cyrarix.sdk.monitors.commands.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names a command as the server lists it, within its category.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Command {
    /**
     * Key in the registry and the name the server lists and executes.
     */
    String value();

    String category() default "Custom";
}
