package unnamed

typealias MatchRange = IntRange
