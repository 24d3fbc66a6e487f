/*
 * Callback that receives a state code and a visibility flag on each change.
 */
package unnamed;

public interface StatusListener {

    void onStateChanged(int state, boolean visible);

}
