package unnamed;

/**
 * Per-slot callbacks for an ad being shown, clicked, closed, failing or granting a reward.
 */
public interface AdCallback2 {
    void ShowAdOn(int slot);

    void ClickAdOn(int slot);

    void ClosedAdOn(int slot);

    void FailAdOn(int slot);

    void RewardedOn(int slot);
}
