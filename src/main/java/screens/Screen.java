package screens;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lw.futuristiclauncher.Launcher;

import util.IconHelper;

/** A page shown instead of the home layout: a vertical list under its title. */
public abstract class Screen {
    public final LinearLayout view;

    public Screen(int titleRes) {
        Launcher launcher = Launcher.instance;
        view = new LinearLayout(launcher);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setPadding(launcher.unitSize, launcher.unitSize, launcher.unitSize, launcher.unitSize);
        view.addView(text(new TextView(launcher), titleRes, 24, Typeface.BOLD));
    }

    /** Gives a text or box of the page its words, in the theme font. */
    public static <T extends TextView> T text(T text, int textRes, int size, int style) {
        text.setText(textRes);
        IconHelper.styleText(text, size, Color.WHITE, Launcher.instance.builder.fontPath, Launcher.instance.getThemeTypeface(), style);
        return text;
    }

    public void open() {
        Launcher.instance.screen = this;
        Launcher.instance.setContentView(view);
    }

    /** Goes back to the home layout. */
    public void close() {
        Launcher.instance.screen = null;
        Launcher.instance.setContentView(Launcher.instance.homeLayout);
    }
}
