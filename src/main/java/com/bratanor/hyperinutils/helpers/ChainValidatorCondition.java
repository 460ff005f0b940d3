/*
 * Callback-style check that reports its outcome through the success or error closure.
 */
package com.bratanor.hyperinutils.helpers;

import org.jetbrains.annotations.NotNull;

public abstract interface ChainValidatorCondition {
    void validate(@NotNull Closure<Void> success, @NotNull Closure<Void> error);
}
