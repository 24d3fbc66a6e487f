package unnamed

typealias ElementTransform<T, R> = (T) -> R
