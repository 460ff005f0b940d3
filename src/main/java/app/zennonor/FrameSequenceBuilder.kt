/*
 * Continues yielding a coroutine's debug stack frames into a sequence scope, starting from the
 * stored frame's caller.
 */
package app.zennonor

import kotlin.sequences.SequenceScope
import kotlinx.coroutines.debug.internal.DebugCoroutineInfoImpl
import kotlinx.coroutines.debug.internal.StackTraceFrame

class FrameSequenceBuilder(
private val info: DebugCoroutineInfoImpl,
private val frame: StackTraceFrame
) {
suspend fun run(scope: SequenceScope<StackTraceElement>) {
info.yieldFrames(scope, frame.callerFrame)
}
}
