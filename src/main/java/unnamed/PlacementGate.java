/*
 * Reports whether gating is active, and is told of each acquire and release by placement.
 */
package unnamed;

public interface PlacementGate {
    boolean isActive();

    void onAcquire(int placement);

    void onRelease(int placement);
}
