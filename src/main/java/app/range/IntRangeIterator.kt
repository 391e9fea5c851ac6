/*
 * Yields values from start toward end in steps of step, ending exactly on end.
 */
package app.range

import kotlin.collections.IntIterator

class IntRangeIterator(start: Int, private val end: Int, private val step: Int) : IntIterator() {
    /**
     * `true` if the iterator has not yet yielded the [end] element.
     */
    private var inRange: Boolean = if (step > 0) start <= end else start >= end
    private var next = if (inRange) start else end

    override fun nextInt(): Int {
        val value = next
        // end is returned once and then clears inRange; for example, start 1, end 5 and step 2
        // give 1, 3, 5.
        if (value == end) {
            if (!inRange) throw NoSuchElementException()
            inRange = false
        } else {
            next += step
        }
        return value
    }

    override fun hasNext(): Boolean {
        return inRange
    }
}
