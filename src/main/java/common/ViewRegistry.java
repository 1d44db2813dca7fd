package common;

import android.view.View;

import java.util.ArrayList;

import app.widget.BatteryView;
import app.widget.ClockView;
import app.widget.DateTextView;
import app.widget.DialSpinnerView;
import app.widget.ForecastView;

/** The views of the home layout, and the widgets that the launcher refreshes. */
public final class ViewRegistry {
    public final ArrayList<View> views = new ArrayList<>();
    public ClockView clockView;
    public DateTextView dateView;
    public BatteryView batteryView;
    public ArrayList<ForecastView> forecastViews;
    public ArrayList<DialSpinnerView> dialSpinners;

    public final void register(View view) {
        views.add(view);
    }
}
