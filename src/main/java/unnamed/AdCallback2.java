package unnamed;

/** The game's callback (a C# proxy in Unity) that hears the events of one ad slot by its id. */
public interface AdCallback2 {
    void ShowAdOn(int slot);

    void ClickAdOn(int slot);

    void ClosedAdOn(int slot);

    void FailAdOn(int slot);

    void RewardedOn(int slot);
}
