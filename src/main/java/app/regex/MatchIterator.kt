package app.regex

/**
 * An iterator over the ranges of a char sequence that lie between the matches found
 * by the sequence's matcher, ending with the range after the last match.
 */
class MatchIterator(val sequence: MatchSequence) : Iterator<IntRange> {

    var found = 0

    /** `-1` when unknown, `0` after last item, `1` before each item. */
    var state = -1

    var resultStart = sequence.startIndex.coerceAtMost(sequence.input.length)
    /** Use it to track where to search for a next match. It is updated whenever a match is found. */
    var nextSearchStart = resultStart

    var nextRange: IntRange? = null

    fun advance() {
        // a negative search start means the last range was already produced
        if (nextSearchStart < 0) {
            state = 0
            nextRange = null
            return
        }

        // With a positive limit, reaching it turns the rest of the input into the last range. A
        // limit of 2 gives one split and then the remainder. A limit of zero or less never stops
        // early. The length check catches a search start pushed past the end by an empty match.
        if ((sequence.limit > 0 && ++found >= sequence.limit) || nextSearchStart > sequence.input.length) {
            nextRange = IntRange(resultStart, sequence.input.lastIndex)
            // The next call ends the iteration.
            nextSearchStart = -1
        } else {
            val match = sequence.matcher(sequence.input, nextSearchStart)
            if (match == null) {
                // No more matches found. Iteration will finish after returning the last range.
                nextRange = IntRange(resultStart, sequence.input.lastIndex)
                nextSearchStart = -1
            } else {
                // For "a,b" with a match at 1 of length 1, this range is 0..0 and the next search
                // starts at 2.
                val (index, length) = match
                nextRange = resultStart until index
                // Without the extra step after an empty match, the same empty match would be found
                // at the same index forever.
                resultStart = index + length

                // Next search start is moved if the match was empty.
                nextSearchStart = resultStart + if (length == 0) 1 else 0
            }

        }
        state = 1
    }

    override operator fun hasNext(): Boolean {
        // Advances at most once per item, so repeated hasNext calls do not skip ranges.
        if (state == -1)
            advance()
        return state == 1
    }

    override fun next(): IntRange {
        if (state == -1)
            advance()

        if (state == 0)
            throw NoSuchElementException()

        val result = nextRange as IntRange
        nextRange = null
        // Resetting to unknown makes the next hasNext or next compute the following range.
        state = -1
        return result
    }
}
