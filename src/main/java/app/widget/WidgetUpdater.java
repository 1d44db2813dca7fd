/*
 * Wraps one widget view and a number that picks how run refreshes it.
 */
package app.widget;

/** Refreshes a home widget once its view is attached: 15 battery, 17 forecast, 18 clock. */
public final class WidgetUpdater implements Runnable {
    public final Object view;
    public final int which;

    public WidgetUpdater(Object view, int which) {
        this.view = view;
        this.which = which;
    }

    @Override
    public final void run() {
        // Any other number does nothing, and the view must be of the class its number names, or
        // the cast throws ClassCastException.
        switch (which) {
            case 15:
                ((BatteryView) view).updateStatus();
                ((BatteryView) view).invalidate();
                break;
            case 17:
                ((ForecastView) view).onUpdate();
                break;
            case 18:
                ((ClockView) view).updateTime();
                ((ClockView) view).invalidate();
                break;
        }
    }
}
