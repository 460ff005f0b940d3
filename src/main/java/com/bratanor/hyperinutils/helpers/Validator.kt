package com.bratanor.hyperinutils.helpers

/**
 * Validator with type of SimpleValidatorCondition
 * @param resultCallback callback is called after everything is validated
 */
class Validator(private val resultCallback: (Boolean, List<String>, List<String>) -> Unit) {
  private val conditions = mutableListOf<SimpleValidatorCondition>()
  private val errors = mutableListOf<String>()
  private val optionalErrors = mutableListOf<String>()

  fun add(condition: SimpleValidatorCondition) {
    conditions.add(condition)
  }

  /**
   * Errors lists are cleared at the start of each call, so only the current errors are reported.
   */
  fun validate() {
    errors.clear()
    optionalErrors.clear()
    conditions.forEach { condition ->
      when (condition) {
        is ValidatorCondition -> {
          condition.validate { valid, error ->
            if (!valid) {
              // A failure with no message still counts, as an empty string.
              errors.add(error ?: "")
            }
          }
        }
        is OptionalValidatorCondition -> {
          condition.validate { valid, optional, error ->
            if (!valid) {
              // Optional failures are reported separately and don't make the overall result false.
              if (optional) optionalErrors.add(error ?: "") else errors.add(error ?: "")
            }
          }
        }
      }
    }

    // The overall result is true only when no required condition failed.
    resultCallback(errors.isEmpty(), errors, optionalErrors)
  }
}
