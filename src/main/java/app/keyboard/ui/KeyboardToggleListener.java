/*
 * Handles a switch change by casting screen to the type its mode expects. Modes 0 and 2 treat
 * screen as a KeyboardListHolder: checking the switch removes the keyboard list, unchecking
 * re-adds it, and either way the state is saved. Every other mode treats screen as an
 * OptionsScreen and reloads it, also clearing SharedCache.entries when unchecked. A screen of the
 * wrong type throws ClassCastException on the first change.
 */
package app.keyboard.ui;

import android.widget.CompoundButton;

import com.lw.futuristiclauncher.R;

import options.OptionsScreen;
import screens.Screen;
import util.SharedCache;

public final class KeyboardToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final Screen screen;
    /**
     * 0 and 2 behave the same, as do 1 and every unlisted value.
     */
    public final int mode;

    public KeyboardToggleListener(final Screen screen, final int mode) {
        this.mode = mode;
        this.screen = screen;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView, final boolean toggled) {
        switch (this.mode) {
            case 1:
                if (toggled) {
                    ((OptionsScreen) this.screen).reload();
                } else {
                    ((OptionsScreen) this.screen).reload();
                    // Clears the static cache only after reload() has returned, and skips the
                    // clear when entries was never created.
                    if (SharedCache.entries != null) {
                        SharedCache.entries.clear();
                    }
                }
                break;
            case 2:
                // The checked state is stored under pref_key__use_default_keyboard for both
                // values: checked means the default keyboard is used and the list is hidden.
                if (toggled) {
                    // Removal is guarded by a parent check so that a second checked event does
                    // nothing. The re-add has no guard and needs the list to have no parent,
                    // because Android's addView rejects a child that already has one.
                    if (((KeyboardListHolder) this.screen).list.getParent() == ((KeyboardListHolder) this.screen).container) {
                        ((KeyboardListHolder) this.screen).container.removeView(((KeyboardListHolder) this.screen).list);
                    }
                } else {
                    ((KeyboardListHolder) this.screen).container.addView(((KeyboardListHolder) this.screen).list);
                }
                ((KeyboardListHolder) this.screen).preferences.put(R.string.pref_key__use_default_keyboard, toggled);
                break;
            // Identical to mode 2.
            case 0:
                if (toggled) {
                    if (((KeyboardListHolder) this.screen).list.getParent() == ((KeyboardListHolder) this.screen).container) {
                        ((KeyboardListHolder) this.screen).container.removeView(((KeyboardListHolder) this.screen).list);
                    }
                } else {
                    ((KeyboardListHolder) this.screen).container.addView(((KeyboardListHolder) this.screen).list);
                }
                ((KeyboardListHolder) this.screen).preferences.put(R.string.pref_key__use_default_keyboard, toggled);
                break;
            default:
                if (toggled) {
                    ((OptionsScreen) this.screen).reload();
                } else {
                    ((OptionsScreen) this.screen).reload();
                    if (SharedCache.entries != null) {
                        SharedCache.entries.clear();
                    }
                }
                break;
        }
    }
}
