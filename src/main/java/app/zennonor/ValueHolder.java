/*
 * Wraps a single nullable value, fixed at construction, in a public field.
 */
package app.zennonor;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.Nullable;

public final class ValueHolder<T> {
    @JvmField
    @Nullable
    public final T value;

    public ValueHolder(@Nullable T value) {
        this.value = value;
    }

}
