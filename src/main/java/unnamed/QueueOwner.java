/*
 * An AdRequest subtype that adds no methods of its own.
 */
package unnamed;

public interface QueueOwner extends AdRequest {
}
