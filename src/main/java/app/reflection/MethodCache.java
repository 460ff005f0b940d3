/*
 * Provides a static, mutable cache slot that starts as null, and a shared holder in which all
 * three methods are null. Each holder is immutable once built, so changing the cached methods
 * means assigning a new holder.
 */
package app.reflection;

import java.lang.reflect.Method;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MethodCache {
    public static @Nullable MethodHolder cache;
    public static final @NotNull MethodHolder empty = new MethodHolder(null, null, null);

    public static final class MethodHolder {
        @JvmField
        public final @Nullable Method firstMethod;

        @JvmField
        public final @Nullable Method secondMethod;

        @JvmField
        public final @Nullable Method thirdMethod;

        public MethodHolder(
                @Nullable Method firstMethod,
                @Nullable Method secondMethod,
                @Nullable Method thirdMethod) {
            this.firstMethod = firstMethod;
            this.secondMethod = secondMethod;
            this.thirdMethod = thirdMethod;
        }
    }
}
