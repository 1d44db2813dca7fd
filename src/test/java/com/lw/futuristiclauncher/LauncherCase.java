package com.lw.futuristiclauncher;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import java.time.Duration;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the Launcher from the HOME intent, as the host does, and drives it as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class LauncherCase {
    protected ActivityController<Launcher> controller;
    protected Launcher launcher;

    /** Starts the launcher and lets its widgets fill in (they do 350 ms after attach). */
    protected Launcher start() {
        controller = Robolectric.buildActivity(Launcher.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)).setup();
        launcher = controller.get();
        idle(400);
        return launcher;
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The launcher's settings, written before it starts. */
    protected static SharedPreferences prefs() {
        return app().getSharedPreferences(app().getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /** Installs an app with a launchable activity. */
    protected static void installApp(String pkg) {
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    /** Makes the intent resolve, as it does on a device with an app that handles it. */
    protected static void handled(Intent intent) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = shadowOf(app().getPackageManager())
                .addActivityIfNotPresent(new ComponentName("com.example.handler", "com.example.handler.Main"));
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    protected Intent nextStarted() {
        return shadowOf(launcher).getNextStartedActivity();
    }

    protected static MotionEvent event(long downTime, long delay, int action, float x, float y) {
        return MotionEvent.obtain(downTime, downTime + delay, action, x, y, 0);
    }

    protected static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(event(now, 0, MotionEvent.ACTION_DOWN, x, y));
        view.dispatchTouchEvent(event(now, 50, MotionEvent.ACTION_UP, x, y));
    }

    /** A quick swipe from the middle of the view by dx, dy. */
    protected static void fling(View view, float dx, float dy) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(event(now, 0, MotionEvent.ACTION_DOWN, x, y));
        view.dispatchTouchEvent(event(now, 10, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2));
        view.dispatchTouchEvent(event(now, 20, MotionEvent.ACTION_MOVE, x + dx, y + dy));
        view.dispatchTouchEvent(event(now, 20, MotionEvent.ACTION_UP, x + dx, y + dy));
        idle(400);
    }
}
