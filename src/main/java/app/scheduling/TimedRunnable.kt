package app.scheduling

import kotlinx.coroutines.internal.ThreadSafeHeap
import kotlinx.coroutines.internal.ThreadSafeHeapNode

/*
    This Class works together with a ThreadSafeHeap and compares its peers and functions as a extension for Runnable
*/
internal class TimedRunnable(val block: Runnable, val sequence: Long = 0, @JvmField val time: Long = 0) : Comparable<TimedRunnable>, Runnable, ThreadSafeHeapNode {

    override var heap: ThreadSafeHeap<*>? = null
    override var index: Int = 0

    override fun compareTo(other: TimedRunnable): Int {
        // Earlier time sorts first; equal times fall back to sequence, so tasks at time 100 with
        // sequence 3 and 5 order 3 first.
        return if (this.time == other.time) this.sequence.compareTo(other.sequence) else this.time.compareTo(other.time)
    }

    override fun run() = this.block.run()

    override fun toString() = "TimedRunnable(time=$time, run=$block)"
}
