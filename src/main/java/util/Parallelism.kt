/*
 * Checks a parallelism argument: 0 or less throws IllegalArgumentException naming the value, and 1
 * or more passes.
 */
package util

/** Rejects a parallelism level under 1, as dispatchers' limitedParallelism requires. */
fun checkParallelism(parallelism: Int) {
    require(parallelism >= 1) { "Expected positive parallelism level, but got $parallelism" }
}
