/*
 * Settings page that keeps the keyboard RecyclerView and the container it sits in, so
 * KeyboardToggleListener can detach and re-add it. A back press closes the page and returns false.
 */
package app.keyboard.ui;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import pages.SettingsPage;
import util.BackPressHandler;

public final class KeyboardListHolder extends SettingsPage implements BackPressHandler {
    public RecyclerView list;
    public LinearLayout container;

    @Override
    public final boolean onBackPressed() {
        this.close();
        return false;
    }

    public KeyboardListHolder(int id) {
        super(id);
    }
}
