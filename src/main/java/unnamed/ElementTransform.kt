package unnamed

/** Turns one element into the text that is appended for it. */
typealias ElementTransform<T, R> = (T) -> R
