package listeners;

import android.view.View;

import com.lw.futuristiclauncher.Launcher;

import theme.HomeLayoutBuilder;

/** The home buttons: 12, the ring, opens the app list; 19, the settings button, the options page. */
public final class ActionClickListener implements View.OnClickListener {
    public final int mode;

    public ActionClickListener(HomeLayoutBuilder builder, int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 12:
                Launcher.instance.runGestureAction(5);
                break;
            case 19:
                Launcher.instance.runGestureAction(3);
                break;
        }
    }
}
