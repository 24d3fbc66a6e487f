package unnamed;

/** The request an EventQueue takes loaded ads from the pool for. */
public interface QueueOwner extends AdRequest {
}
