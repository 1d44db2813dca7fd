/*
 * Builds a page with a Keyboards check box whose state decides whether a row leading to the
 * keyboard page is shown. Reload rebuilds everything below the title. The keyboard page is built
 * afresh on each tap of that row, and the shared entry list is seeded before it is handed to the
 * adapter.
 */
package options;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lw.futuristiclauncher.Launcher;
import com.lw.futuristiclauncher.R;

import java.util.ArrayList;
import java.util.Arrays;

import app.keyboard.ui.KeyboardAdapter;
import app.keyboard.ui.KeyboardListHolder;
import app.keyboard.ui.KeyboardToggleListener;
import screens.Screen;
import util.Settings;
import util.SharedCache;

/** The options page: the "Keyboards" box and, while it is checked, the row to the keyboard page. */
public final class OptionsScreen extends Screen {
    public final CheckBox keyboards;

    public OptionsScreen() {
        super(R.string.options);
        keyboards = text(new CheckBox(Launcher.instance), R.string.keyboards, 18, Typeface.NORMAL);
        keyboards.setOnCheckedChangeListener(new KeyboardToggleListener(this, 1));
        // The box starts unchecked, so the first build shows only the box.
        reload();
    }

    /** Rebuilds the page under its title. */
    public final void reload() {
        // Keeps child 0, the title that the Screen constructor added, and removes the rest, so
        // repeated reloads never duplicate rows.
        view.removeViews(1, view.getChildCount() - 1);
        view.addView(keyboards);
        if (keyboards.isChecked()) {
            TextView row = text(new TextView(Launcher.instance), R.string.keyboard, 18, Typeface.NORMAL);
            row.setOnClickListener(v -> openKeyboardPage());
            view.addView(row);
        }
    }

    /** The keyboard page: the "Use default keyboard" box and, while it is unchecked, the keyboards. */
    public final void openKeyboardPage() {
        Launcher launcher = Launcher.instance;
        if (SharedCache.entries == null || SharedCache.entries.isEmpty())
            SharedCache.entries = new ArrayList<>(Arrays.asList(1, 2));
        KeyboardListHolder page = new KeyboardListHolder(R.string.keyboard);
        // Items go into the page's own vertical view, below its title.
        page.container = page.view;
        CheckBox useDefault = text(new CheckBox(launcher), R.string.use_default_keyboard, 18, Typeface.NORMAL);
        // Starts from the stored preference, which is false when none is saved.
        useDefault.setChecked(page.preferences.getBoolean(R.string.pref_key__use_default_keyboard, false));
        useDefault.setOnCheckedChangeListener(new KeyboardToggleListener(page, 0));
        page.container.addView(useDefault);
        page.list = new RecyclerView(launcher);
        page.list.setAdapter(new KeyboardAdapter(launcher, launcher, launcher.screenWidth, launcher.screenHeight, SharedCache.entries,
                "keyboards", launcher.builder.fontPath, Color.WHITE, launcher.getThemeTypeface(), Settings.preferences, 0));
        if (!useDefault.isChecked())
            page.container.addView(page.list);
        // Opening replaces the content view and makes this page the launcher's current screen.
        page.open();
    }
}
