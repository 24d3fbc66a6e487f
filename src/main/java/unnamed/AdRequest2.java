/*
 * Final class with no members; it only names a type.
 */
package unnamed;

public final class AdRequest2 {
}
