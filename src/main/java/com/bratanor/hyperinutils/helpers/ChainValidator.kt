package com.bratanor.hyperinutils.helpers

/**
 * Run validation checks consecutively and only reach callback if all validations succeeded
 * @param passCallback action if all checks succeeded
 * @param failCallback action if any check failed
 *
 */
class ChainValidator(private val passCallback: Closure<Void?>,
                     private val failCallback: Closure<Void?>) {

    private val conditions = mutableListOf<ChainValidatorCondition>()

    fun add(condition: ChainValidatorCondition) {
        conditions.add(condition)
    }

    /**
     * Each call builds a fresh chain over the current conditions, so validate can be run
     * repeatedly.
     */
    fun validate() = ConditionChain(conditions.iterator()).runNext()

    private inner class ConditionChain(private val iterator: Iterator<ChainValidatorCondition>) : Closure<Void?> {

        override fun execute(unused: Void?) = runNext()

        // A condition continues the chain by executing this object; calling failCallback instead
        // stops it, so later conditions never run. With no conditions, passCallback runs at once.
        fun runNext() {
            if (iterator.hasNext())
                iterator.next().validate(this, failCallback)
            else
                passCallback.execute(null)
        }

    }

}
