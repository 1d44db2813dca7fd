package com.lw.futuristiclauncher;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a behaviour test: starts the Launcher from the HOME intent as the host does, lets the main
 * looper run a few seconds and writes target/start.png of the window. Its name is outside
 * surefire's default includes, so `mvn test` skips it; the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The device's battery, as the host would report it.
        shadowOf((BatteryManager) RuntimeEnvironment.getApplication().getSystemService(Context.BATTERY_SERVICE))
                .setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80);
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class, home).setup();
        Launcher launcher = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Shots.save(launcher.getWindow().getDecorView(), "start.png");
        System.out.println("START: " + launcher.screenWidth + "x" + launcher.screenHeight + " home screen, clock "
                + Launcher.viewRegistry.clockView.hour + ":" + Launcher.viewRegistry.clockView.minute
                + ", date " + Launcher.viewRegistry.dateView.dayText + " " + Launcher.viewRegistry.dateView.monthText
                + ", battery " + Launcher.viewRegistry.batteryView.percentText
                + ", forecast " + Launcher.viewRegistry.forecastViews.get(0).currentTemp
                + ", " + launcher.appList.size() + " apps; wrote target/start.png");
        controller.pause().stop().destroy();
    }
}
