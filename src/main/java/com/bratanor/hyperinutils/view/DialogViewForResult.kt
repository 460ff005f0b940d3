package com.bratanor.hyperinutils.view

/**
 * A view in a custom dialog whose value the dialog hands back when it is confirmed.
 */
interface DialogViewForResult {

    /**
     * Must not be null, as the Kotlin type Any declares.
     */
    fun getResultValue(): Any
}
