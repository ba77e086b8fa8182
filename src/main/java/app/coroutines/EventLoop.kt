@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.DispatchedTask
import kotlinx.coroutines.internal.ArrayQueue
import util.checkParallelism

/**
 * Dispatcher with an event loop that counts its uses and can run tasks queued in unconfined mode.
 */
@Suppress("ConstPropertyName")
public abstract class EventLoop : CoroutineDispatcher() {
    /**
     * Use counter; unconfined uses are counted in the upper 32 bits.
     */
    private var useCount = 0L

    /**
     * Set once a non-unconfined use was registered; the loop shuts down when its use count drops to zero.
     */
    private var nonDaemonUsed = false

    /**
     * Queue of tasks dispatched in unconfined mode.
     */
    private var unconfinedQueue: ArrayQueue<DispatchedTask<*>>? = null

    public override fun limitedParallelism(parallelism: Int): CoroutineDispatcher {
        checkParallelism(parallelism)
        // Only validates the argument; the same dispatcher is returned, so no extra limit applies.
        return this
    }

    /**
     * Processes the next unconfined event in this event loop.
     *
     * Returns 0 if an event was processed, [Long.MAX_VALUE] if there was nothing to do.
     */
    public open fun processNextEvent(): Long {
        return if (processUnconfinedEvent()) 0 else Long.MAX_VALUE
    }

    internal fun processUnconfinedEvent(): Boolean {
        val queue = unconfinedQueue ?: return false
        // Runs at most one task per call; no queue or an empty one both report false.
        val task = queue.removeFirstOrNull() ?: return false
        task.run()
        return true
    }

    /**
     * Queues the specified [task] for execution in unconfined mode, creating the queue on first use.
     */
    internal fun dispatchUnconfined(task: DispatchedTask<*>) {
        val queue = unconfinedQueue ?: ArrayQueue<DispatchedTask<*>>().also { unconfinedQueue = it }
        queue.addLast(task)
    }

    /**
     * Increments the reference (usage) counter of this event loop. An `unconfined` use is counted in the
     * upper 32 bits; any other use also marks the loop as used by a non-daemon.
     */
    public fun incrementUseCount(unconfined: Boolean = false) {
        // Both kinds share one Long: one unconfined and two other uses give (1 shl 32) + 2.
        useCount += if (unconfined) (1L shl 32) else 1L
        if (!unconfined) nonDaemonUsed = true
    }

    /**
     * Decrements the reference (usage) counter of this event loop and shuts the loop down when the
     * counter drops to zero after a non-daemon use.
     */
    public fun decrementUseCount(unconfined: Boolean = false) {
        useCount -= if (unconfined) (1L shl 32) else 1L
        // Any remaining use of either kind keeps the loop alive.
        if (useCount > 0L) return
        // A loop that only ever had unconfined uses is never shut down here.
        if (nonDaemonUsed)
            shutdown()
    }

    public open fun shutdown() {

    }

    companion object {
        const val NONE: Int = 0
    }
}
