package util;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lw.futuristiclauncher.Launcher;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import common.IconConfig;

/** Static helpers for icons, text, apps and the weather and date texts. */
public final class IconHelper {
    private IconHelper() {}

    /** Styles a text: size in sp, the typeface or else the font at fontPath in the assets. */
    public static void styleText(TextView textView, int size, int color, String fontPath, Typeface typeface, int style) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        textView.setTextColor(color);
        if (typeface == null)
            typeface = Typeface.createFromAsset(textView.getContext().getAssets(), fontPath);
        textView.setTypeface(typeface, style);
    }

    public static boolean isCharging() {
        Intent battery = Launcher.instance.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int status = battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
    }

    /** Starts the package's launch activity; a package without one starts nothing. */
    public static void launchApp(String pkg) {
        Intent intent = Launcher.instance.getPackageManager().getLaunchIntentForPackage(pkg);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Launcher.instance.startActivity(intent);
        }
    }

    /** Writes the event to the log; the analytics service itself is not part of this app. */
    public static void logEvent(Bundle params, String event) {
        Log.i("Analytics", event + " " + params);
    }

    public static String toTitleCase(String text) {
        return text.substring(0, 1).toUpperCase(Locale.ENGLISH) + text.substring(1).toLowerCase(Locale.ENGLISH);
    }

    public static String toTitleCaseDay(String text) {
        return toTitleCase(text);
    }

    /** The short weekday name of the day n days from today. */
    public static String dayLabel(int n) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, n);
        return new SimpleDateFormat("EEE", Locale.ENGLISH).format(calendar.getTime());
    }

    public static int toFahrenheit(int celsius) {
        return Math.round(celsius * 9 / 5f + 32);
    }

    public static boolean hasIcon(int index, List list) {
        return list != null && index < list.size();
    }

    /**
     * The icon of app index in list, in a frame of the config's size, placed by its rules and x, y.
     * A click starts the app and a long click opens its app-details page, as the config allows.
     */
    public static RelativeLayout createIconView(List list, int index, IconConfig config, int rows) {
        Launcher launcher = Launcher.instance;
        PackageManager pm = launcher.getPackageManager();
        ResolveInfo app = (ResolveInfo) list.get(index);
        String pkg = app.activityInfo.packageName;

        RelativeLayout frame = new RelativeLayout(launcher);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(config.width, config.height);
        for (int rule : config.rules)
            params.addRule(rule);
        frame.setLayoutParams(params);
        frame.setX(config.x);
        frame.setY(config.y);

        ImageView icon = new ImageView(launcher);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(config.width * config.iconWidthPercent / 100, config.height * config.iconHeightPercent / 100);
        iconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        icon.setLayoutParams(iconParams);
        icon.setImageDrawable(app.loadIcon(pm));
        frame.addView(icon);

        if (config.showLabel) {
            TextView label = new TextView(launcher);
            RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            labelParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            label.setLayoutParams(labelParams);
            label.setGravity(Gravity.CENTER);
            label.setText(app.loadLabel(pm));
            label.setTextColor(Color.parseColor("#" + config.textColor));
            label.setTypeface(config.typeface);
            label.setMaxLines(config.labelSetting);
            frame.addView(label);
        }

        if (config.clickable)
            frame.setOnClickListener(v -> launchApp(pkg));
        if (config.longClickable)
            frame.setOnLongClickListener(v -> {
                Intent details = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + pkg));
                details.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                launcher.startActivity(details);
                return true;
            });
        return frame;
    }
}
