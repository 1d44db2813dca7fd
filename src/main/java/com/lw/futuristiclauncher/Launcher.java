/*
 * Starts as the launcher activity and publishes itself and a fresh view registry in static fields
 * that the other classes read. It then loads the settings and the sorted app list and builds the
 * home layout. A receiver registered in onCreate and removed in onDestroy keeps the clock, date
 * and battery widgets current through the registry. Pages replace the content view and are tracked
 * in screen, which back presses and gesture codes use.
 */
package com.lw.futuristiclauncher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.RelativeLayout;

import java.util.List;

import common.ViewRegistry;
import music.MusicHolder;
import music.MusicView;
import options.OptionsScreen;
import screens.Screen;
import theme.HomeLayoutBuilder;
import util.AppConfig;
import util.BackPressHandler;
import util.IconHelper;
import util.Settings;

/** The home screen: builds the themed home layout and runs the gesture actions. */
public class Launcher extends Activity {
    public static Launcher instance;
    public static ViewRegistry viewRegistry;

    /** The launchable apps, sorted by label. */
    public List<ResolveInfo> appList;
    public int screenWidth;
    public int screenHeight;
    /** A 54th of the screen width: 20 px at 1080. */
    public int unitSize;
    public HomeLayoutBuilder builder;
    public RelativeLayout homeLayout;
    /** The page shown instead of the home layout, or null. */
    public Screen screen;
    private Typeface typeface;

    /** Refreshes the clock and date each minute, and the battery when it changes. */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any action other than the minute tick is treated as a battery change, the only other
            // action in the filter.
            if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
                viewRegistry.clockView.updateTime();
                viewRegistry.clockView.invalidate();
                viewRegistry.dateView.updateDate();
                viewRegistry.dateView.invalidate();
            } else {
                viewRegistry.batteryView.updateStatus();
                viewRegistry.batteryView.invalidate();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before anything else runs, because the pages, labels and listeners shown reach the
        // activity only through this field.
        instance = this;
        viewRegistry = new ViewRegistry();
        super.onCreate(savedInstanceState);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        unitSize = screenWidth / 54;

        Settings settings = new Settings(this);
        Settings.preferences = settings;
        // The one Settings object is shared through both Settings.preferences and AppConfig.
        AppConfig.getInstance().store = settings;

        PackageManager pm = getPackageManager();
        appList = pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
        // Sorts by label ignoring case and loads both labels on each comparison, so "apps" and
        // "Apps" compare equal.
        appList.sort((a, b) -> a.loadLabel(pm).toString().compareToIgnoreCase(b.loadLabel(pm).toString()));

        builder = new HomeLayoutBuilder(this, this, settings);
        builder.musicHolder = new MusicHolder(new MusicView(this));
        homeLayout = builder.createMainLayout();
        setContentView(homeLayout);

        IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery
        // state right away; the receiver reads the registry's clock, date and battery views, so
        // they must be set before any broadcast arrives.
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate; leaving it registered would leak the receiver.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    /** An open page handles back or is closed; on the home layout back does nothing. */
    @Override
    public void onBackPressed() {
        // The handler's boolean result is ignored, and super is never called, so back never
        // finishes this activity.
        if (screen instanceof BackPressHandler)
            ((BackPressHandler) screen).onBackPressed();
        else if (screen != null)
            screen.close();
    }

    public String getThemeName() {
        return getString(R.string.app_name);
    }

    /** The theme colour: six hex digits, no '#'. */
    public String getThemeColor() {
        return builder.accentColor;
    }

    public Typeface getThemeTypeface() {
        if (typeface == null)
            typeface = Typeface.createFromAsset(getAssets(), builder.fontPath);
        return typeface;
    }

    /** How many lines an icon's label takes. */
    public int getLabelSetting() {
        return 1;
    }

    /** 1 notification panel, 2 home, 3 options page, 4 web search, 5 the app list. */
    public void runGestureAction(int code) {
        // Codes other than 1 to 5 do nothing.
        switch (code) {
            case 1:
                try {
                    Object statusBar = getSystemService("statusbar");
                    // Expands the notification panel by reflection on the status bar service; any
                    // failure, including a missing service or method, is swallowed.
                    statusBar.getClass().getMethod("expandNotificationsPanel").invoke(statusBar);
                } catch (Exception e) {
                    // no panel to expand
                }
                break;
            case 2:
                if (screen != null)
                    screen.close();
                break;
            case 3:
                // A new options page is built on each call, so its box always starts unchecked.
                new OptionsScreen().open();
                break;
            case 4:
                Intent search = new Intent(Intent.ACTION_WEB_SEARCH).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Checking for a handler first avoids ActivityNotFoundException when no app
                // handles web searches.
                if (getPackageManager().resolveActivity(search, 0) != null)
                    startActivity(search);
                break;
            case 5:
                PackageManager pm = getPackageManager();
                // The labels are built in appList order, so the picked index maps straight back to
                // the same app.
                CharSequence[] labels = new CharSequence[appList.size()];
                for (int i = 0; i < labels.length; i++)
                    labels[i] = appList.get(i).loadLabel(pm);
                new AlertDialog.Builder(this)
                        .setItems(labels, (dialog, which) -> IconHelper.launchApp(appList.get(which).activityInfo.packageName))
                        .show();
                break;
        }
    }
}
