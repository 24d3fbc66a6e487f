package kotlin.text

/**
 * A single matched group.
 *
 * @property value The matched text.
 * @property range The [IntRange] of the matched text.
 */
data class MatchGroup(val value: String, val range: IntRange)
