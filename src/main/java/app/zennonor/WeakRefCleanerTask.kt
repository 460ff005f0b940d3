/*
 * Function object that runs the debug probes' weak-reference cleaning loop until interrupted.
 */
package app.zennonor

import kotlinx.coroutines.debug.internal.DebugProbesImpl

object WeakRefCleanerTask : () -> Unit {
override fun invoke() {
DebugProbesImpl.runWeakRefQueueCleaningLoopUntilInterrupted()
}
}
