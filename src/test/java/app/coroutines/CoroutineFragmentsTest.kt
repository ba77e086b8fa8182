/*
 * Suppressing visibility errors lets these tests use internal kotlinx.coroutines members such as
 * EventLoop, DispatchedTask and the use-count methods. One test checks that a generator sequence
 * reruns its seed for each iteration. The other drives a custom event loop through its unconfined
 * queue, its use counting and its parallelism check.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import app.sequences.GeneratorSequence
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DispatchedTask
import kotlinx.coroutines.Runnable
import kotlinx.coroutines.launch
import org.junit.Assert.*
import org.junit.Test

class CoroutineFragmentsTest {
    @Test
    fun generatorSequenceYieldsSeedThenEachNextValueUntilNullAndRestartsPerIterator() {
        var seeds = 0
        val sequence = GeneratorSequence({ seeds++; 1 }, { if (it < 3) it + 1 else null })
        assertEquals(listOf(1, 2, 3), sequence.toList())
        assertEquals(listOf(1, 2, 3), sequence.toList())
        // Each toList starts a new iterator, so the seed runs twice: 1, then 2 and 3, then null
        // ends it.
        assertEquals(2, seeds)
    }

    private class QueueingLoop : EventLoop() {
        var shutdowns = 0

        /**
         * Every launch goes into the unconfined queue, so processNextEvent below is what runs the
         * blocks.
         */
        override fun dispatch(context: CoroutineContext, block: Runnable) = dispatchUnconfined(block as DispatchedTask<*>)

        override fun shutdown() { shutdowns++ }
    }

    @Test
    fun eventLoopRunsOneUnconfinedTaskPerCallAndShutsDownOnlyAfterANonUnconfinedUse() {
        val loop = QueueingLoop()
        val ran = mutableListOf<Int>()
        CoroutineScope(loop).launch { ran += 1 }
        CoroutineScope(loop).launch { ran += 2 }
        // Each call runs one task and returns 0; once the queue is empty, Long.MAX_VALUE reports
        // that nothing is left.
        assertEquals(0L, loop.processNextEvent())
        assertEquals(listOf(1), ran)
        assertEquals(0L, loop.processNextEvent())
        assertEquals(Long.MAX_VALUE, loop.processNextEvent())
        assertEquals(listOf(1, 2), ran)

        loop.incrementUseCount(true)
        loop.decrementUseCount(true)
        assertEquals(0, loop.shutdowns)
        loop.incrementUseCount()
        loop.incrementUseCount(true)
        loop.decrementUseCount()
        // The plain use is released, but the open unconfined use still keeps the loop alive, so
        // there is no shutdown yet.
        assertEquals(0, loop.shutdowns)
        loop.decrementUseCount(true)
        assertEquals(1, loop.shutdowns)

        assertThrows(IllegalArgumentException::class.java) { loop.limitedParallelism(0) }
    }
}
