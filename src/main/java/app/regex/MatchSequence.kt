package app.regex

/**
 * The ranges of [input] from [startIndex] that lie between the matches [matcher] finds (each match
 * given as its index and length), at most [limit] ranges when [limit] is positive.
 */
class MatchSequence(
    val input: CharSequence,
    val startIndex: Int,
    val limit: Int,
    val matcher: (CharSequence, Int) -> Pair<Int, Int>?
) : Sequence<IntRange> {
    /**
     * Each call builds a new MatchIterator over this sequence's settings.
     */
    override fun iterator(): Iterator<IntRange> = MatchIterator(this)
}
