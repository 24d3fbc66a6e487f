/*
 * Task queue that redeclares poll to return the element type T.
 */
package unnamed;

public interface PollableTaskQueue<T> extends TaskQueue<T>{

    @Override
    T poll();
}
