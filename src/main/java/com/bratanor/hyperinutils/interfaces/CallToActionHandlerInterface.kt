package com.bratanor.hyperinutils.interfaces

/**
 * Runs a call-to-action's effect when it is clicked. It takes no arguments.
 */
interface CallToActionHandlerInterface {

    fun onClickAction()
}
