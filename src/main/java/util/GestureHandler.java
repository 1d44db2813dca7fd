/*
 * Base touch listener whose gestures map to launcher action codes: a downward fling runs 1, upward
 * 4, leftward 5, rightward 2, and a double tap runs 3. Subclasses override the empty hooks:
 * handleTouch to see each raw event and bindView to act on a long press.
 */
package util;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.lw.futuristiclauncher.Launcher;

/**
 * Passes every touch to handleTouch and to a gesture detector: a fling down, up, left or right, a
 * double tap and a long press each call their own method.
 */
public abstract class GestureHandler implements View.OnTouchListener {
    public final GestureDetector detector;

    public GestureHandler(Context context) {
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent event) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
                // The larger axis wins, and ties go horizontal; screen y grows downward, so
                // velocityX 300 with velocityY -900 is an upward fling that runs launchSearch.
                if (Math.abs(velocityY) > Math.abs(velocityX)) {
                    if (velocityY > 0)
                        launchNotifications();
                    else
                        launchSearch();
                } else if (velocityX < 0) {
                    launchRecents();
                } else {
                    launchHome();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent event) {
                launchSettings();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent event) {
                bindView();
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        handleTouch(event);
        detector.onTouchEvent(event);
        // Returning true consumes every event, so the view's own onTouchEvent, and with it its
        // click handling, never runs.
        return true;
    }

    /**
     * Empty hooks; subclasses override the ones they need.
     */
    public void handleTouch(MotionEvent event) {}

    public void bindView() {}

    public void launchNotifications() {
        Launcher.instance.runGestureAction(1);
    }

    public void launchSearch() {
        Launcher.instance.runGestureAction(4);
    }

    public void launchRecents() {
        Launcher.instance.runGestureAction(5);
    }

    public void launchHome() {
        Launcher.instance.runGestureAction(2);
    }

    public void launchSettings() {
        Launcher.instance.runGestureAction(3);
    }
}
