package app.range

/**
 * An arithmetic progression of Int values from first to last by step (a copy of kotlin.ranges.IntProgression,
 * whose constructor is internal to the standard library).
 */
open class IntProgression(start: Int, endInclusive: Int, val step: Int) : Iterable<Int> {
    init {
        if (step == 0) throw IllegalArgumentException("Step must be non-zero.")
        // Negating Int.MIN_VALUE overflows back to itself, which would make the -step in
        // lastElement negative.
        if (step == Int.MIN_VALUE) throw IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.")
    }

    /** The first element in the progression. */
    val first: Int = start

    /** The last element in the progression. */
    val last: Int = lastElement(start, endInclusive, step)

    override fun iterator(): IntIterator = IntRangeIterator(first, last, step)

    /** Checks if the progression is empty. */
    open fun isEmpty(): Boolean = if (step > 0) first > last else first < last

    private companion object {
        private fun mod(a: Int, b: Int): Int {
            // Kotlin's % keeps the dividend's sign, so a negative remainder is shifted up. For
            // example, mod(-7, 3) is -1 + 3 = 2.
            val m = a % b
            return if (m >= 0) m else m + b
        }

        private fun differenceModulo(a: Int, b: Int, c: Int): Int = mod(mod(a, c) - mod(b, c), c)

        fun lastElement(start: Int, end: Int, step: Int): Int = when {
            // Gives the last value reachable from start without passing end. For example, start 1,
            // end 9, step 3 gives 9 - 2 = 7.
            step > 0 -> if (start >= end) end else end - differenceModulo(end, start, step)
            else -> if (start <= end) end else end + differenceModulo(start, end, -step)
        }
    }
}
