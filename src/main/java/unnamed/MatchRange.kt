package unnamed

/** The range of a matched group: the standard library's [IntRange]. */
typealias MatchRange = IntRange
