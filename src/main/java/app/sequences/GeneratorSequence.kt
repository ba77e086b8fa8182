/*
 * Lazy sequence: seedFunction gives the first element, getNextValue maps each element to the next,
 * and the first null ends it; every iterator restarts from the seed.
 */
package app.sequences

import java.util.NoSuchElementException

internal class GeneratorSequence<T : Any>(private val seedFunction: () -> T?, private val getNextValue: (T) -> T?) :
    Sequence<T> {
    override fun iterator(): Iterator<T> = object : Iterator<T> {
        private var nextItem: T? = null
        private var nextState: Int = -2 // -2 for initial unknown, -1 for next unknown, 0 for done, 1 for continue

        private fun calcNext() {
            // State -1 only follows a returned item, so nextItem!! is non-null here.
            nextItem = if (nextState == -2) seedFunction() else getNextValue(nextItem!!)
            nextState = if (nextItem == null) 0 else 1
        }

        override fun next(): T {
            if (nextState < 0) {
                calcNext()
            }

            if (nextState == 0) {
                throw NoSuchElementException()
            }
            val result = nextItem as T

            // Marks the item consumed so the next hasNext or next computes a fresh value.
            nextState = -1
            return result
        }

        override fun hasNext(): Boolean {
            if (nextState < 0) {
                calcNext()
            }
            return nextState == 1
        }


    }

}
