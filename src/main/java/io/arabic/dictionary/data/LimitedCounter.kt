/*
 * Counts reads of level until value reaches limit.
 */
package io.arabic.dictionary.data

class LimitedCounter(private val limit: Int, value: Int) : ValueSource {
    override var value: Int = value

    /**
     * With limit 3 and value 1, two level reads make it active.
     */
    override val isActive: Boolean get() = value >= limit

    // Returns the current value, then increments it
    override val level: Int
        get() {
            val prev = value
            value += 1
            return prev
        }
}
