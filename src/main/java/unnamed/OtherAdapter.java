/*
 * An abstract subclass of AbstractAdTask that adds no members of its own.
 */
package unnamed;

public abstract class OtherAdapter extends AbstractAdTask {
}
