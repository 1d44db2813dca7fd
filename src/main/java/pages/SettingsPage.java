package pages;

import screens.Screen;
import util.Settings;

/** A page that changes the app's settings. */
public class SettingsPage extends Screen {
    public final Settings preferences = Settings.preferences;

    public SettingsPage(int titleRes) {
        super(titleRes);
    }
}
