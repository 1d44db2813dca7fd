/*
 * Checks that touches on the launcher's home widgets and bottom bar lead to the expected activity
 * starts, dialogs, screens and log entries. Each test prepares apps and intent handlers, calls
 * start, then sends taps, flings, clicks or raw touch events to views reached through
 * Launcher.viewRegistry or launcher.builder. It then reads nextStarted for the launched intent, or
 * null when nothing launched. It also reads the latest AlertDialog, launcher.screen or the
 * Analytics log.
 */
package com.lw.futuristiclauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.AlarmClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import app.widget.RingView;
import buttons.CircleImageView;
import options.OptionsScreen;

public class TouchTest extends LauncherCase {

    @Test
    public void clockTapOpensTheAlarmsOrTheChosenAppInsideItsBoundsOnly() {
        installApp("com.example.clock");
        handled(new Intent(AlarmClock.ACTION_SHOW_ALARMS));
        start();
        View clock = Launcher.viewRegistry.clockView;
        // Both points are expected to miss the clock's touch area: x = -1 lies left of the view,
        // and (100, 80) is taken as below it. Only (100, 30) should count as a hit.
        tap(clock, -1, 30);
        tap(clock, 100, 80);
        assertNull(nextStarted());
        tap(clock, 100, 30);
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, nextStarted().getAction());

        // With the changed flag set and a package chosen, the same tap should launch that package
        // instead of the alarms screen.
        prefs().edit().putBoolean("pref_key__is_default_clock_changed", true)
                .putString("pref_key__default_clock_activity_pkg", "com.example.clock").commit();
        tap(clock, 100, 30);
        assertEquals("com.example.clock", nextStarted().getComponent().getPackageName());

        // The flag stays true but the package is now empty, and the tap then starts nothing at all
        // rather than falling back to the alarms intent.
        prefs().edit().putString("pref_key__default_clock_activity_pkg", "").commit();
        tap(clock, 100, 30);
        assertNull(nextStarted());
    }

    @Test
    public void batteryTapOpensThePowerUsageOrTheChosenApp() {
        installApp("com.example.power");
        handled(new Intent(Intent.ACTION_POWER_USAGE_SUMMARY));
        start();
        View battery = Launcher.viewRegistry.batteryView;
        tap(battery, 50, 50);
        assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, nextStarted().getAction());

        prefs().edit().putBoolean("pref_key__is_default_battery_changed", true)
                .putString("pref_key__default_battery_activity_pkg", "com.example.power").commit();
        tap(battery, 50, 50);
        assertEquals("com.example.power", nextStarted().getComponent().getPackageName());
    }

    @Test
    public void everyGestureOnTheWidgetsReachesItsAction() {
        handled(new Intent(Intent.ACTION_WEB_SEARCH));
        start();
        // The gesture target is the dial's parent container, not a spinner itself.
        View dial = (View) Launcher.viewRegistry.dialSpinners.get(0).getParent();
        View[] widgets = {Launcher.viewRegistry.clockView, Launcher.viewRegistry.batteryView,
                Launcher.viewRegistry.dateView, Launcher.viewRegistry.forecastViews.get(0), dial};
        for (View widget : widgets) {
            // A fling with positive y (downward) starts nothing, while the negative-y fling below
            // must start the web search that handled registered.
            fling(widget, 0, 300);
            assertNull(nextStarted());
            fling(widget, 0, -300);
            assertEquals(Intent.ACTION_WEB_SEARCH, nextStarted().getAction());

            // Keeping the previous dialog proves the left fling shows a new one rather than the
            // test finding a stale dialog.
            AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
            fling(widget, -300, 0);
            assertNotSame(before, ShadowAlertDialog.getLatestAlertDialog());
            assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
            ShadowAlertDialog.getLatestAlertDialog().dismiss();

            // Two down/up pairs at (10, 10), the second beginning 100 ms after the first, form a
            // double tap that should open the options screen.
            long now = SystemClock.uptimeMillis();
            for (long at : new long[]{0, 100}) {
                widget.dispatchTouchEvent(event(now + at, 0, MotionEvent.ACTION_DOWN, 10, 10));
                widget.dispatchTouchEvent(event(now + at, 50, MotionEvent.ACTION_UP, 10, 10));
            }
            assertTrue(launcher.screen instanceof OptionsScreen);
            // A right fling leaves the options screen: screen becomes null, homeLayout is again
            // the first content child, and no activity starts.
            fling(widget, 300, 0);
            assertNull(launcher.screen);
            assertSame(launcher.homeLayout, ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0));
            assertNull(nextStarted());
        }
    }

    @Test
    public void longPressOnClockOrBatteryLogsTheirBinding() {
        start();
        View[] views = {Launcher.viewRegistry.clockView, Launcher.viewRegistry.batteryView};
        for (View view : views) {
            view.dispatchTouchEvent(event(SystemClock.uptimeMillis(), 0, MotionEvent.ACTION_DOWN, 10, 10));
            // Idling 1000 ms with no up event holds the press past the long-press timeout, so each
            // view's long-press handler fires.
            idle(1000);
        }
        String logged = ShadowLog.getLogsForTag("Analytics").toString();
        // (?s) lets .* span line breaks, and the pattern also requires the clock's entry to come
        // before the battery's.
        assertTrue(logged, logged.matches("(?s).*BIND_VIEW.*CLOCK.*BIND_VIEW.*BATTERY.*"));
    }

    @Test
    public void ringOpensTheAppListAndAChosenAppStarts() {
        installApp("com.example.mail");
        start();
        ViewGroup bar = launcher.builder.bottomBar;
        bar.getChildAt(0).performClick();
        ShadowAlertDialog list = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(launcher.appList.size(), list.getItems().length);
        // The index is 1 whenever entry 0 is not mail, so this relies on mail being one of the
        // first two entries.
        int mail = launcher.appList.get(0).activityInfo.packageName.equals("com.example.mail") ? 0 : 1;
        list.clickOnItem(mail);
        assertEquals("com.example.mail", nextStarted().getComponent().getPackageName());
    }

    @Test
    public void settingsButtonOpensTheOptionsPage() {
        start();
        // Every CircleImageView with mode 1 is clicked; the asserts expect this to open the
        // options screen.
        for (View view : Launcher.viewRegistry.views)
            if (view instanceof CircleImageView && ((CircleImageView) view).mode == 1)
                view.performClick();
        assertTrue(launcher.screen instanceof OptionsScreen);
        assertSame(launcher.screen.view, ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0));
    }

    @Test
    public void dockIconStartsItsAppAndALongPressOpensItsDetails() {
        installApp("com.example.mail");
        start();
        ViewGroup bar = launcher.builder.bottomBar;
        assertTrue(bar.getChildAt(0) instanceof RingView);
        // Two apps fill the first two slots at their fixed places; the other two stay empty.
        assertEquals(3, bar.getChildCount());
        // Expected x values: 20 * 3 + 54 = 114 for slot one, and 20 * 3 / 2 + 108 + 151 = 30 + 259
        // = 289 for slot two, with integer division.
        assertEquals(20 * 3 + 54, bar.getChildAt(1).getX(), 0f);
        assertEquals(20 * 3 / 2 + 108 + 151, bar.getChildAt(2).getX(), 0f);

        String first = launcher.appList.get(0).activityInfo.packageName;
        bar.getChildAt(1).performClick();
        assertEquals(first, nextStarted().getComponent().getPackageName());
        // A long click on the same icon should open the system app details page, with the data URI
        // "package:" plus the app's package name.
        bar.getChildAt(1).performLongClick();
        Intent details = nextStarted();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:" + first, details.getDataString());
    }
}
