package unnamed;

/** Counts a placement's uses (see RateLimiter). */
public interface PlacementGate {
    boolean isActive();

    void onAcquire(int placement);

    void onRelease(int placement);
}
