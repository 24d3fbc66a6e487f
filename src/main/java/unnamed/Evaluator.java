/*
 * Maps an EventBuilder to an integer result.
 */
package unnamed;

public interface Evaluator {
    int evaluate(EventBuilder event);
}
