/*
 * Robolectric tests that start the launcher through LauncherCase.start() and check the home-screen
 * widgets it registers in Launcher.viewRegistry: the layout, clock, date, battery, forecast and
 * dial spinner. Most tests seed preferences with prefs() before starting, or change a preference
 * or system setting afterwards and call the widget's own update method to make it re-read. The
 * last test drives the widgets through the time-tick and battery broadcasts instead.
 */
package com.lw.futuristiclauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.BatteryManager;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import org.junit.Test;
import org.robolectric.shadows.ShadowSettings;

import app.widget.ArrowBadgeView;
import app.widget.BatteryView;
import app.widget.ClockView;
import app.widget.DateTextView;
import app.widget.ForecastView;
import app.widget.WeatherSunView;

public class HomeScreenTest extends LauncherCase {

    @Test
    public void homeLayoutIsShownWithItsWidgetsAndWritesThePreferenceDefaults() {
        prefs().edit().putString("pref_key__iconpack_xml_name", "pack").commit();
        start();
        ViewGroup content = launcher.findViewById(android.R.id.content);
        assertSame(launcher.homeLayout, content.getChildAt(0));
        // The width comes from the test environment's display; unitSize is checked as the value
        // the launcher derives for that width.
        assertEquals(1080, launcher.screenWidth);
        assertEquals(20, launcher.unitSize);
        // The clock sits inside a wrapper that is a direct child of the home layout.
        assertSame(launcher.homeLayout, Launcher.viewRegistry.clockView.getParent().getParent());
        assertNotNull(Launcher.viewRegistry.dateView.getParent());
        assertNotNull(Launcher.viewRegistry.batteryView.getParent());
        assertEquals(1, Launcher.viewRegistry.forecastViews.size());
        assertEquals(1, Launcher.viewRegistry.dialSpinners.size());
        // the ring and the launcher's own icon in the first dock slot
        assertEquals(2, launcher.builder.bottomBar.getChildCount());
        assertEquals("Launcher", prefs().getString("pref_key__app_name", null));
        assertEquals("", prefs().getString("pref_key__iconpack_xml_name", null));
        assertEquals("ffffff", prefs().getString("pref_key__white_icon_color", null));
        assertEquals("ffffff", prefs().getString("pref_key__line_icon_color", null));
        assertTrue(prefs().getBoolean("pref_key__is_color_set_on_line_icon", false));
    }

    @Test
    public void badgeAndSunFrameDrawTheSameOutlineOnEveryFrame() {
        start();
        // Scans every registered view; if there are several badges, the last one found is kept.
        ArrowBadgeView badge = null;
        for (View view : Launcher.viewRegistry.views) {
            if (view instanceof ArrowBadgeView) badge = (ArrowBadgeView) view;
        }
        WeatherSunView sun = launcher.builder.circleView;
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 2340, Bitmap.Config.ARGB_8888));
        badge.draw(canvas);
        sun.draw(canvas);
        float badgeOutline = length(badge.path);
        float sunOutline = length(sun.path);
        badge.setColorHex("00ff00");
        badge.draw(canvas);
        sun.draw(canvas);
        assertEquals(badgeOutline, length(badge.path), 1f);
        assertEquals(sunOutline, length(sun.path), 1f);
    }

    /**
     * Sums the lengths of all contours: PathMeasure starts on the first contour and nextContour()
     * advances it. The do-while counts the first contour even when it is the only one, and an
     * empty path gives 0.
     */
    private static float length(Path path) {
        PathMeasure measure = new PathMeasure(path, false);
        float length = 0;
        do {
            length += measure.getLength();
        } while (measure.nextContour());
        return length;
    }

    @Test
    public void clockShowsTheTimeIn24Or12HourFormatAsTheSystemSays() {
        // Set before start() so the clock reads 24-hour mode when it is created.
        ShadowSettings.set24HourTimeFormat(true);
        start();
        ClockView clock = Launcher.viewRegistry.clockView;
        assertEquals(DateFormat.format("HH", Calendar.getInstance()), clock.hour);
        // In 24-hour mode there is no AM/PM text, and the time is placed at the 24-hour x
        // position.
        assertEquals("", clock.amPm);
        assertEquals(clock.x24Hour, clock.timeX, 0f);

        ShadowSettings.set24HourTimeFormat(false);
        // updateTime re-reads the system format, so switching to 12-hour changes the hour pattern,
        // the AM/PM text and the x position without a restart.
        clock.updateTime();
        assertEquals(DateFormat.format("hh", Calendar.getInstance()), clock.hour);
        assertEquals(DateFormat.format("aa", Calendar.getInstance()), clock.amPm);
        assertEquals(clock.x12Hour, clock.timeX, 0f);
    }

    @Test
    public void dateShowsThreeLetterNamesOnlyForEnglish() {
        start();
        DateTextView date = Launcher.viewRegistry.dateView;
        // The expected names are built in English whatever the default locale, because the view is
        // expected to show English names.
        String month = new SimpleDateFormat("MMMM", Locale.ENGLISH).format(Calendar.getInstance().getTime());
        String weekday = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(Calendar.getInstance().getTime());
        assertEquals(month, date.monthText);
        assertEquals(weekday, date.weekdayText);
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), date.yearText);
        // The day is zero-padded to two digits, for example 5 becomes "05".
        assertEquals(String.format("%02d", Calendar.getInstance().get(Calendar.DAY_OF_MONTH)), date.dayText);

        // With the language code "en", updateDate cuts the names to three letters, for example
        // "September" becomes "Sep".
        prefs().edit().putString("pref_key__language_code", "en").commit();
        date.updateDate();
        assertEquals(month.substring(0, 3), date.monthText);
        assertEquals(weekday.substring(0, 3), date.weekdayText);
    }

    @Test
    public void batteryShowsItsLevelAndWhetherItCharges() {
        start();
        BatteryView battery = Launcher.viewRegistry.batteryView;
        shadowOf((BatteryManager) launcher.getSystemService(Context.BATTERY_SERVICE))
                .setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 64);
        battery.updateStatus();
        assertEquals("64%", battery.percentText);
        // No charging status has been broadcast yet, so the view reports "Discharging".
        assertEquals("Discharging", battery.statusText);

        // Sent as sticky so the charging status stays available when updateStatus runs afterwards.
        app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        battery.updateStatus();
        assertEquals("Charging", battery.statusText);
    }

    @Test
    public void forecastShowsCelsiusAsStoredAndConvertsForEveryOtherUnit() {
        // Stored values are in °C. low_4 is left unset, so day 4's range starts at 0.
        prefs().edit().putInt("pref_key__temp_current", 31).putInt("pref_key__temp_low_1", -5)
                .putInt("pref_key__temp_high_1", 10).putInt("pref_key__temp_high_4", 30).commit();
        start();
        ForecastView forecast = Launcher.viewRegistry.forecastViews.get(0);
        assertEquals("31°C", forecast.currentTemp);
        // The low and high values are joined by a bare hyphen, so -5 and 10 give "-5-10°C".
        assertEquals("-5-10°C", forecast.range1);
        assertEquals("0-30°C", forecast.range4);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        // The first forecast label is tomorrow's three-letter English weekday.
        assertEquals(new SimpleDateFormat("EEE", Locale.ENGLISH).format(tomorrow.getTime()), forecast.label1);

        // A lowercase "c" is still treated as Celsius: the value is not converted, but the unit is
        // shown as stored.
        prefs().edit().putString("pref_key__temp_unit", "c").commit();
        forecast.onUpdate();
        assertEquals("31°c", forecast.currentTemp);

        prefs().edit().putString("pref_key__temp_unit", "F").commit();
        forecast.onUpdate();
        // 31 × 9/5 + 32 = 87.8, shown as 88, so the result is rounded rather than cut off;
        // likewise -5 → 23, 10 → 50, 0 → 32 and 30 → 86.
        assertEquals("88°F", forecast.currentTemp);
        assertEquals("23-50°F", forecast.range1);
        assertEquals("32-86°F", forecast.range4);

        // Any unit other than C in either case goes through the same Fahrenheit formula and keeps
        // its own label, so K also shows 88.
        prefs().edit().putString("pref_key__temp_unit", "K").commit();
        forecast.onUpdate();
        assertEquals("88°K", forecast.currentTemp);
    }

    @Test
    public void spinnerRotatesOnlyWhileTheAnimationSettingIsOn() {
        start();
        assertNotNull(Launcher.viewRegistry.dialSpinners.get(0).getAnimation());
        // The first activity is destroyed before the second start, which reads the animation
        // setting afresh and registers a new spinner.
        controller.pause().stop().destroy();

        prefs().edit().putBoolean("pref_key__animation_status", false).commit();
        start();
        assertNull(Launcher.viewRegistry.dialSpinners.get(0).getAnimation());
    }

    @Test
    public void minuteTickRefreshesClockAndDateAndABatteryChangeTheBattery() {
        start();
        ClockView clock = Launcher.viewRegistry.clockView;
        DateTextView date = Launcher.viewRegistry.dateView;
        BatteryView battery = Launcher.viewRegistry.batteryView;
        // The fields are blanked so the assertions prove the broadcasts refilled them.
        clock.minute = "";
        date.yearText = "";
        battery.percentText = "";
        app().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        // Idling lets the main looper deliver the broadcast to the launcher's receivers.
        idle(10);
        assertEquals(DateFormat.format("mm", Calendar.getInstance()), clock.minute);
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), date.yearText);
        // A time tick refreshes the clock and the date but leaves the battery text alone.
        assertEquals("", battery.percentText);

        shadowOf((BatteryManager) launcher.getSystemService(Context.BATTERY_SERVICE))
                .setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 42);
        // The battery receiver reads the capacity from BatteryManager, so the stored 42 shows as
        // "42%".
        app().sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED));
        idle(10);
        assertEquals("42%", battery.percentText);
    }
}
