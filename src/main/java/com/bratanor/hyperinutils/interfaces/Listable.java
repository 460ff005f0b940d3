/*
 * Every implementer must supply a display text and optional icon URL and resource id. getName,
 * required by Sortable, defaults to the display text, and the second and third texts default to
 * null. DefaultImpls offers the same defaults as static methods that take the instance explicitly.
 */
package com.bratanor.hyperinutils.interfaces;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Interface for a listable entity that has a display text.
 */
public interface Listable extends Sortable {

    @NotNull
    String getDisplayText();

    @NotNull
    @Override
    default String getName() {
        return getDisplayText();
    }

    /**
     * Optional extra lines of text; implementers override these only when they have more to show.
     */
    @Nullable
    default String getSecondDisplayText() {
        return null;
    }

    @Nullable
    default String getThirdDisplayText() {
        return null;
    }

    @Nullable
    String getIconUrl();

    @Nullable
    Integer getIconResId();

    /**
     * Static twins of the default methods above; each returns the same value the matching default
     * would for the given instance.
     */
    final class DefaultImpls {
        @NotNull
        public static String getName(@NotNull Listable listable) {
            return listable.getDisplayText();
        }

        @Nullable
        public static String getSecondDisplayText(@NotNull Listable listable) {
            return null;
        }

        @Nullable
        public static String getThirdDisplayText(@NotNull Listable listable) {
            return null;
        }
    }
}
