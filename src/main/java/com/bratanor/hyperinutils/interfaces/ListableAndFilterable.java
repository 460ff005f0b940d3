/*
 * Joins Listable and BratanorFilterable and adds no methods of its own. Its DefaultImpls forwards
 * each helper to Listable.DefaultImpls, so the name and extra texts stay the same as Listable's
 * defaults.
 */
package com.bratanor.hyperinutils.interfaces;

import com.bratanor.hyperinutils.adapter.BratanorFilterable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Interface for a listable entity that is also filterable.
 */
public interface ListableAndFilterable extends Listable, BratanorFilterable {

    /**
     * Passing the filterable instance works because it is also a Listable.
     */
    final class DefaultImpls {
        @NotNull
        public static String getName(@NotNull ListableAndFilterable filterable) {
            return Listable.DefaultImpls.getName(filterable);
        }

        @Nullable
        public static String getSecondDisplayText(@NotNull ListableAndFilterable filterable) {
            return Listable.DefaultImpls.getSecondDisplayText(filterable);
        }

        @Nullable
        public static String getThirdDisplayText(@NotNull ListableAndFilterable filterable) {
            return Listable.DefaultImpls.getThirdDisplayText(filterable);
        }
    }
}
