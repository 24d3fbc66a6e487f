/*
 * Empty package-private abstract base with no members of its own.
 */
package unnamed;

abstract class BaseHolder {
}
