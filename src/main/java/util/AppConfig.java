package util;

/** The app-wide configuration: the settings store the widgets read. */
public final class AppConfig {
    private static AppConfig instance;

    public Settings store;

    public static AppConfig getInstance() {
        if (instance == null)
            instance = new AppConfig();
        return instance;
    }
}
