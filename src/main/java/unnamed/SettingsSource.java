package unnamed;

/** The sampling settings: a sticky percentage bucket, a setting and a value. */
public interface SettingsSource {
    int getPercentage();

    int getSetting();

    int getValue();

    void setSetting(int setting);
}
