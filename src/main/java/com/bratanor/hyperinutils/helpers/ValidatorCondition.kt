package com.bratanor.hyperinutils.helpers

/**
 * A condition a [Validator] checks; the result comes back through the callback.
 */
sealed class SimpleValidatorCondition

/**
 * A required condition: reports whether it holds and the error text when it does not.
 */
abstract class ValidatorCondition : SimpleValidatorCondition() {
    /**
     * The callback gets whether the condition holds, then the error text, which may be null.
     */
    abstract fun validate(result: (Boolean, String?) -> Unit)
}

/**
 * A condition that may be optional: reports whether it holds, whether it is optional, and the
 * error text.
 */
abstract class OptionalValidatorCondition : SimpleValidatorCondition() {
    /**
     * Callback arguments in order: holds, is optional, error text (nullable).
     */
    abstract fun validate(result: (Boolean, Boolean, String?) -> Unit)
}
