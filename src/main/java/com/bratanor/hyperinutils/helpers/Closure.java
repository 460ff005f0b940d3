package com.bratanor.hyperinutils.helpers;

/**
 * A piece of code run later with one argument.
 */
public interface Closure<T> {

    /**
     * Returns nothing, so results travel only through side effects.
     */
    void execute(T value);
}
