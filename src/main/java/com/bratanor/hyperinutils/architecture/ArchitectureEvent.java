/*
 * Wraps a value so it is consumed once: getContentIfNotHandled returns content on the first call
 * and null afterwards by setting handled, while peekContent and getHasBeenHandled read it without
 * consuming.
 */
package com.bratanor.hyperinutils.architecture;

import org.jetbrains.annotations.Nullable;

public class ArchitectureEvent<T> {

    public final T content;

    public boolean handled = false;

    public ArchitectureEvent(T content) {
        this.content = content;
    }

    /*
     * Returns the content and prevents its use again.
     */
    @Nullable
    public final T getContentIfNotHandled() {
        if (handled) {
            return null;
        } else {
            handled = true;
            return content;
        }
    }


    public final boolean getHasBeenHandled() {
        return handled;
    }

    public final T peekContent() {
        return content;
    }

}
