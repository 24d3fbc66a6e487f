package kotlin.text

import unnamed.MatchRange

/**
 * A single matched group.
 *
 * @property value The matched text.
 * @property range The [unnamed.MatchRange] of the matched text.
 */
data class MatchGroup(val value: String, val range: MatchRange)
