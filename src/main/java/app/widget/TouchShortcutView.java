/*
 * Gesture handler placed over the clock or battery widget: mode 0 expects a BatteryView parent and
 * any other mode expects a ClockView. A press inside width × height opens the app chosen in
 * AppConfig, or otherwise the system alarms screen or power-usage screen. The navigation callbacks
 * forward the same runGestureAction code in both modes, and bindView logs which widget was bound.
 */
package app.widget;

import android.content.Context;
import android.content.Intent;
import android.provider.AlarmClock;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.lw.futuristiclauncher.Launcher;
import com.lw.futuristiclauncher.R;

import util.AppConfig;
import util.EventParams;
import util.GestureHandler;
import util.IconHelper;

public final class TouchShortcutView extends GestureHandler {
    /**
     * Cast to ClockView or BatteryView according to mode on each press; a parent of the other type
     * throws ClassCastException.
     */
    public final RelativeLayout parent;
    public final Context context;
    public final int width;
    public final int height;

    public final int mode;

    /**
     * The first context goes to the superclass; context2 is kept and used to resolve and start
     * intents.
     */
    public TouchShortcutView(RelativeLayout parent, Context context, int w, int h, Context context2, final int mode) {
        super(context);
        this.mode = mode;
        this.parent = parent;
        width = w;
        height = h;
        this.context = context2;
    }

    @Override
    public final void handleTouch(MotionEvent event) {
        switch (this.mode) {
            default:
                // Only ACTION_DOWN acts, so a press launches at most once and later move or up
                // events are ignored.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ((ClockView) parent).touchX = event.getX();
                    float absoluteY = event.getY();
                    float touchX = ((ClockView) parent).touchX;
                    // The bounds are exclusive and in view coordinates: a press exactly at x = 0
                    // or x = width does nothing.
                    if (touchX > 0 && touchX < width && absoluteY > 0 && absoluteY < height) {
                        // A flag chooses between the stored package and the system screen; the
                        // package defaults to "" if it was never saved.
                        if (AppConfig.getInstance().store.getBoolean(R.string.pref_key__is_default_clock_changed, false)) {
                            IconHelper.launchApp(AppConfig.getInstance().store.getString(R.string.pref_key__default_clock_activity_pkg, ""));
                        } else {
                            Intent intent = new Intent(AlarmClock.ACTION_SHOW_ALARMS);
                            // NEW_TASK allows starting from a non-Activity context. Checking
                            // resolveActivity first skips the launch on devices with no alarms
                            // screen instead of throwing ActivityNotFoundException.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (context.getPackageManager().resolveActivity(intent, 0) != null) {
                                context.startActivity(intent);
                            }
                        }
                    }
                }
                break;
            // The last case has no break, which is harmless because nothing follows it in the
            // switch.
            case 0:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ((BatteryView) parent).touchX = event.getX();
                    float absoluteY = event.getY();
                    float touchX = ((BatteryView) parent).touchX;
                    if (touchX > 0 && touchX < width && absoluteY > 0 && absoluteY < height) {
                        if (AppConfig.getInstance().store.getBoolean(R.string.pref_key__is_default_battery_changed, false)) {
                            IconHelper.launchApp(AppConfig.getInstance().store.getString(R.string.pref_key__default_battery_activity_pkg, ""));
                        } else {
                            // Battery mode opens the system power-usage summary, with the same
                            // flag and resolve check as the clock branch.
                            Intent intent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (context.getPackageManager().resolveActivity(intent, 0) != null) {
                                context.startActivity(intent);
                            }
                        }
                    }
                }
        }
    }

    @Override
    public final void launchRecents() {
        // The mode does not change the action: both branches send code 5, and the methods below do
        // the same with their own codes.
        switch (this.mode) {
            default:
                Launcher.instance.runGestureAction(5);
                break;
            case 0:
                Launcher.instance.runGestureAction(5);
                break;
        }
    }

    @Override
    public final void launchNotifications() {
        switch (this.mode) {
            default:
                Launcher.instance.runGestureAction(1);
                break;
            case 0:
                Launcher.instance.runGestureAction(1);
                break;
        }
    }

    @Override
    public final void bindView() {
        switch (this.mode) {
            default:
                // Only the logged view name ("CLOCK" or "BATTERY") depends on mode.
                IconHelper.logEvent(new EventParams().forView("CLOCK"), "BIND_VIEW");
                break;
            case 0:
                IconHelper.logEvent(new EventParams().forView("BATTERY"), "BIND_VIEW");
                break;
        }
    }

    @Override
    public final void launchSearch() {
        switch (this.mode) {
            default:
                Launcher.instance.runGestureAction(4);

                break;
            case 0:
                Launcher.instance.runGestureAction(4);

                break;

        }
    }

    @Override
    public final void launchHome() {
        switch (this.mode) {
            default:
                Launcher.instance.runGestureAction(2);
                break;
            case 0:
                Launcher.instance.runGestureAction(2);

                break;
        }
    }

    @Override
    public final void launchSettings() {
        switch (this.mode) {
            default:
                Launcher.instance.runGestureAction(3);
                break;
            case 0:
                Launcher.instance.runGestureAction(3);
                break;
        }

    }
 }
