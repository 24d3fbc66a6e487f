package unnamed;

/**
 * Gives three int readings and a setter for one of them.
 */
public interface SettingsSource {
    int getPercentage();

    int getSetting();

    int getValue();

    void setSetting(int setting);
}
