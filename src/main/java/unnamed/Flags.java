/*
 * Holds a boxed Boolean constant whose value is false.
 */
package unnamed;

public final class Flags {
    public static final Boolean FALSE_FLAG = false;
}
