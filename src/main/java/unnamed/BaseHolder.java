package unnamed;

/** Base of the holder classes. */
abstract class BaseHolder {
}
