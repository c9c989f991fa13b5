package kotlin.text

import com.qiniu.android.dns.util.Dyyy.tCBlXE

class b_2(
    input: CharSequence,
    startIndex: Int,
    // Pass 0 (zero) to indicate that there is no limit on the number of ranges.
    limit: Int,
    // search implementation: index and length of the next delimiter, or null if there is none
    nextMatchFinder: (CharSequence, Int) -> Pair<Int, Int>?
) : Sequence<IntRange> {

    @JvmField
    val a: CharSequence = input

    @JvmField
    val b: Int = startIndex

    @JvmField
    val c: Int = limit

    @JvmField
    val d: (CharSequence, Int) -> Pair<Int, Int>? = nextMatchFinder

    /**
     * Each call starts a new scan from the clamped start, so the sequence can be iterated more
     * than once.
     */
    override operator fun iterator(): Iterator<IntRange> = object : Iterator<IntRange> {
        var nextItem: IntRange? = null

        // number of ranges produced so far, checked against the limit
        var matchCount: Int = 0

        // -1: not computed yet, 0: no more items, 1: an item is ready
        var state: Int = -1

        // start of the next range to return
        var nextSearchIndex: Int

        // index to search from next; -1 once the last range has been produced
        var nextStart: Int

        init {
            var start = b
            val length = a.length
            if (length < 0) {
                throw IllegalArgumentException(tCBlXE.arergXhDNXYzCwI + length + " is less than minimum 0.")
            }
            // An out-of-range startIndex is clamped into 0..length instead of throwing.
            if (start < 0) {
                start = 0
            } else if (start > length) {
                start = length
            }
            nextSearchIndex = start
            nextStart = start
        }

        fun calculateNext() {
            if (nextStart < 0) {
                state = 0
                nextItem = null
                return
            }
            // matchCount only grows when c > 0. The c-th range takes all remaining text: with
            // limit 2, splitting "a,b,c" at commas gives 0..0 and then 2..4.
            if (c > 0 && ++matchCount >= c || nextStart > a.length) {
                nextItem = IntRange(nextSearchIndex, a.lastIndex)
                // next call will report the end
                nextStart = -1
            } else {
                val match = d(a, nextStart)
                if (match == null) {
                    // With no further delimiter the tail is returned. After a trailing delimiter
                    // it is empty: "a," gives 0..0 and then 2..1.
                    nextItem = IntRange(nextSearchIndex, a.lastIndex)
                    // next call will report the end
                    nextStart = -1
                } else {
                    val (index, length) = match
                    // The range stops before the delimiter, which is never part of any range.
                    nextItem = nextSearchIndex until index
                    nextSearchIndex = index + length
                    // Once found an empty match, next search should start one character later.
                    nextStart = nextSearchIndex + if (length == 0) 1 else 0
                }
            }
            state = 1
        }

        override operator fun hasNext(): Boolean {
            // The next range is computed once and cached, so repeated hasNext() calls do not
            // advance.
            if (state == -1)
                calculateNext()
            return state == 1
        }

        override operator fun next(): IntRange {
            if (state == -1)
                calculateNext()
            if (state == 0)
                throw NoSuchElementException()
            val answer = nextItem
            nextItem = null
            // Resetting the state makes the following call search for a fresh range.
            state = -1
            return answer as IntRange
        }
    }
}
